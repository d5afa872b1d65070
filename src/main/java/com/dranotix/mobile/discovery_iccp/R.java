package com.dranotix.mobile.discovery_iccp;

public final class R {
    private R() {
    }

    public static final class string {
        public static int title_artist = 2132025088;
        public static int title_category = 2132025089;
        public static int title_event = 2132025090;
        public static int title_search = 2132025091;
        public static int title_ticketmaster = 2132025092;
        public static int title_venue = 2132025093;

        private string() {
        }
    }
}
