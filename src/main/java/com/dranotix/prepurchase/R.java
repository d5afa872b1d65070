package com.dranotix.prepurchase;

public final class R {
    private R() {
    }

    public static final class array {
        public static int supported_language = 0x7f030024;
        public static int tm_country_list = 0x7f030028;

        private array() {
        }
    }

    public static final class bool {
        public static int supports_tap_v2 = 0x7f050007;
        public static int tm_event_list_show_category_button = 0x7f050008;
        public static int tm_fail_hard_on_exceptions = 0x7f050009;
        public static int tm_has_line2_address = 0x7f05000a;
        public static int tm_has_state_address = 0x7f05000b;
        public static int tm_has_zipcode_address = 0x7f05000c;
        public static int tm_mobile_delivery_enabled = 0x7f05000d;
        public static int tm_request_permission_to_include_resale = 0x7f05000e;
        public static int tm_request_permission_to_scrape_music = 0x7f05000f;
        public static int tm_show_cart_upsells = 0x7f050010;
        public static int tm_tap_cert_pinning_enable = 0x7f050012;
        public static int tm_zipcode_required = 0x7f050013;

        private bool() {
        }
    }

    public static final class color {
        public static int available_country = 0x7f06002e;
        public static int black = 0x7f06003a;
        public static int black_opaque = 0x7f06003d;
        public static int black_opaque_ignite_header = 0x7f06003e;
        public static int global_black = 0x7f0600b1;
        public static int no_color = 0x7f06038e;
        public static int purple_200 = 0x7f0603a1;
        public static int purple_500 = 0x7f0603a2;
        public static int purple_700 = 0x7f0603a3;
        public static int teal_200 = 0x7f0603be;
        public static int teal_700 = 0x7f0603bf;
        public static int tm_adu_bg_white = 0x7f060413;
        public static int tm_adu_black = 0x7f060414;
        public static int tm_mid_gray = 0x7f060447;
        public static int tm_rebrand_light_black = 0x7f060459;
        public static int tm_rebrand_status_bar_color = 0x7f060463;
        public static int tm_rebrand_white = 0x7f060465;
        public static int translucent = 0x7f060486;
        public static int transparent = 0x7f060488;
        public static int white = 0x7f060499;
        public static int whiteOT = 0x7f06049b;

        private color() {
        }
    }

    public static final class dimen {
        public static int adjusted_margin_long_title = 0x7f070052;
        public static int adu_padding_4px = 0x7f070084;
        public static int detail_backdrop_height = 0x7f0700ed;
        public static int dimen_150 = 0x7f0700f6;
        public static int dimen_16 = 0x7f0700f7;
        public static int dimen_160 = 0x7f0700f8;
        public static int dimen_240 = 0x7f0700fb;
        public static int dimen_30 = 0x7f0700fc;
        public static int dimen_32 = 0x7f0700fd;
        public static int dimen_40 = 0x7f070100;
        public static int dimen_50 = 0x7f070102;
        public static int dimen_60 = 0x7f070104;
        public static int normal_16 = 0x7f070431;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int app_baseball_sport = 0x7f0800a0;
        public static int app_basketball_sport = 0x7f0800a1;
        public static int app_category_arts_theatre = 0x7f0800a2;
        public static int app_category_clubs = 0x7f0800a3;
        public static int app_category_comedy = 0x7f0800a4;
        public static int app_category_concerts = 0x7f0800a5;
        public static int app_category_exhibitions_fairs = 0x7f0800a6;
        public static int app_category_family = 0x7f0800a7;
        public static int app_category_festivals = 0x7f0800a8;
        public static int app_category_miscellaneous = 0x7f0800a9;
        public static int app_category_special_events = 0x7f0800aa;
        public static int app_category_sports = 0x7f0800ab;
        public static int app_football_sport = 0x7f0800ac;
        public static int app_hockey_sport = 0x7f0800ad;
        public static int bg_purp = 0x7f0800e3;
        public static int callout = 0x7f080119;
        public static int flag_australia = 0x7f0801e6;
        public static int flag_austria = 0x7f0801e7;
        public static int flag_belgium = 0x7f0801e8;
        public static int flag_canada = 0x7f0801e9;
        public static int flag_czech = 0x7f0801ea;
        public static int flag_denmark = 0x7f0801eb;
        public static int flag_finland = 0x7f0801ec;
        public static int flag_germany = 0x7f0801ed;
        public static int flag_group = 0x7f0801ee;
        public static int flag_ireland = 0x7f0801ef;
        public static int flag_mexico = 0x7f0801f0;
        public static int flag_netherlands = 0x7f0801f1;
        public static int flag_new_zealand = 0x7f0801f2;
        public static int flag_norway = 0x7f0801f3;
        public static int flag_poland = 0x7f0801f4;
        public static int flag_southafrica = 0x7f0801f5;
        public static int flag_spain = 0x7f0801f6;
        public static int flag_sweden = 0x7f0801f7;
        public static int flag_switzerland = 0x7f0801f8;
        public static int flag_uae = 0x7f0801f9;
        public static int flag_united_kingdom = 0x7f0801fa;
        public static int flag_united_states = 0x7f0801fb;
        public static int grad_overlay = 0x7f080208;
        public static int grey_circle = 0x7f080214;
        public static int ic_action_favorite_empty = 0x7f080226;
        public static int ic_action_favorite_filled = 0x7f080227;
        public static int ic_baseline_check_24 = 0x7f080233;
        public static int ignite_back_button = 0x7f0802bd;
        public static int ignite_favorite_icon_empty = 0x7f0802be;
        public static int ignite_favorite_icon_filled = 0x7f0802bf;
        public static int ignite_share_icon = 0x7f0802c0;
        public static int rectangle_9 = 0x7f0803c5;
        public static int rounded_retangle_border = 0x7f0803d6;
        public static int rounded_retangle_border_10dp = 0x7f0803d7;
        public static int text_background = 0x7f080422;
        public static int ticketmaster_logo_white = 0x7f08043b;
        public static int tm_fav_heart_filled = 0x7f0804fd;
        public static int tm_ic_arrow_back = 0x7f0804ff;
        public static int tm_icon_share = 0x7f08051e;
        public static int tm_menu = 0x7f080529;
        public static int tm_menu_fav_heart = 0x7f08052a;
        public static int tm_menu_search = 0x7f080537;
        public static int tm_menu_share = 0x7f080538;
        public static int venue_image = 0x7f0805b6;
        public static int venue_img = 0x7f0805b7;

        private drawable() {
        }
    }

    public static final class font {
        public static int open_sans = 0x7f090006;
        public static int open_sans_semibold = 0x7f090007;

        private font() {
        }
    }

    public static final class id {
        public static int appbar = 0x7f0b00e5;
        public static int collapsed = 0x7f0b01cf;
        public static int collapsing_hero = 0x7f0b01d0;
        public static int collapsing_toolbar = 0x7f0b01d2;
        public static int country_picker_layout = 0x7f0b0205;
        public static int discovery_layout = 0x7f0b025f;
        public static int discovery_web_view = 0x7f0b0262;
        public static int expanded = 0x7f0b02e8;
        public static int fragment_container_view = 0x7f0b032f;
        public static int global_detail_layout = 0x7f0b0348;
        public static int grad_overlay = 0x7f0b034c;
        public static int iccp_home_page_header_view = 0x7f0b0398;
        public static int iv1 = 0x7f0b03e9;
        public static int iv2 = 0x7f0b03ea;
        public static int iv_country_selector = 0x7f0b03ef;
        public static int iv_ignite_hero_image = 0x7f0b03fa;
        public static int iv_ignite_hero_image_blur = 0x7f0b03fb;
        public static int iv_tm_logo = 0x7f0b0402;
        public static int layout = 0x7f0b0409;
        public static int main_content = 0x7f0b045d;
        public static int main_layout = 0x7f0b045f;
        public static int prepurchase_menu_item_favorite = 0x7f0b05ca;
        public static int prepurchase_menu_item_share = 0x7f0b05cb;
        public static int progressBar = 0x7f0b05d9;
        public static int recycler_view = 0x7f0b05fc;
        public static int toolbar_layout = 0x7f0b09a0;
        public static int toolbar_prepurchase = 0x7f0b09a1;
        public static int toolbar_title = 0x7f0b09a2;
        public static int transparent_background = 0x7f0b09b6;
        public static int tv1 = 0x7f0b09b8;
        public static int tv_hero_title = 0x7f0b0a00;
        public static int tv_new = 0x7f0b0a0b;
        public static int v_title_background = 0x7f0b0a80;
        public static int web_view = 0x7f0b0ae5;

        private id() {
        }
    }

    public static final class integer {
        public static int tm_default_market_id = 0x7f0c0074;
        public static int tm_default_selected_country = 0x7f0c0075;
        public static int tm_search_suggest_min_char_limit = 0x7f0c0096;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_prepurchase = 0x7f0e003e;
        public static int collapsing_hero_layout = 0x7f0e0057;
        public static int country_picker_layout = 0x7f0e005e;
        public static int discovery_webview_layout = 0x7f0e007b;
        public static int fragment_discovery_web_view = 0x7f0e00b3;
        public static int fragment_web_view = 0x7f0e00d0;
        public static int global_detail_toolbar_layout = 0x7f0e00d2;
        public static int iccp_homepage_header = 0x7f0e00da;
        public static int new_badge = 0x7f0e015a;
        public static int prepurchase_country_drop_down_layout = 0x7f0e01aa;
        public static int prepurchase_item_drop_down = 0x7f0e01ab;
        public static int prepurchase_toolbar = 0x7f0e01ac;

        private layout() {
        }
    }

    public static final class menu {
        public static int prepurchase_menu = 0x7f10000f;

        private menu() {
        }
    }

    public static final class raw {
        public static int supported_urls = 0x7f130072;

        private raw() {
        }
    }

    public static final class string {
        public static int add_favorite = 0x7f14003a;
        public static int app_name = 0x7f140067;
        public static int app_tm_modern_accounts_scheme = 0x7f140069;
        public static int attraction_path = 0x7f140073;
        public static int australia = 0x7f140074;
        public static int austria = 0x7f140075;
        public static int belgium = 0x7f140088;
        public static int brand_parameter = 0x7f140093;
        public static int canada = 0x7f14009d;
        public static int city_or_zipcode = 0x7f1400c0;
        public static int could_not_load_event_details = 0x7f1400ee;
        public static int czech_republic = 0x7f140125;
        public static int date_formatter_skeleton = 0x7f140126;
        public static int date_formatter_skeleton_with_year = 0x7f140127;
        public static int date_formatter_skeleton_with_year_without_hm = 0x7f140128;
        public static int date_formatter_skeleton_without_hm = 0x7f140129;
        public static int default_image = 0x7f140171;
        public static int default_language = 0x7f140172;
        public static int default_locale = 0x7f140173;
        public static int delete_account_url = 0x7f140178;
        public static int denmark = 0x7f14017e;
        public static int discovery_homepage = 0x7f140196;
        public static int discovery_homepage_canada = 0x7f140197;
        public static int enter_passcode_to_unlock_a_feature = 0x7f1401d6;
        public static int error_retrieving_data = 0x7f1401e4;
        public static int et_business_unit_id = 0x7f1401e8;
        public static int fan_seller_listing_url = 0x7f14024d;
        public static int fan_seller_sell_url = 0x7f14024f;
        public static int fan_seller_url = 0x7f140253;
        public static int fan_wallet_api_key = 0x7f140254;
        public static int fan_wallet_host = 0x7f140255;
        public static int finland = 0x7f140284;
        public static int force_enable_favorites = 0x7f140296;
        public static int germany = 0x7f1402e5;
        public static int hero_title_description = 0x7f140326;
        public static int hide_web_country_selector_flag = 0x7f140329;
        public static int iccp_checkout_supported_urls = 0x7f140333;
        public static int iccp_discovery_supported_urls = 0x7f140334;
        public static int iccp_event_details_supported_urls = 0x7f140335;
        public static int identity_market = 0x7f140347;
        public static int image_description = 0x7f140349;
        public static int ireland = 0x7f140360;
        public static int mexico = 0x7f140411;
        public static int na_home_url = 0x7f14045d;
        public static int netherlands = 0x7f140463;
        public static int network_connection = 0x7f140464;
        public static int network_offline = 0x7f140465;
        public static int new_exclamation = 0x7f14046b;
        public static int new_zealand = 0x7f14046e;
        public static int norway = 0x7f14048f;
        public static int nu_data_websiteid = 0x7f140497;
        public static int poland = 0x7f140587;
        public static int remove_favorite = 0x7f1405b1;
        public static int smooch_region = 0x7f140604;
        public static int snack_favorite_message = 0x7f140605;
        public static int sorry = 0x7f140608;
        public static int south_africa = 0x7f140612;
        public static int spain = 0x7f140613;
        public static int sweden = 0x7f14068b;
        public static int switzerland = 0x7f14068e;
        public static int title_description = 0x7f140a1b;
        public static int tm_ISO8601_datetime_format = 0x7f140a29;
        public static int tm_ISO8601_strict_datetime_format = 0x7f140a2a;
        public static int tm_action_bar_date_format = 0x7f140a3a;
        public static int tm_am_pm_hour_format = 0x7f140a44;
        public static int tm_am_pm_hour_format_w_timezone = 0x7f140a45;
        public static int tm_am_pm_time_format = 0x7f140a46;
        public static int tm_am_pm_time_format_w_timezone = 0x7f140a47;
        public static int tm_any = 0x7f140a49;
        public static int tm_app_domain = 0x7f140a60;
        public static int tm_app_name = 0x7f140a61;
        public static int tm_app_region_name = 0x7f140a62;
        public static int tm_appsettings_file = 0x7f140a63;
        public static int tm_artist_bucket = 0x7f140a65;
        public static int tm_barcode_size = 0x7f140a6d;
        public static int tm_barcode_type = 0x7f140a6e;
        public static int tm_base_url_canada = 0x7f140a6f;
        public static int tm_ccp_host = 0x7f140a84;
        public static int tm_content_provider_authority = 0x7f140a88;
        public static int tm_credits_url = 0x7f140a90;
        public static int tm_data_storage_timezone = 0x7f140a92;
        public static int tm_date_only_format = 0x7f140a93;
        public static int tm_day_month_date_format = 0x7f140a94;
        public static int tm_default_event_image = 0x7f140a95;
        public static int tm_default_month_date_year_am_pm_time_format = 0x7f140a96;
        public static int tm_default_selected_state = 0x7f140a98;
        public static int tm_developer_client_id = 0x7f140a9e;
        public static int tm_developer_client_id_pre_prod = 0x7f140a9f;
        public static int tm_developer_client_id_qa = 0x7f140aa0;
        public static int tm_disovery_host_name = 0x7f140ac9;
        public static int tm_disovery_scheme = 0x7f140aca;
        public static int tm_event_bucket = 0x7f140ad1;
        public static int tm_event_date_display_date_format = 0x7f140ad3;
        public static int tm_event_day_display_date_format = 0x7f140ad4;
        public static int tm_event_default_image_url = 0x7f140ad5;
        public static int tm_event_url_format = 0x7f140ad7;
        public static int tm_file_directory_path_imagecache = 0x7f140ae0;
        public static int tm_file_timestamp_format = 0x7f140ae2;
        public static int tm_flurry_key = 0x7f140ae5;
        public static int tm_full_day_month_date_year_format = 0x7f140ae6;
        public static int tm_gcm_sender_id = 0x7f140ae7;
        public static int tm_homepage = 0x7f140af3;
        public static int tm_ias_region_id = 0x7f140af5;
        public static int tm_language_code = 0x7f140b0e;
        public static int tm_locale_country = 0x7f140b13;
        public static int tm_locale_language = 0x7f140b14;
        public static int tm_long_day_month_date_year_format = 0x7f140b1b;
        public static int tm_menu_label_favorite = 0x7f140b26;
        public static int tm_menu_label_search = 0x7f140b2d;
        public static int tm_menu_label_share = 0x7f140b30;
        public static int tm_message_bucket = 0x7f140b32;
        public static int tm_metal_host = 0x7f140b33;
        public static int tm_metal_host_name = 0x7f140b34;
        public static int tm_metal_scheme = 0x7f140b35;
        public static int tm_month_day_year_format = 0x7f140b37;
        public static int tm_month_year_format = 0x7f140b38;
        public static int tm_my_concert_archive = 0x7f140b3c;
        public static int tm_my_upcoming_concerts = 0x7f140b3d;
        public static int tm_ok = 0x7f140b5c;
        public static int tm_ope_event_white_list_file = 0x7f140b60;
        public static int tm_order_url_format = 0x7f140b69;
        public static int tm_pre_prod_bucket = 0x7f140b75;
        public static int tm_pref_bucket = 0x7f140b76;
        public static int tm_qa_bucket = 0x7f140b8f;
        public static int tm_region_code = 0x7f140b97;
        public static int tm_s3_host_name = 0x7f140c0e;
        public static int tm_search_artist_max_results = 0x7f140c0f;
        public static int tm_search_suggest_home = 0x7f140c15;
        public static int tm_setlist_bucket = 0x7f140c20;
        public static int tm_share_via = 0x7f140c22;
        public static int tm_short_day_month_date_year_format = 0x7f140c28;
        public static int tm_tap_auth_host = 0x7f140c47;
        public static int tm_tap_cert_pass = 0x7f140c48;
        public static int tm_tap_cert_pinning_host = 0x7f140c49;
        public static int tm_tap_cert_pinning_host_auth = 0x7f140c4a;
        public static int tm_tap_cert_prefix = 0x7f140c4b;
        public static int tm_tap_cert_suffix = 0x7f140c4c;
        public static int tm_tap_host = 0x7f140c4d;
        public static int tm_terms_of_use_url = 0x7f140c50;
        public static int tm_time_only_format = 0x7f140c5e;
        public static int tm_today = 0x7f140c63;
        public static int tm_tomorrow = 0x7f140c64;
        public static int tm_transfer_accept_cart_error = 0x7f140c65;
        public static int tm_twenty_four_hour_time_format = 0x7f140c67;
        public static int tm_twenty_four_hour_time_format_w_timezone = 0x7f140c68;
        public static int tm_user_bucket = 0x7f140c93;
        public static int tm_web_site_event_url = 0x7f140cb6;
        public static int tm_web_site_home_url = 0x7f140cb7;
        public static int tm_year_month_date_format = 0x7f140cba;
        public static int tmx_base_url = 0x7f140cbe;
        public static int trust_defender_org_id = 0x7f140cd5;
        public static int united_arab_emirates = 0x7f140d01;
        public static int united_kingdom = 0x7f140d02;
        public static int united_states = 0x7f140d03;
        public static int venue_path = 0x7f140d0f;
        public static int voltron_environment = 0x7f140d20;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_PopupMenu = 0x7f150015;
        public static int MyThemeOverlay_ActionBar = 0x7f1501c1;
        public static int MyThemeOverlay_ActionBar_Medium = 0x7f1501c2;
        public static int OverFlowMenu_Button = 0x7f1501d7;
        public static int REBRAND_ToolBarStyle = 0x7f1501ea;
        public static int Rebrand_ToolBarTitle = 0x7f1501fc;
        public static int TMPrePurchaseNormalFont = 0x7f15027a;
        public static int TMPrePurchaseRegular = 0x7f15027b;
        public static int TMPrePurchaseSemiBold = 0x7f15027c;
        public static int TextViewStyle = 0x7f1503cb;
        public static int ThemeOverlay_OverflowMenu_lowMenu = 0x7f1504b1;
        public static int Theme_TicketmasterMarketplace = 0x7f15043b;
        public static int ignite_hero_title = 0x7f1506cf;
        public static int ignite_toolbar_title = 0x7f1506d0;
        public static int status = 0x7f150751;
        public static int tm__ToolbarTitleStyle = 0x7f15076c;
        public static int tm_rebrand_search_style = 0x7f1507a6;

        private style() {
        }
    }

    public static final class xml {
        public static int hero_motion_layout = 0x7f180004;

        private xml() {
        }
    }
}
