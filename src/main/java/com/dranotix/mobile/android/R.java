package com.dranotix.mobile.android;

public final class R {
  private R() {
  }

  public static final class array {
    public static int supported_language = 2130903076;

    public static int tm_country_list = 2130903080;

    private array() {
    }
  }

  public static final class bool {
    public static int tm_event_list_show_category_button = 2131034120;

    public static int tm_fail_hard_on_exceptions = 2131034121;

    public static int tm_has_line2_address = 2131034122;

    public static int tm_has_state_address = 2131034123;

    public static int tm_request_permission_to_include_resale = 2131034126;

    public static int tm_request_permission_to_scrape_music = 2131034127;

    public static int tm_show_cart_upsells = 2131034128;

    public static int tm_show_trust_e_button = 2131034129;

    public static int tm_tap_cert_pinning_enable = 2131034130;

    private bool() {
    }
  }

  public static final class color {
    public static int ic_launcher_background = 2131099839;

    public static int tm_creditcard_disabled_text = 2131100719;

    public static int tm_creditcard_expired_text = 2131100720;

    public static int tm_creditcard_text = 2131100721;

    public static int tm_detail_page_bg = 2131100723;

    public static int tm_formfield_label_text = 2131100728;

    public static int tm_highlighted_disabled_text = 2131100732;

    public static int tm_highlighted_text = 2131100733;

    public static int tm_inset_text = 2131100737;

    public static int tm_rebrand_status_bar_color = 2131100771;

    public static int tm_text_barcode_color = 2131100783;

    public static int tm_text_link_color = 2131100784;

    public static int tm_titlebar_disabled_text = 2131100786;

    public static int tm_titlebar_text = 2131100787;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_tm_logo_android = 2131231384;

    public static int smooch_ic_notification = 2131231749;

    public static int tm_app_icon = 2131231944;

    private drawable() {
    }
  }

  public static final class integer {
    public static int tm_default_selected_country = 2131492981;

    private integer() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131820544;

    public static int ic_launcher_foreground = 2131820545;

    public static int ic_launcher_round = 2131820546;

    public static int tm_logo = 2131820547;

    private mipmap() {
    }
  }

  public static final class raw {
    public static int app_settings = 2131951618;

    public static int bounding_boxes = 2131951630;

    private raw() {
    }
  }

  public static final class string {
    public static int asset_statements = 2132017266;

    public static int ccp_host_ca = 2132017318;

    public static int ccp_host_ca_preprod = 2132017319;

    public static int ccp_host_ca_remove_www1 = 2132017320;

    public static int ccp_host_us = 2132017321;

    public static int ccp_host_us_remove_www1 = 2132017322;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017356;

    public static int com_google_firebase_crashlytics_version_control_info = 2132017357;

    public static int default_language = 2132017522;

    public static int default_web_client_id = 2132017526;

    public static int delete_account_url = 2132017528;

    public static int discovery_homepage = 2132017558;

    public static int discovery_homepage_canada = 2132017559;

    public static int et_access_token = 2132017637;

    public static int et_app_id = 2132017638;

    public static int et_app_server_url = 2132017639;

    public static int et_business_unit_id = 2132017640;

    public static int et_client_id = 2132017641;

    public static int et_client_secret = 2132017642;

    public static int et_de_key_mobile_push_notification_click = 2132017644;

    public static int et_de_key_mobile_push_pageview_artist = 2132017645;

    public static int et_de_key_mobile_push_pageview_cart = 2132017646;

    public static int et_de_key_mobile_push_pageview_edp = 2132017647;

    public static int et_de_key_mobile_push_pageview_onsale_notification = 2132017648;

    public static int et_de_key_mobile_push_pageview_search = 2132017649;

    public static int et_de_key_mobile_push_purchased = 2132017650;

    public static int et_de_key_mobile_push_purchased_v3 = 2132017651;

    public static int et_mid = 2132017654;

    public static int fan_seller_listing_url = 2132017741;

    public static int fan_seller_sell_url = 2132017743;

    public static int fan_seller_url = 2132017747;

    public static int fan_wallet_api_key = 2132017748;

    public static int fan_wallet_host = 2132017749;

    public static int favorites_entity_url = 2132017758;

    public static int favorites_search_url = 2132017769;

    public static int favorites_url = 2132017771;

    public static int gcm_defaultSenderId = 2132017820;

    public static int google_api_key = 2132017909;

    public static int google_app_id = 2132017910;

    public static int google_crash_reporting_api_key = 2132017913;

    public static int google_storage_bucket = 2132017915;

    public static int iccp_host_au = 2132017974;

    public static int iccp_host_ie = 2132017975;

    public static int iccp_host_mx = 2132017976;

    public static int iccp_host_nz = 2132017977;

    public static int iccp_host_uk = 2132017978;

    public static int iccp_path_au = 2132017980;

    public static int iccp_path_ie = 2132017981;

    public static int iccp_path_mx = 2132017982;

    public static int iccp_path_nz = 2132017983;

    public static int iccp_path_uk = 2132017984;

    public static int iccp_scheme_au = 2132017985;

    public static int iccp_scheme_ie = 2132017986;

    public static int iccp_scheme_mx = 2132017987;

    public static int iccp_scheme_nz = 2132017988;

    public static int iccp_scheme_uk = 2132017989;

    public static int identity_market = 2132017991;

    public static int new_onboarding_url_config = 2132018285;

    public static int notification_channel_id = 2132018323;

    public static int nu_data_websiteid = 2132018327;

    public static int project_id = 2132018581;

    public static int push_landing_url = 2132018586;

    public static int smooch_region = 2132018692;

    public static int tm_app_region_name = 2132019810;

    public static int tm_appsettings_file = 2132019811;

    public static int tm_artist_bucket = 2132019813;

    public static int tm_base_url_canada = 2132019823;

    public static int tm_ccp_host = 2132019844;

    public static int tm_content_provider_authority = 2132019848;

    public static int tm_data_content_provider_authority = 2132019857;

    public static int tm_developer_client_id_pre_prod = 2132019871;

    public static int tm_developer_client_id_qa = 2132019872;

    public static int tm_disovery_api_key = 2132019912;

    public static int tm_disovery_host_name = 2132019913;

    public static int tm_disovery_scheme = 2132019914;

    public static int tm_event_bucket = 2132019921;

    public static int tm_event_url_format = 2132019927;

    public static int tm_gcm_sender_id = 2132019943;

    public static int tm_homepage = 2132019955;

    public static int tm_ias_region_id = 2132019957;

    public static int tm_imagecache_authority = 2132019960;

    public static int tm_language_code = 2132019982;

    public static int tm_message_bucket = 2132020018;

    public static int tm_ope_event_white_list_file = 2132020064;

    public static int tm_order_url_format = 2132020073;

    public static int tm_pre_prod_bucket = 2132020085;

    public static int tm_pref_bucket = 2132020086;

    public static int tm_qa_bucket = 2132020111;

    public static int tm_resale_fee_info_link = 2132020151;

    public static int tm_search_suggest_home = 2132020245;

    public static int tm_setlist_bucket = 2132020256;

    public static int tm_sync_account_package = 2132020293;

    public static int tm_sync_account_type = 2132020294;

    public static int tm_tap_auth_host = 2132020295;

    public static int tm_tap_cert_pass = 2132020296;

    public static int tm_tap_cert_pinning_host = 2132020297;

    public static int tm_tap_cert_pinning_host_auth = 2132020298;

    public static int tm_tap_cert_prefix = 2132020299;

    public static int tm_tap_cert_suffix = 2132020300;

    public static int tm_tap_host = 2132020301;

    public static int tm_trust_e_url = 2132020326;

    public static int tm_twitter_access_url = 2132020329;

    public static int tm_twitter_authorize_url = 2132020330;

    public static int tm_twitter_authorize_url_force_login = 2132020331;

    public static int tm_twitter_consumer_key = 2132020332;

    public static int tm_twitter_consumer_secret_key = 2132020333;

    public static int tm_twitter_oauth_callback_host = 2132020337;

    public static int tm_twitter_oauth_callback_scheme = 2132020338;

    public static int tm_twitter_oauth_callback_url = 2132020339;

    public static int tm_twitter_request_url = 2132020340;

    public static int tm_user_bucket = 2132020371;

    public static int tm_web_site_event_url = 2132020406;

    public static int tm_web_site_home_url = 2132020407;

    public static int transfer_email_link_url = 2132020432;

    public static int voltron_environment = 2132020512;

    public static int webview_host_name = 2132020525;

    public static int webview_host_name_canada = 2132020526;

    private string() {
    }
  }

  public static final class style {
    public static int TMPrePurchaseNormalFont = 2132083322;

    public static int TMPrePurchaseRegular = 2132083323;

    public static int TMPrePurchaseSemiBold = 2132083324;

    public static int app_background_black = 2132084382;

    public static int app_background_white = 2132084383;

    public static int app_theme = 2132084384;

    public static int footer = 2132084422;

    public static int form_row_padding = 2132084427;

    public static int formfield_layout = 2132084428;

    public static int my_tickets = 2132084492;

    public static int splash_screen_progess_paddings = 2132084560;

    public static int textfield = 2132084572;

    public static int wide_gray_button = 2132084686;

    public static int wide_green_button = 2132084687;

    private style() {
    }
  }

  public static final class xml {
    public static int favartist_searchable = 2132279298;

    public static int file_paths = 2132279299;

    public static int network_security_config = 2132279302;

    public static int searchable = 2132279303;

    private xml() {
    }
  }
}
