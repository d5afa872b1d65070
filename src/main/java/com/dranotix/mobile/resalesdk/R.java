package com.dranotix.mobile.resalesdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static int progressbar = 2131428832;
        public static int resale_tool_bar = 0x7f0b0754;
        public static int web_view = 2131430117;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_sell_web_view = 0x7f0e0213;

        private layout() {
        }
    }

    public static final class string {
        public static int fan_seller_listing_url = 2132017741;
        public static int resale_edit_post_url = 0x7f14037e;
        public static int resale_sell_with_event_url = 0x7f1404cd;
        public static int resale_sell_with_order_url = 0x7f1406a1;
        public static int sell_your_tickets = 0x7f1405e1;

        private string() {
        }
    }
}
