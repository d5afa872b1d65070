package com.dranotix.authenticationsdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static int mfa_progress_bar = 0x7f0b1000;
        public static int mfa_webview = 0x7f0b1001;

        private id() {
        }
    }

    public static final class layout {
        public static int mfa_layout = 0x7f0e1000;
        public static int mfa_layout_error = 0x7f0e1001;

        private layout() {
        }
    }

    public static final class string {
        public static int auth_sdk_error_config_failed = 0x7f141000;
        public static int auth_sdk_error_generic = 0x7f141001;
        public static int auth_sdk_error_login_screen_state_not_available = 0x7f141002;
        public static int auth_sdk_error_no_internet = 0x7f141003;
        public static int auth_sdk_quick_login_title = 0x7f141004;
        public static int auth_sdk_quick_login_button = 0x7f141005;
        public static int auth_sdk_dialog_ok = 0x7f141006;
        public static int auth_sdk_link_accounts_title = 0x7f141007;
        public static int auth_sdk_link_accounts_button = 0x7f141008;

        private string() {
        }
    }
}
