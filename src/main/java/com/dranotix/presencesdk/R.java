package com.dranotix.presencesdk;

/**
 * Resource ids of the presence SDK. The library ids it shares (material's bottom sheet) are
 * read from that library's R class.
 */
public final class R {
    private R() {
    }

    public static final class color {
        public static int presence_sdk_tm_brand_blue = 0x7f061600;

        private color() {
        }
    }

    public static final class drawable {
        public static int presence_sdk_add_account = 0x7f081600;
        public static int presence_sdk_ic_cancel_black = 0x7f081601;
        public static int presence_sdk_ic_cancel_white = 0x7f081602;

        private drawable() {
        }
    }

    public static final class id {
        public static int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
        public static int presence_sdk_account_switch_background = 0x7f0b1600;
        public static int presence_sdk_account_switch_default = 0x7f0b1601;
        public static int presence_sdk_account_switch_id = 0x7f0b1602;
        public static int presence_sdk_account_switch_name = 0x7f0b1603;
        public static int presence_sdk_account_switch_name_wrapper = 0x7f0b1604;
        public static int presence_sdk_btn_claim_transfer = 0x7f0b1605;
        public static int presence_sdk_fl_delete_listing = 0x7f0b1606;
        public static int presence_sdk_fl_payment_accounts = 0x7f0b1607;
        public static int presence_sdk_fl_price_per_ticket = 0x7f0b1608;
        public static int presence_sdk_fl_ticket_state = 0x7f0b1609;
        public static int presence_sdk_game_day_dialog_button_no = 0x7f0b160a;
        public static int presence_sdk_game_day_dialog_button_yes = 0x7f0b160b;
        public static int presence_sdk_ib_ticketmaster_logo = 0x7f0b160c;
        public static int presence_sdk_iv_tour = 0x7f0b160d;
        public static int presence_sdk_ok_btn = 0x7f0b160e;
        public static int presence_sdk_remind_chb = 0x7f0b160f;
        public static int presence_sdk_resell_edit_overlay_main = 0x7f0b1610;
        public static int presence_sdk_switch_account_selector_image_archtics = 0x7f0b1611;
        public static int presence_sdk_switch_account_selector_image_host = 0x7f0b1612;
        public static int presence_sdk_tb_ticket_details = 0x7f0b1613;
        public static int presence_sdk_tb_transfer = 0x7f0b1614;
        public static int presence_sdk_ticket_details_list = 0x7f0b1615;
        public static int presence_sdk_transfer_container = 0x7f0b1616;
        public static int presence_sdk_tv_accept_gate = 0x7f0b1617;
        public static int presence_sdk_tv_accept_transfer_date = 0x7f0b1618;
        public static int presence_sdk_tv_accept_transfer_title = 0x7f0b1619;
        public static int presence_sdk_tv_description = 0x7f0b161a;
        public static int presence_sdk_tv_forget_password = 0x7f0b161b;
        public static int presence_sdk_tv_forgot_pw_instruction = 0x7f0b161c;
        public static int presence_sdk_tv_opening_login_instruction_team = 0x7f0b161d;
        public static int presence_sdk_tv_row_value = 0x7f0b161e;
        public static int presence_sdk_tv_sdk_version = 0x7f0b161f;
        public static int presence_sdk_tv_seat_value = 0x7f0b1620;
        public static int presence_sdk_tv_sec_value = 0x7f0b1621;
        public static int presence_sdk_tv_team_name = 0x7f0b1622;

        private id() {
        }
    }

    public static final class layout {
        public static int presence_sdk_activity_accept_transfer = 0x7f0e1600;
        public static int presence_sdk_dialog_game_day = 0x7f0e1601;
        public static int presence_sdk_fragment_accept_transfer = 0x7f0e1602;
        public static int presence_sdk_fragment_edit_resale_options_dialog = 0x7f0e1603;
        public static int presence_sdk_fragment_entrance = 0x7f0e1604;
        public static int presence_sdk_fragment_ticketdetailsitem_list = 0x7f0e1605;
        public static int presence_sdk_fragment_tour = 0x7f0e1606;
        public static int presence_sdk_pdf_details_dialog = 0x7f0e1607;
        public static int presence_sdk_view_item_account_switcher = 0x7f0e1608;

        private layout() {
        }
    }

    public static final class string {
        public static int presence_sdk_action_transfer_successful = 0x7f141600;
        public static int presence_sdk_error_no_connection = 0x7f141601;
        public static int presence_sdk_game_day_dialog_message = 0x7f146900;
        public static int presence_sdk_label_member_id = 0x7f141602;
        public static int presence_sdk_login_opening_create_account = 0x7f141603;
        public static int presence_sdk_login_opening_forgot_password = 0x7f141604;
        public static int presence_sdk_login_opening_forgot_pw_instruction_nam = 0x7f141605;
        public static int presence_sdk_login_opening_forgot_pw_instruction_oam = 0x7f141606;
        public static int presence_sdk_login_opening_signin_instruction_team_first_part = 0x7f141607;
        public static int presence_sdk_login_opening_team_account = 0x7f141608;
        public static int presence_sdk_login_to_team_account = 0x7f141609;
        public static int presence_sdk_team_login_button_text = 0x7f14160a;
        public static int presence_sdk_ticketmaster = 0x7f14160b;
        public static int presence_sdk_title_terms_and_conditions = 0x7f14160c;
        public static int presence_sdk_version = 0x7f14160d;

        private string() {
        }
    }
}
