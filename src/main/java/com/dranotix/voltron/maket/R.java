package com.dranotix.voltron.maket;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2132017255;

        private string() {
        }
    }
}
