package com.dranotix.retail;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 2131099706;
        public static int cosmos = 2131099755;
        public static int cosmos_tm = 2131099756;
        public static int neptune = 2131100556;
        public static int neptune_dark = 2131100557;
        public static int obsidian = 2131100563;
        public static int purple_200 = 2131100577;
        public static int purple_500 = 2131100578;
        public static int purple_700 = 2131100579;
        public static int teal_200 = 2131100606;
        public static int teal_700 = 2131100607;
        public static int translucent = 2131100806;
        public static int white = 2131100825;
    }

    public static final class dimen {
        private dimen() {}

        public static int custom_menu_width = 2131165371;
    }

    public static final class drawable {
        private drawable() {}

        public static int baseline_favorite_24 = 2131230932;
        public static int baseline_favorite_border_24 = 2131230933;
        public static int bg_popup_menu = 2131230945;
        public static int blue_button_selector = 2131230959;
        public static int bottom_pattern = 2131230973;
        public static int calendar_icon = 2131231000;
        public static int fav_heart_white = 2131231201;
        public static int ic_arrow_back_white_24dp = 2131231276;
        public static int info_white = 2131231440;
        public static int menu_fav_heart_magenta = 2131231504;
        public static int no_events_found = 2131231576;
        public static int outline_date_range_white_24 = 2131231629;
        public static int outline_info_white_24 = 2131231630;
        public static int simple_divider = 2131231744;
        public static int tm_icon_share = 2131232030;
    }

    public static final class id {
        private id() {}

        public static int button = 2131427700;
        public static int centerTitle = 2131427741;
        public static int custom_menu_recycler = 2131427856;
        public static int fav_icon = 2131428089;
        public static int gedp_menu_item_iv = 2131428149;
        public static int gedp_menu_item_tv = 2131428150;
        public static int image_pattern = 2131428269;
        public static int menu_more = 2131428512;
        public static int navigationView = 2131428583;
        public static int no_event_image = 2131428601;
        public static int no_event_info = 2131428602;
        public static int no_event_title = 2131428604;
        public static int popup_container = 2131428800;
        public static int progressBar = 2131428825;
        public static int purchase_menu_item_accessibility = 2131428834;
        public static int purchase_menu_item_bookmark = 2131428835;
        public static int purchase_menu_item_calendar = 2131428836;
        public static int purchase_menu_item_favorite = 2131428837;
        public static int purchase_menu_item_info = 2131428838;
        public static int purchase_menu_item_share = 2131428839;
        public static int scrollView = 2131428917;
        public static int status_bar_guideline = 2131429086;
        public static int status_bar_scrim = 2131429088;
        public static int subtitle = 2131429110;
        public static int textViewError = 2131429165;
        public static int timer = 2131429758;
        public static int title = 2131429759;
        public static int titleContainer = 2131429760;
        public static int toolbar = 2131429790;
        public static int toolbar_title = 2131429794;
        public static int webView = 2131430116;
        public static int webview_container = 2131430120;
    }

    public static final class layout {
        private layout() {}

        public static int fragment_tm_checkout = 2131624140;
        public static int fragment_tm_event_not_found = 2131624141;
        public static int fragment_tm_purchase = 2131624142;
        public static int gedp_menu_item = 2131624145;
        public static int layout_custom_popup_menu = 2131624169;
        public static int menu_item_calendar_badge = 2131624236;
        public static int menu_item_fav_badge = 2131624237;
        public static int menu_item_info_badge = 2131624238;
        public static int tm_toolbar = 2131624544;
    }

    public static final class menu {
        private menu() {}

        public static int tm_purchase_menu = 2131755026;
    }

    public static final class string {
        private string() {}

        public static int tm_event_not_found_open_in_browser = 2132021760;
        public static int app_tm_modern_accounts_scheme = 2132017257;
        public static int more = 2132018195;
        public static int no_event_cta = 2132018291;
        public static int no_event_info = 2132018293;
        public static int no_event_page_title = 2132018294;
        public static int no_event_title = 2132018295;
        public static int tm_back = 2132019814;
        public static int tm_cancel = 2132019838;
        public static int tm_checkout = 2132019847;
        public static int tm_done = 2132019916;
        public static int tm_event_error = 2132019926;
        public static int tm_login_error = 2132019994;
        public static int tm_ok = 2132020060;
        public static int tm_purchase_date_tba = 2132020089;
        public static int tm_purchase_default_date_12_hr = 2132020091;
        public static int tm_purchase_default_date_24_hr = 2132020092;
        public static int tm_purchase_default_date_day_first = 2132020093;
        public static int tm_purchase_default_date_month_first = 2132020094;
        public static int tm_purchase_empty = 2132020097;
        public static int tm_purchase_menu_item_accessibility_info = 2132020098;
        public static int tm_purchase_menu_item_bookmark = 2132020099;
        public static int tm_purchase_menu_item_calendar = 2132020100;
        public static int tm_purchase_menu_item_event_info = 2132020101;
        public static int tm_purchase_menu_item_favorite = 2132020102;
        public static int tm_purchase_menu_item_more_dates = 2132020103;
        public static int tm_purchase_menu_item_share = 2132020104;
        public static int tm_purchase_multiple_dates = 2132020105;
        public static int tm_purchase_start_date_with_tba_day_first = 2132020106;
        public static int tm_purchase_start_date_with_tba_month_first = 2132020107;
        public static int tm_purchase_subtitle = 2132020108;
        public static int tm_purchase_tba = 2132020109;
        public static int tm_release_tickets = 2132020121;
        public static int tm_release_tickets_message = 2132020122;
        public static int tm_share_via = 2132020258;
        public static int tm_sorry = 2132020285;
        public static int tm_ticket_selection_error = 2132020310;
        public static int tm_timed_entry_format_day_first = 2132020319;
        public static int tm_timed_entry_format_month_first = 2132020320;
        public static int tm_timer_dialog_message = 2132020321;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2132082707;
        public static int NoActionBar = 2132083143;
        public static int TextAppearance_Style_REBRAND = 2132083571;
        public static int TextAppearance_Style_REBRAND_16spBold = 2132083577;
        public static int TextAppearance_Style_REBRAND_BUTTON = 2132083582;
        public static int Theme_TicketmasterMarketplace = 2132083771;
        public static int ThemeOverlay_App_Toolbar = 2132083773;
        public static int TmToolbarCartTimerStyle = 2132083905;
        public static int TmToolbarSubTitleStyle = 2132083906;
        public static int TmToolbarTitleStyle = 2132083907;
        public static int Widget_App_Toolbar = 2132083925;
        public static int empty_info = 2132084402;
        public static int empty_title = 2132084403;
    }
}
