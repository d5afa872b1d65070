package com.dranotix.mobile.core.data;

public final class R {
    private R() {
    }

    public static final class raw {
        public static int home_categories = 2131951657;

        private raw() {
        }
    }
}
