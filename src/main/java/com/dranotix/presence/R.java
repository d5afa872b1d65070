package com.dranotix.presence;

public final class R {
    private R() {
    }

    public static final class color {
        public static int se_sdk_default_animation_color = 0x7f060600;
        public static int se_sdk_text_color = 0x7f060601;
        public static int se_sdk_white = 0x7f060602;

        private color() {
        }
    }

    public static final class dimen {
        public static int se_sdk_aztec_barcode_dimension = 0x7f070600;
        public static int se_sdk_aztec_min_height = 0x7f070601;
        public static int se_sdk_aztec_min_width = 0x7f070602;
        public static int se_sdk_aztec_view_height = 0x7f070603;
        public static int se_sdk_aztec_view_width = 0x7f070604;
        public static int se_sdk_background_animation_bar_width = 0x7f070605;
        public static int se_sdk_foreground_animation_bar_width = 0x7f070606;
        public static int se_sdk_pdf_417_min_height = 0x7f070607;
        public static int se_sdk_pdf_417_min_height_ret = 0x7f070608;
        public static int se_sdk_pdf_417_min_width = 0x7f070609;
        public static int se_sdk_pdf_internal_padding = 0x7f07060a;
        public static int se_sdk_qr_code_min_width = 0x7f07060b;
        public static int se_sdk_qr_code_padding = 0x7f07060c;
        public static int se_sdk_text_size_screenshot = 0x7f07060d;
        public static int se_sdk_view_min_height = 0x7f07060e;
        public static int se_sdk_view_min_height_ret = 0x7f07060f;
        public static int se_sdk_view_min_width = 0x7f070610;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int reset = 0x7f080600;
        public static int se_sdk_ic_alert = 0x7f080601;
        public static int se_sdk_loading_animated_vector = 0x7f080602;
        public static int se_sdk_pdf417_placeholder = 0x7f080603;
        public static int se_sdk_qr_placeholder = 0x7f080604;

        private drawable() {
        }
    }

    public static final class id {
        public static int aztecLayout = 0x7f0b0601;
        public static int aztecRefreshView = 0x7f0b0602;
        public static int aztecView = 0x7f0b0609;
        public static int errorImageFrameLayout = 0x7f0b060b;
        public static int errorImageView = 0x7f0b060c;
        public static int errorLinearLayout = 0x7f0b060d;
        public static int errorTextView = 0x7f0b060e;
        public static int loadingView = 0x7f0b060f;
        public static int pdf417View = 0x7f0b0615;
        public static int qrImageView = 0x7f0b0616;
        public static int refreshView = 0x7f0b0618;
        public static int secureEntryView = 0x7f0b061e;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_secure_entry = 0x7f0e0600;
        public static int secure_entry_view = 0x7f0e0601;

        private layout() {
        }
    }

    public static final class string {
        public static int se_sdk_barcode_generation_failed_message = 0x7f140600;
        public static int se_sdk_default_screenshot_prompt = 0x7f140606;

        private string() {
        }
    }

}
