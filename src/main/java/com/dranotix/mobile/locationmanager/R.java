package com.dranotix.mobile.locationmanager;

public final class R {
    private R() {
    }

    public static final class raw {
        public static int ae_cities = 0x7f130001;
        public static int at_cities = 0x7f130006;
        public static int au_cities = 0x7f130008;
        public static int be_cities = 0x7f13000d;
        public static int ca_cities = 0x7f130010;
        public static int ch_cities = 0x7f130013;
        public static int cz_cities = 0x7f130016;
        public static int de_cities = 0x7f130018;
        public static int dk_cities = 0x7f13001b;
        public static int es_cities = 0x7f13001f;
        public static int fi_cities = 0x7f130022;
        public static int ie_cities = 0x7f13002b;
        public static int mx_cities = 0x7f13005d;
        public static int na_cities = 0x7f13005e;
        public static int nl_cities = 0x7f130062;
        public static int no_cities = 0x7f130064;
        public static int nz_cities = 0x7f130067;
        public static int pl_cities = 0x7f130069;
        public static int se_cities = 0x7f130070;
        public static int uk_cities = 0x7f130074;
        public static int za_cities = 0x7f13007a;

        private raw() {
        }
    }
}
