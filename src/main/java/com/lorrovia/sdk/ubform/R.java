package com.lorrovia.sdk.ubform;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ub_arrow_drop_down = 0x7f08046e;

        private drawable() {
        }
    }

    public static final class string {
        public static int ub_dialog_playStore_message = 0x7f140809;
        public static int ub_dialog_playStore_negative = 0x7f14086d;
        public static int ub_dialog_playStore_positive = 0x7f140885;
        public static int ub_dialog_playStore_title = 0x7f14074d;

        private string() {
        }
    }
}
