package com.dranotix.tickets;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int tickets_alpha_repeat = 0x7f012000;

        private anim() {
        }
    }

    public static final class array {
        public static int tickets_ticket_access_tab_titles = 0x7f032000;

        private array() {
        }
    }

    public static final class attr {
        public static int type = 0x7f042000;
        public static int value = 0x7f042001;
        public static int width = 0x7f042002;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 0x7f06003a;
        public static int black_medium_card = 0x7f06200a;
        public static int tickets_black_pearl = 0x7f06200b;
        public static int tickets_cosmos = 0x7f062000;
        public static int tickets_error_mars_red = 0x7f06200c;
        public static int tickets_event_status_rescheduled_color = 0x7f06200d;
        public static int tickets_gray_7 = 0x7f06200e;
        public static int tickets_gray_divider = 0x7f062004;
        public static int tickets_neptune = 0x7f062001;
        public static int tickets_obsidian = 0x7f062002;
        public static int tickets_orange = 0x7f062005;
        public static int tickets_order_status_background = 0x7f062006;
        public static int tickets_raven = 0x7f06200f;
        public static int tickets_third_party_order_status_text_color = 0x7f062008;
        public static int tickets_tm_black = 0x7f062010;
        public static int tickets_tm_brand_blue = 0x7f062003;
        public static int tickets_tsdk_primary = 0x7f062011;
        public static int tickets_very_light_gray = 0x7f062009;
        public static int tickets_white = 0x7f062007;
        public static int tickets_your_ticket_sell_price_color = 0x7f062012;
        public static int tm_blue = 0x7f062013;
        public static int white = 0x7f060499;

        private color() {
        }
    }

    public static final class dimen {
        public static int tickets_seat_value_height = 0x7f072000;
        public static int tickets_text_margin = 0x7f072001;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int add_to_google_wallet_badge = 0x7f082024;
        public static int add_to_google_wallet_button_v3 = 0x7f082025;
        public static int alert_badge = 0x7f082026;
        public static int arrow_left = 0x7f082027;
        public static int arrow_right = 2131230911;
        public static int assign_icon = 0x7f082004;
        public static int badbunny_dummy = 0x7f082028;
        public static int barcode = 0x7f082005;
        public static int chevron = 0x7f08200b;
        public static int chevron_down = 0x7f08200c;
        public static int chevron_left = 0x7f082029;
        public static int chevron_right = 2131231017;
        public static int chevron_up = 0x7f08202a;
        public static int collection = 0x7f08202b;
        public static int contact = 0x7f08202c;
        public static int credit_card = 0x7f08202d;
        public static int delayed_delivery = 0x7f08202e;
        public static int delete = 0x7f08202f;
        public static int directional_dark_20 = 0x7f082002;
        public static int directional_dark_40 = 0x7f08200d;
        public static int directional_light_20 = 0x7f08200e;
        public static int directional_light_55 = 0x7f08200f;
        public static int dot_group = 0x7f082030;
        public static int edit = 0x7f082001;
        public static int error_filled = 0x7f082010;
        public static int external = 0x7f082031;
        public static int health_check = 0x7f082032;
        public static int health_check_small = 0x7f082033;
        public static int help = 0x7f082034;
        public static int help_dark = 0x7f082035;
        public static int hilaryduff_dummy = 0x7f082036;
        public static int ic_attention = 0x7f082006;
        public static int ic_barcode = 0x7f082011;
        public static int ic_blind_low_vision_accessible = 0x7f082012;
        public static int ic_blur_barcode = 0x7f082013;
        public static int ic_calendar_add = 0x7f082037;
        public static int ic_circle_green_checkmark = 0x7f082038;
        public static int ic_companion_ticket = 0x7f082014;
        public static int ic_country_arrow = 0x7f082039;
        public static int ic_country_tick = 0x7f08203a;
        public static int ic_deaf_hard_hearing_accessible = 0x7f082015;
        public static int ic_green_checkmark = 0x7f082007;
        public static int ic_image_placeholder = 0x7f08203b;
        public static int ic_mobility_accessible = 0x7f082016;
        public static int ic_phone_large = 0x7f08203c;
        public static int ic_presence_sdk_tm_logo = 0x7f082008;
        public static int ic_share = 2131231374;
        public static int ic_sign_out = 0x7f08203d;
        public static int ic_tickets_confirmed = 0x7f08203e;
        public static int ic_tickets_confirmed_dark = 0x7f08203f;
        public static int ic_tickets_pop_up = 0x7f082040;
        public static int ic_wheelchair_accessible = 0x7f082017;
        public static int info = 2131231434;
        public static int info_filled = 0x7f082041;
        public static int info_icon = 0x7f082042;
        public static int information = 0x7f082043;
        public static int lock = 0x7f082018;
        public static int message = 0x7f082044;
        public static int mobile_ticket = 0x7f082045;
        public static int money = 0x7f082046;
        public static int no_event_pair_icon = 0x7f082047;
        public static int options = 0x7f082019;
        public static int pair = 0x7f08201a;
        public static int pair_doc = 0x7f082048;
        public static int phone = 0x7f08201b;
        public static int portal_arrow = 0x7f08201c;
        public static int print = 0x7f082049;
        public static int quick_login_background = 0x7f08204a;
        public static int receipt = 0x7f08204b;
        public static int resale = 0x7f08204c;
        public static int seat_upgrade = 0x7f08204d;
        public static int selected = 0x7f08201d;
        public static int single = 0x7f08201e;
        public static int success_filled = 0x7f08204e;
        public static int tacos_venue_next = 0x7f08204f;
        public static int tick = 0x7f08201f;
        public static int ticket = 0x7f082003;
        public static int ticket_upsell = 0x7f082050;
        public static int tickets_broken_third_party_delayed = 0x7f082051;
        public static int tickets_broken_third_party_ticket_state = 0x7f082052;
        public static int tickets_connection_error_icon = 0x7f082053;
        public static int tickets_counter = 0x7f082020;
        public static int tickets_credit_card_delivery_page = 0x7f082054;
        public static int tickets_detail_info_icon = 0x7f082055;
        public static int tickets_directions_header = 0x7f082056;
        public static int tickets_envelope = 0x7f082057;
        public static int tickets_ic_arrow_back = 0x7f082009;
        public static int tickets_ic_cancel_black = 0x7f082058;
        public static int tickets_ic_cancel_white = 0x7f082059;
        public static int tickets_ic_error_outline = 0x7f08205a;
        public static int tickets_ic_ticket_icon_bg = 0x7f08205b;
        public static int tickets_ic_warning_error = 0x7f08205c;
        public static int tickets_icon_confirmed_ticket = 0x7f08205d;
        public static int tickets_icon_credit_card_btn = 0x7f08205e;
        public static int tickets_icon_live_stream = 0x7f082021;
        public static int tickets_icon_printer_on_btn = 0x7f08205f;
        public static int tickets_icon_something_wrong = 0x7f082060;
        public static int tickets_icon_voided_ticket = 0x7f082061;
        public static int tickets_icon_voided_tickets = 0x7f082062;
        public static int tickets_icon_will_call_btn = 0x7f082063;
        public static int tickets_info_icon = 0x7f082064;
        public static int tickets_link_account_ticketmaster = 0x7f082022;
        public static int tickets_pickup_info_delivery_page = 0x7f082065;
        public static int tickets_placeholder_event_image = 0x7f082000;
        public static int tickets_placeholder_event_image_vertical = 0x7f082066;
        public static int tickets_posted_icon_circle = 0x7f082067;
        public static int tickets_print_at_home_delivery_page = 0x7f082068;
        public static int tickets_seat_icon_bg = 0x7f082069;
        public static int tickets_send_icon_circle = 0x7f08206a;
        public static int tickets_sent_by_mail_icon = 0x7f08206b;
        public static int tickets_sent_icon_circle = 0x7f08206c;
        public static int tickets_ticket_details_divider = 0x7f08206d;
        public static int tickets_ticket_exclamation_grey_bg_icon = 0x7f08206e;
        public static int tickets_top_rounded_blue_background = 0x7f08206f;
        public static int tickets_ulp_hero = 0x7f082070;
        public static int tickets_ups_delivery_icon = 0x7f082071;
        public static int tmsdk_ic_generic_error = 0x7f082072;
        public static int transfer = 0x7f082073;
        public static int transfer_base = 0x7f082023;
        public static int trash = 2131232123;
        public static int unavailable = 0x7f082074;
        public static int upgrade = 0x7f082075;
        public static int upsell = 0x7f082076;
        public static int user = 0x7f082077;
        public static int warning = 0x7f08200a;

        private drawable() {
        }
    }

    public static final class font {
        public static int source_sans_3_bold = 2131296266;
        public static int source_sans_3_regular = 2131296277;

        private font() {
        }
    }

    public static final class id {
        public static int action_help = 2131427485;
        public static int compose_views = 0x7f0b200d;
        public static int health_check = 0x7f0b200e;
        public static int progressBar = 0x7f0b05d9;
        public static int snackbar_text = 0x7f0b200f;
        public static int tickets_action_bar_back = 0x7f0b2010;
        public static int tickets_actionbar_title = 0x7f0b2011;
        public static int tickets_add_ons_webview = 0x7f0b2012;
        public static int tickets_btn_close = 0x7f0b2013;
        public static int tickets_btn_orders = 0x7f0b2014;
        public static int tickets_btn_save_to_android_pay = 0x7f0b2015;
        public static int tickets_btn_sell_tickets = 0x7f0b2016;
        public static int tickets_btn_send_tickets = 0x7f0b2017;
        public static int tickets_circle_check_image = 0x7f0b2018;
        public static int tickets_cl_activity_tickets_root = 0x7f0b2019;
        public static int tickets_event_layout = 0x7f0b201a;
        public static int tickets_events_pager = 0x7f0b201b;
        public static int tickets_events_tab_layout = 0x7f0b201c;
        public static int tickets_experience_action = 0x7f0b201d;
        public static int tickets_fl_list_price_info = 0x7f0b201e;
        public static int tickets_fl_ticket_content = 0x7f0b201f;
        public static int tickets_fl_ticket_state = 0x7f0b2020;
        public static int tickets_fl_ticket_state_overlay = 0x7f0b2021;
        public static int tickets_header_container = 0x7f0b2022;
        public static int tickets_iv_event_image = 0x7f0b2000;
        public static int tickets_iv_ticket_state = 0x7f0b2023;
        public static int tickets_iv_venue_consession = 0x7f0b2001;
        public static int tickets_module_btn1 = 0x7f0b2002;
        public static int tickets_module_btn2 = 0x7f0b2003;
        public static int tickets_module_btn3 = 0x7f0b2004;
        public static int tickets_module_header = 0x7f0b2005;
        public static int tickets_order_id = 0x7f0b2024;
        public static int tickets_other_sections = 0x7f0b2025;
        public static int tickets_past_event_overlay_main = 0x7f0b2026;
        public static int tickets_pending_transfers_banner = 0x7f0b2027;
        public static int tickets_rl_center_group = 0x7f0b2028;
        public static int tickets_rl_image_placeholder = 0x7f0b2029;
        public static int tickets_rl_left_group = 0x7f0b202a;
        public static int tickets_rl_right_group = 0x7f0b202b;
        public static int tickets_rl_seat_info = 0x7f0b202c;
        public static int tickets_section = 0x7f0b202d;
        public static int tickets_secure_entry_view_container = 0x7f0b202e;
        public static int tickets_send_constraint_layout = 0x7f0b202f;
        public static int tickets_send_country_code = 0x7f0b2030;
        public static int tickets_send_first_name = 0x7f0b2031;
        public static int tickets_send_last_name = 0x7f0b2032;
        public static int tickets_send_mail_or_mobile = 0x7f0b2033;
        public static int tickets_send_note = 0x7f0b2034;
        public static int tickets_send_open_country_dropdown = 0x7f0b2035;
        public static int tickets_status_label = 0x7f0b2036;
        public static int tickets_ticket_content_main = 0x7f0b2037;
        public static int tickets_ticket_image = 0x7f0b2038;
        public static int tickets_tickets_external_module_container = 0x7f0b2006;
        public static int tickets_title_center = 0x7f0b2039;
        public static int tickets_title_left = 0x7f0b203a;
        public static int tickets_title_right = 0x7f0b203b;
        public static int tickets_tv_at_your_fingertips = 0x7f0b2007;
        public static int tickets_tv_event_date = 0x7f0b203c;
        public static int tickets_tv_event_title = 0x7f0b203d;
        public static int tickets_tv_experiences = 0x7f0b2008;
        public static int tickets_tv_food = 0x7f0b2009;
        public static int tickets_tv_gate = 0x7f0b203e;
        public static int tickets_tv_merch = 0x7f0b200a;
        public static int tickets_upgraded_text = 0x7f0b203f;
        public static int tickets_view_barcode = 0x7f0b2040;
        public static int tickets_view_bottom_small = 0x7f0b2041;
        public static int tickets_view_caption_bar = 0x7f0b2042;
        public static int tickets_view_description_bar = 0x7f0b200b;
        public static int tickets_view_title_bar = 0x7f0b200c;
        public static int tmsdk_custom_snackbar_message_cardview = 0x7f0b2043;

        private id() {
        }
    }

    public static final class layout {
        public static int custom_snackbar_message_view = 0x7f0e2002;
        public static int event_tickets_fragment_add_ons_view = 0x7f0e2003;
        public static int tickets_action_buttons_experience_events = 0x7f0e2004;
        public static int tickets_base_module_layout = 0x7f0e2005;
        public static int tickets_fragment_events = 0x7f0e2006;
        public static int tickets_fragment_loading_tickets = 0x7f0e2007;
        public static int tickets_fragment_ticket_include_image = 0x7f0e2008;
        public static int tickets_progress_bar = 0x7f0e2000;
        public static int tickets_select_order_item = 0x7f0e2009;
        public static int tickets_select_order_section_seat = 0x7f0e200a;
        public static int tickets_tickets_action_bar = 0x7f0e200b;
        public static int tickets_tickets_screen = 0x7f0e200c;
        public static int tickets_venue_concession_image = 0x7f0e2001;
        public static int tickets_view_colored_button = 0x7f0e200d;
        public static int tickets_view_events_row = 0x7f0e200e;

        private layout() {
        }
    }

    public static final class menu {
        public static int tickets_menu_experience = 0x7f102000;

        private menu() {
        }
    }

    public static final class plurals {
        public static int tickets_claimed_ticket = 0x7f122000;
        public static int tickets_claimed_ticket_by = 0x7f122001;
        public static int tickets_days = 0x7f122002;
        public static int tickets_hours = 0x7f122003;
        public static int tickets_minutes = 0x7f122004;
        public static int tickets_num_tickets = 0x7f122005;
        public static int tickets_resale_complete_title = 0x7f122006;
        public static int tickets_resale_complete_title_with_date = 0x7f122007;
        public static int tickets_resale_pending_title = 0x7f122008;
        public static int tickets_resale_pending_title_with_date = 0x7f122009;
        public static int tickets_seconds = 0x7f12200a;
        public static int tickets_sent_ticket = 0x7f12200b;
        public static int tickets_sent_ticket_to = 0x7f12200c;
        public static int tickets_third_part_ticket_count = 0x7f12200d;
        public static int tickets_third_party_confirmed_title = 0x7f12200e;
        public static int tickets_transfer_num_selected = 0x7f12200f;
        public static int tickets_transfer_seat = 0x7f122010;
        public static int view_tickets_button_text_content_content_description = 0x7f122011;

        private plurals() {
        }
    }

    public static final class string {
        public static int tickets_events_tab_upcoming = 0x7f143000;
        public static int tickets_events_tab_past = 0x7f143001;
        public static int tickets_invoice_module_title = 0x7f143002;
        public static int tickets_directions_button = 0x7f143003;
        public static int tickets_seat_suppression_section = 0x7f143004;
        public static int tickets_seat_suppression_row = 0x7f143005;
        public static int tickets_seat_suppression_seat = 0x7f143006;
        public static int tickets_seat_suppression_general_admission = 0x7f143007;
        public static int tickets_account_switch_sign_in_another = 0x7f143008;
        public static int accept_transfer = 0x7f14206d;
        public static int add_to_calendar_content_description = 0x7f14206e;
        public static int amount_string = 0x7f14206f;
        public static int back_button_content_description = 0x7f14007b;
        public static int button_cancel = 0x7f142070;
        public static int com_dranotix_contact_fan_support_link_text = 0x7f142071;
        public static int com_dranotix_contact_fan_support_message_link = 0x7f142072;
        public static int content_description_view_tickets_for_closed_event = 0x7f142073;
        public static int country_code_other = 0x7f142074;
        public static int event_counter_days = 0x7f142075;
        public static int generic_error = 0x7f142076;
        public static int go_to_installments = 0x7f142077;
        public static int google_binding_error_message = 0x7f142027;
        public static int installments_warning = 0x7f142078;
        public static int label_section_internal = 0x7f142079;
        public static int label_zone_internal = 0x7f14207a;
        public static int manage_tickets = 0x7f14207b;
        public static int no = 0x7f14207c;
        public static int orders_screen_429_error_subtitle = 0x7f142010;
        public static int orders_screen_429_error_title = 0x7f142011;
        public static int orders_screen_banner_resale_description = 0x7f14207d;
        public static int orders_screen_banner_resale_title = 0x7f14207e;
        public static int orders_screen_bottom_sheet_box_office = 0x7f14207f;
        public static int orders_screen_bottom_sheet_box_office_description = 0x7f142080;
        public static int orders_screen_bottom_sheet_contact_fan_support = 0x7f142028;
        public static int orders_screen_bottom_sheet_create_account = 0x7f142081;
        public static int orders_screen_bottom_sheet_credit_card_description = 0x7f142082;
        public static int orders_screen_bottom_sheet_enter_the_event = 0x7f142083;
        public static int orders_screen_bottom_sheet_flash_seats_description = 0x7f142084;
        public static int orders_screen_bottom_sheet_flash_seats_description_in_progress = 0x7f142085;
        public static int orders_screen_bottom_sheet_flash_seats_title = 0x7f142086;
        public static int orders_screen_bottom_sheet_go_to_installments = 0x7f142087;
        public static int orders_screen_bottom_sheet_installments_warning = 0x7f142088;
        public static int orders_screen_bottom_sheet_mobile_transfer_description_in_progress = 0x7f142089;
        public static int orders_screen_bottom_sheet_mobile_transfer_description_notification = 0x7f14208a;
        public static int orders_screen_bottom_sheet_mobile_transfer_notification = 0x7f14208b;
        public static int orders_screen_bottom_sheet_ups_delayed = 0x7f14208c;
        public static int orders_screen_bottom_sheet_ups_delayed_warning = 0x7f14208d;
        public static int orders_screen_bottom_sheet_ups_track_package = 0x7f14208e;
        public static int orders_screen_bottom_sheet_ups_tracking = 0x7f14208f;
        public static int orders_screen_bottom_sheet_ups_tracking_warning = 0x7f142090;
        public static int orders_screen_bottom_sheet_visit_help_center = 0x7f142029;
        public static int orders_screen_bottom_sheet_whats_next = 0x7f14202a;
        public static int orders_screen_contact_client_support_text = 0x7f142091;
        public static int orders_screen_error_subtitle = 0x7f14202b;
        public static int orders_screen_error_title = 0x7f142012;
        public static int orders_screen_error_try_again = 0x7f14202c;
        public static int orders_screen_extras_tab_text = 0x7f142092;
        public static int orders_screen_floating_action_bar_manage_label = 0x7f142093;
        public static int orders_screen_floating_action_bar_sell_label = 0x7f142094;
        public static int orders_screen_floating_action_bar_transfer_label = 0x7f142095;
        public static int orders_screen_floating_action_bar_upgrade_label = 0x7f142096;
        public static int orders_screen_general_admission = 0x7f142013;
        public static int orders_screen_more_info = 0x7f14202d;
        public static int orders_screen_order_content_header_title_one = 0x7f14202e;
        public static int orders_screen_order_content_header_title_two = 0x7f142097;
        public static int orders_screen_order_content_header_title_two_single = 0x7f142098;
        public static int orders_screen_order_content_more_options_button_content_description = 0x7f142099;
        public static int orders_screen_order_details_sheet_order_number_label = 0x7f14209a;
        public static int orders_screen_order_details_sheet_print_at_home_info_description = 0x7f14209b;
        public static int orders_screen_order_details_sheet_print_at_home_info_title = 0x7f14209c;
        public static int orders_screen_order_details_sheet_purchase_date_label = 0x7f14209d;
        public static int orders_screen_order_details_sheet_sent_by_mail_info_description = 0x7f14209e;
        public static int orders_screen_order_details_sheet_sent_by_mail_info_title = 0x7f14209f;
        public static int orders_screen_order_details_sheet_title_text = 0x7f1420a0;
        public static int orders_screen_order_details_sheet_view_invoice_button_text = 0x7f14202f;
        public static int orders_screen_order_details_sheet_view_order_button_text = 0x7f142030;
        public static int orders_screen_order_details_sheet_view_receipt_button_text = 0x7f142031;
        public static int orders_screen_order_selector_hide = 0x7f1420a1;
        public static int orders_screen_order_selector_item_subtitle = 0x7f1420a2;
        public static int orders_screen_order_selector_item_surtitle = 0x7f1420a3;
        public static int orders_screen_order_selector_item_surtitle_single = 0x7f1420a4;
        public static int orders_screen_order_selector_learn_more = 0x7f1420a5;
        public static int orders_screen_order_selector_sheet_item_onclick_content_description = 0x7f1420a6;
        public static int orders_screen_order_selector_sheet_title_text = 0x7f1420a7;
        public static int orders_screen_order_selector_upgrade_unavailable = 0x7f1420a8;
        public static int orders_screen_orders_tab_content_title = 0x7f1420a9;
        public static int orders_screen_orders_tab_text = 0x7f142032;
        public static int orders_screen_row_label = 0x7f14200c;
        public static int orders_screen_seat_label = 0x7f142014;
        public static int orders_screen_seats_label = 0x7f142033;
        public static int orders_screen_section_label = 0x7f142005;
        public static int orders_screen_sell_unavailable_description = 0x7f1420aa;
        public static int orders_screen_sell_unavailable_header = 0x7f1420ab;
        public static int orders_screen_status_tickets_assigned_pending_to = 0x7f1420ac;
        public static int orders_screen_status_tickets_assigned_pending_to_dependent = 0x7f1420ad;
        public static int orders_screen_status_tickets_assigned_pending_to_guest = 0x7f1420ae;
        public static int orders_screen_status_tickets_assigned_to = 0x7f1420af;
        public static int orders_screen_status_tickets_assigned_to_dependent = 0x7f1420b0;
        public static int orders_screen_status_tickets_assigned_to_guest = 0x7f1420b1;
        public static int orders_screen_status_tickets_voided = 0x7f1420b2;
        public static int orders_screen_status_transfer_accepted = 0x7f1420b3;
        public static int orders_screen_status_transfer_pending = 0x7f1420b4;
        public static int orders_screen_suppression_button_text = 0x7f1420b5;
        public static int orders_screen_suppression_button_text_fallback = 0x7f1420b6;
        public static int orders_screen_suppression_description = 0x7f1420b7;
        public static int orders_screen_suppression_title = 0x7f1420b8;
        public static int orders_screen_ticket_item_scanned_status_text = 0x7f1420b9;
        public static int orders_screen_ticket_item_upgraded_status_text = 0x7f142034;
        public static int orders_screen_tickets_error_body = 0x7f1420ba;
        public static int orders_screen_transfer_unavailable_description = 0x7f1420bb;
        public static int orders_screen_transfer_unavailable_header = 0x7f1420bc;
        public static int orders_screen_upgrade_ineligibility_event_in_the_past = 0x7f1420bd;
        public static int orders_screen_upgrade_ineligibility_generic = 0x7f1420be;
        public static int orders_screen_upgrade_ineligibility_not_seat_owner = 0x7f1420bf;
        public static int orders_screen_upgrade_ineligibility_resale_pending = 0x7f142035;
        public static int orders_screen_upgrade_ineligibility_resale_purchased = 0x7f1420c0;
        public static int orders_screen_upgrade_ineligibility_resale_transfer_pending = 0x7f1420c1;
        public static int orders_screen_upgrade_ineligibility_transfer_pending = 0x7f142015;
        public static int orders_screen_upgrade_ineligibility_transfer_recipient = 0x7f1420c2;
        public static int orders_screen_upgrade_ineligibility_upgrade_offer_not_available = 0x7f1420c3;
        public static int orders_screen_upgrade_unavailable_description = 0x7f1420c4;
        public static int orders_screen_upgrade_unavailable_header = 0x7f1420c5;
        public static int orders_screen_upgrade_unavailable_not_eligible_description = 0x7f1420c6;
        public static int orders_screen_venue_separate_tickets_notice = 0x7f1420c7;
        public static int payment_incomplete = 0x7f1420c8;
        public static int pending_transfers = 0x7f1420c9;
        public static int precense_sdk_seat_holder = 0x7f1420ca;
        public static int request_permission_sms = 0x7f1420cb;
        public static int screen_will_close_in = 0x7f142036;
        public static int suspended_account_email = 0x7f1420cc;
        public static int suspended_account_message = 0x7f1420cd;
        public static int suspended_account_or = 0x7f1420ce;
        public static int suspended_account_phone = 0x7f1420cf;
        public static int suspended_account_title = 0x7f1420d0;
        public static int text_ok = 0x7f1420d1;
        public static int ticket_access_pager_view_default_page_title = 0x7f1420d2;
        public static int ticket_info_button = 0x7f1420d3;
        public static int ticket_info_event_information = 0x7f1420d4;
        public static int ticket_info_event_information_venue = 0x7f1420d5;
        public static int ticket_info_important_notes_reference_number = 0x7f1420d6;
        public static int ticket_info_important_notes_ticket_holder = 0x7f1420d7;
        public static int ticket_info_important_notes_title = 0x7f1420d8;
        public static int ticket_info_order_details_barcode = 0x7f1420d9;
        public static int ticket_info_order_details_order_number = 0x7f1420da;
        public static int ticket_info_order_details_purchase_date = 0x7f1420db;
        public static int ticket_info_order_details_terms = 0x7f1420dc;
        public static int ticket_info_order_details_ticket_price = 0x7f1420dd;
        public static int ticket_info_order_details_ticket_total = 0x7f1420de;
        public static int ticket_info_order_details_title = 0x7f1420df;
        public static int ticket_info_title = 0x7f1420e0;
        public static int tickets_about_ticket_sell_price = 0x7f1420e1;
        public static int tickets_account_manager_linked_accounts_title = 0x7f1420e2;
        public static int tickets_account_manager_phone = 0x7f1420e3;
        public static int tickets_account_manager_signin_team = 0x7f1420e4;
        public static int tickets_account_manager_title = 0x7f1420e5;
        public static int tickets_adding_to_wallet_add_all = 0x7f1420e6;
        public static int tickets_adding_to_wallet_add_all_tickets = 0x7f1420e7;
        public static int tickets_adding_to_wallet_add_my = 0x7f1420e8;
        public static int tickets_adding_to_wallet_add_my_tickets = 0x7f1420e9;
        public static int tickets_adding_to_wallet_description = 0x7f1420ea;
        public static int tickets_adding_to_wallet_title = 0x7f1420eb;
        public static int tickets_agree = 0x7f1420ec;
        public static int tickets_assign_accept = 0x7f1420ed;
        public static int tickets_assign_accept_assigned_tickets = 0x7f1420ee;
        public static int tickets_assign_accept_assignment_message = 0x7f1420ef;
        public static int tickets_assign_accepted = 0x7f1420f0;
        public static int tickets_assign_add_from_contacts_step3 = 0x7f1420f1;
        public static int tickets_assign_assigned_barcode_to_you_dependent = 0x7f142016;
        public static int tickets_assign_assigned_to = 0x7f1420f2;
        public static int tickets_assign_assigned_to_you = 0x7f1420f3;
        public static int tickets_assign_assigned_to_your_dependant = 0x7f1420f4;
        public static int tickets_assign_assignment_cancelled = 0x7f1420f5;
        public static int tickets_assign_available = 0x7f1420f6;
        public static int tickets_assign_bulk_cancel_retry_message = 0x7f1420f7;
        public static int tickets_assign_bulk_cancel_sheet_continue = 0x7f142037;
        public static int tickets_assign_bulk_cancel_sheet_message = 0x7f142038;
        public static int tickets_assign_bulk_cancel_sheet_title = 0x7f142039;
        public static int tickets_assign_cancel = 0x7f142006;
        public static int tickets_assign_cancel_ticket = 0x7f1420f8;
        public static int tickets_assign_close = 0x7f1420f9;
        public static int tickets_assign_confirm = 0x7f14203a;
        public static int tickets_assign_contact_message = 0x7f1420fa;
        public static int tickets_assign_default_value = 0x7f1420fb;
        public static int tickets_assign_dependant_generic = 0x7f142007;
        public static int tickets_assign_dependant_sec_dependent = 0x7f1420fc;
        public static int tickets_assign_details_info = 0x7f1420fd;
        public static int tickets_assign_details_info_learn_more = 0x7f1420fe;
        public static int tickets_assign_details_info_these = 0x7f1420ff;
        public static int tickets_assign_edit_in_progress_warning_message = 0x7f14203b;
        public static int tickets_assign_edit_in_progress_warning_title = 0x7f14203c;
        public static int tickets_assign_guest_generic = 0x7f142008;
        public static int tickets_assign_new_contacts_phone_placeholder = 0x7f14203d;
        public static int tickets_assign_ok = 0x7f142001;
        public static int tickets_assign_ok_gotit = 0x7f14203e;
        public static int tickets_assign_preview_assigned_to_you = 0x7f142017;
        public static int tickets_assign_scanned_venue = 0x7f14203f;
        public static int tickets_assign_send = 0x7f142040;
        public static int tickets_assign_step1_yes = 0x7f142041;
        public static int tickets_assign_step3_assignee_tickets = 0x7f142042;
        public static int tickets_assign_step3_cancel_yes = 0x7f142043;
        public static int tickets_assign_step3_no_tickets_assignable = 0x7f142044;
        public static int tickets_assign_step3_ticket_assigned_message = 0x7f142045;
        public static int tickets_assign_subtitle_date_format_pattern = 0x7f142046;
        public static int tickets_assign_transfer_disabled_msg = 0x7f142018;
        public static int tickets_assign_transfer_disabled_title = 0x7f142019;
        public static int tickets_assign_your_ticket = 0x7f14200d;
        public static int tickets_cancel = 0x7f142047;
        public static int tickets_delayed_subtitle = 0x7f142048;
        public static int tickets_error_no_connection = 0x7f142000;
        public static int tickets_error_unknown = 0x7f14201a;
        public static int tickets_event_date_venue = 0x7f14201b;
        public static int tickets_event_ticket_price_breakdown_description_face_value = 0x7f14201c;
        public static int tickets_event_ticket_price_breakdown_description_fee = 0x7f14201d;
        public static int tickets_group_assign_step1_yes = 0x7f142049;
        public static int tickets_icon_checkmark_description = 0x7f14204a;
        public static int tickets_logout = 0x7f142009;
        public static int tickets_okay = 0x7f14200a;
        public static int tickets_parkwhiz_vendor_message = 0x7f14201e;
        public static int tickets_parkwhiz_vendor_title = 0x7f14201f;
        public static int tickets_scan_to_redeem = 0x7f14204b;
        public static int tickets_sdk_events_redirect_unable_to_open_app = 0x7f142020;
        public static int tickets_seat_upgrades_title = 0x7f14204c;
        public static int tickets_share_attendance_share_button = 0x7f14204d;
        public static int tickets_sold = 0x7f1408fb;
        public static int tickets_third_party_event_overlay_text = 0x7f142021;
        public static int tickets_third_party_ticket_notification_state_message_first_part = 0x7f14204e;
        public static int tickets_third_party_ticket_notification_state_message_second_part = 0x7f14204f;
        public static int tickets_ticket_details_add_to_wallet_to_access_ticket = 0x7f142022;
        public static int tickets_ticket_details_barcode_assignees_ticket = 0x7f142050;
        public static int tickets_ticket_details_barcode_for = 0x7f142051;
        public static int tickets_ticket_details_barcode_scanned = 0x7f142052;
        public static int tickets_ticket_details_barcode_unavailable_security_reasons = 0x7f142053;
        public static int tickets_ticket_details_barcode_will_display_at = 0x7f142054;
        public static int tickets_ticket_details_barcode_will_display_days_before = 0x7f142055;
        public static int tickets_ticket_details_drawer_accessible_ticket_title = 0x7f142056;
        public static int tickets_ticket_details_drawer_companion_ticket_description = 0x7f142057;
        public static int tickets_ticket_details_drawer_companion_ticket_title = 0x7f142058;
        public static int tickets_ticket_details_drawer_deaf_blind_ticket_title = 0x7f142059;
        public static int tickets_ticket_details_drawer_mobility_accessible_title = 0x7f14205a;
        public static int tickets_ticket_details_drawer_wheelchair_accessible_title = 0x7f14205b;
        public static int tickets_ticket_details_face_value_ticket = 0x7f14205c;
        public static int tickets_ticket_details_face_value_ticket_description = 0x7f142023;
        public static int tickets_ticket_details_face_value_ticket_title = 0x7f14205d;
        public static int tickets_ticket_details_follow_in_app_verification = 0x7f14205e;
        public static int tickets_ticket_details_follow_in_app_verification_link = 0x7f14205f;
        public static int tickets_ticket_details_general_admission = 0x7f14200e;
        public static int tickets_ticket_details_help_center = 0x7f142060;
        public static int tickets_ticket_details_help_center_link = 0x7f142061;
        public static int tickets_ticket_details_reserved_seat_ticket = 0x7f14200b;
        public static int tickets_ticket_details_row = 0x7f142002;
        public static int tickets_ticket_details_seat = 0x7f142003;
        public static int tickets_ticket_details_section = 0x7f142004;
        public static int tickets_ticket_details_tickets_on_own_device = 0x7f142062;
        public static int tickets_ticket_seat_type_general_admission = 0x7f14200f;
        public static int tickets_tickets_not_ready_title = 0x7f142063;
        public static int tickets_tmx_error_view_body = 0x7f142064;
        public static int tickets_tmx_error_view_button_try_again = 0x7f142065;
        public static int tickets_tmx_error_view_generic_error = 0x7f142024;
        public static int tickets_tmx_error_view_offline_error_single_line = 0x7f142066;
        public static int tickets_transfer_sms_unavailable_error = 0x7f142067;
        public static int tickets_transfer_ticket_sent_to = 0x7f142068;
        public static int tickets_vendor_message = 0x7f142025;
        public static int tickets_vendor_title = 0x7f142069;
        public static int tickets_voucher_for = 0x7f14206a;
        public static int tickets_vouchers_added_value = 0x7f142026;
        public static int upsell_add_ons = 0x7f14206b;
        public static int view_tickets_button_text = 0x7f14206c;

        private string() {
        }
    }

    public static final class style {
        public static int TMTicketsAppTheme_Dialog = 0x7f152001;
        public static int TMTicketsAppTheme_Dialog_WindowAnimations = 0x7f152002;
        public static int TMTicketsBrandingColorDialogStyle = 0x7f152000;
        public static int TMTicketsToolTipAnimation = 0x7f152003;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] TMTicketsCountdownTimerSectionView = { 0x7f042000, 0x7f042001, 0x7f042002 };
        public static int TMTicketsCountdownTimerSectionView_type = 0;
        public static int TMTicketsCountdownTimerSectionView_value = 1;
        public static int TMTicketsCountdownTimerSectionView_width = 2;

        private styleable() {
        }
    }

}
