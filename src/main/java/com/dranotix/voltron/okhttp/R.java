package com.dranotix.voltron.okhttp;

public final class R {
    private R() {
    }

    public static final class id {
        public static int vtm_captcha_webview = 2131454465;
        public static int vtm_view_switcher = 2131454464;

        private id() {
        }
    }

    public static final class layout {
        public static int vtm__dialog_captcha = 2131651072;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2132017255;

        private string() {
        }
    }
}
