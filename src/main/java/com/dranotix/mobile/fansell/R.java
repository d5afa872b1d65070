package com.dranotix.mobile.fansell;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int slide_in_up = 0x7f01003d;
        public static int slide_out_down = 0x7f01003e;
    }

    public static final class attr {
        private attr() {
        }

        public static int roundedBorderRadius = 0x7f040496;
    }

    public static final class color {
        private color() {
        }

        public static int badge_color_blue = 0x7f060033;
        public static int badge_color_green = 0x7f060034;
        public static int badge_color_grey = 0x7f060035;
        public static int badge_color_red = 0x7f060036;
        public static int badge_color_yellow = 0x7f060037;
        public static int divider_gray = 0x7f060098;
        public static int fan_sell_black_bg = 0x7f0600a3;
        public static int fan_sell_text_blue = 0x7f0600a4;
        public static int get_started_blue = 0x7f0600b0;
        public static int listing_icon_color_accent = 0x7f0600f2;
        public static int text_black = 0x7f0603c0;
        public static int text_dark_gray = 0x7f0603c1;
        public static int text_title_black = 0x7f0603c2;
        public static int translucent_white = 0x7f060487;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int fan_how_to_bottom_padding = 0x7f070133;
        public static int fan_sell_image_bottom_padding = 0x7f070134;
        public static int fan_sell_image_height = 0x7f070135;
        public static int fan_sell_item_padding = 0x7f070136;
        public static int fan_sell_viewpager_padding = 0x7f070137;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int default_dot = 0x7f080158;
        public static int divider_border_with_shadow = 0x7f080169;
        public static int expired_tickets_image = 0x7f0801d0;
        public static int fan_sell_expired = 0x7f0801db;
        public static int fan_sell_sold = 0x7f0801dc;
        public static int fan_sell_tickets = 0x7f0801dd;
        public static int gradient_shadow = 0x7f08020a;
        public static int green_rounded_bg = 0x7f080211;
        public static int ic_arrow_back_white_24dp = 0x7f08022c;
        public static int ic_fan_seller_search = 0x7f08025d;
        public static int icon_close = 0x7f0802a6;
        public static int icon_info = 0x7f0802ac;
        public static int icon_selldetail_verified = 0x7f0802b6;
        public static int payment_sell = 0x7f080398;
        public static int pink_rounded_corners_4dp_radius = 0x7f08039b;
        public static int placeholder_event_image = 0x7f08039c;
        public static int resale_sell = 0x7f0803cb;
        public static int rounded_corners_10dp_radius = 0x7f0803d1;
        public static int rounded_corners_4dp_radius = 0x7f0803d3;
        public static int selected_dot = 0x7f0803f1;
        public static int sell_tickets_image = 0x7f0803f7;
        public static int sold_tickets_image = 0x7f080406;
        public static int tab_selector = 0x7f08041c;
        public static int tickets_im_selling_image = 0x7f080489;
        public static int top_rounded_bg = 0x7f08056d;
        public static int translucent_rounded_bg = 0x7f080577;
        public static int ic_close_white = 0x7f080248;
    }

    public static final class id {
        private id() {
        }

        public static int activeListingBadgeTextView = 0x7f0b00ab;
        public static int activeListingButtonCTATextView = 0x7f0b00ac;
        public static int activeListingDayTimeTextView = 0x7f0b00ad;
        public static int activeListingLocationTextView = 0x7f0b00ae;
        public static int activeListingMonthDateTextView = 0x7f0b00af;
        public static int activeListingPosterImageView = 0x7f0b00b0;
        public static int activeListingSeatDetailsTextView = 0x7f0b00b1;
        public static int activeListingTitleTextView = 0x7f0b00b2;
        public static int backButton = 0x7f0b0111;
        public static int body = 0x7f0b013c;
        public static int button = 0x7f0b0174;
        public static int cancel_toolbar_text_view = 0x7f0b0185;
        public static int cardView = 0x7f0b0186;
        public static int clearEditImageView = 0x7f0b01bb;
        public static int close = 0x7f0b01c1;
        public static int constrainToScroll = 0x7f0b01e7;
        public static int container = 0x7f0b01ea;
        public static int dateLinerLayout = 0x7f0b0217;
        public static int divider = 0x7f0b0265;
        public static int editListingButton = 0x7f0b0283;
        public static int fanSellerActiveListingRecyclerView = 0x7f0b02eb;
        public static int fanSellerEventDayAndTimeTextView = 0x7f0b02ec;
        public static int fanSellerEventListingRecyclerView = 0x7f0b02ed;
        public static int fanSellerEventLocationTextView = 0x7f0b02ee;
        public static int fanSellerEventMonthTextView = 0x7f0b02ef;
        public static int fanSellerEventNameTextView = 0x7f0b02f0;
        public static int fanSellerSearchEditText = 0x7f0b02f1;
        public static int fanSellerSearchGenreTextView = 0x7f0b02f2;
        public static int fanSellerSearchImageView = 0x7f0b02f3;
        public static int fanSellerSearchNameTextView = 0x7f0b02f4;
        public static int fanSellerSearchRecyclerView = 0x7f0b02f5;
        public static int fragment_container = 0x7f0b032d;
        public static int getPaidDescriptionTextView = 0x7f0b0342;
        public static int head = 0x7f0b0362;
        public static int help_activity_progress_bar = 0x7f0b036f;
        public static int how_it_works = 0x7f0b0382;
        public static int iconCard = 0x7f0b039d;
        public static int imageView = 0x7f0b03a9;
        public static int lottie_view = 0x7f0b0457;
        public static int marketComparisonDescriptionTextView = 0x7f0b0464;
        public static int marketComparisonTextView = 0x7f0b0465;
        public static int no_event_title = 0x7f0b04fc;
        public static int no_ticket_image = 0x7f0b04fe;
        public static int no_ticket_info = 0x7f0b04ff;
        public static int no_ticket_title = 0x7f0b0500;
        public static int numberOfEventsForResaleTextView = 0x7f0b050f;
        public static int parent_container = 0x7f0b0593;
        public static int payoutPerTicket = 0x7f0b05a0;
        public static int payoutPerTicketValue = 0x7f0b05a1;
        public static int pb_fan_sell_web_view = 0x7f0b05a2;
        public static int recycler_view = 0x7f0b05fc;
        public static int row_name = 0x7f0b0617;
        public static int scrollView = 0x7f0b0635;
        public static int scroll_view = 0x7f0b0637;
        public static int seeAllTicketsTextView = 0x7f0b0676;
        public static int sellDetailsBadgeTextView = 0x7f0b067f;
        public static int sellDetailsDayTimeTextView = 0x7f0b0680;
        public static int sellDetailsLocationTextView = 0x7f0b0681;
        public static int sellDetailsMonthDateTextView = 0x7f0b0682;
        public static int sellDetailsPosterImageView = 0x7f0b0683;
        public static int sellDetailsSeatDetailsTextView = 0x7f0b0684;
        public static int sellDetailsTitleTextView = 0x7f0b0685;
        public static int sellDetailsView = 0x7f0b0686;
        public static int sellImage = 0x7f0b0687;
        public static int sellListingTextView = 0x7f0b0688;
        public static int sell_your_tickets = 0x7f0b068a;
        public static int separator = 0x7f0b068c;
        public static int separatorBottom = 0x7f0b068d;
        public static int separatorBottom2 = 0x7f0b068e;
        public static int separatorTop = 0x7f0b068f;
        public static int serviceFees = 0x7f0b0691;
        public static int serviceFeesValue = 0x7f0b0692;
        public static int step = 0x7f0b06e3;
        public static int step_body = 0x7f0b06e4;
        public static int step_title = 0x7f0b06e5;
        public static int swipeContainer = 0x7f0b06fe;
        public static int tabLayout = 0x7f0b0704;
        public static int tb_fan_sell_web_view = 0x7f0b0719;
        public static int textView = 0x7f0b0728;
        public static int ticketListingPrice = 0x7f0b073e;
        public static int ticketListingPriceValue = 0x7f0b073f;
        public static int ticket_count = 0x7f0b0741;
        public static int title = 0x7f0b097f;
        public static int tool_bar = 0x7f0b099c;
        public static int tool_bar_include = 0x7f0b099d;
        public static int toolbar_title = 0x7f0b09a2;
        public static int view_pager = 0x7f0b0ace;
        public static int whenWillGetPaidTextView = 0x7f0b0aed;
        public static int white_bg = 0x7f0b0aef;
        public static int wv_fan_sell = 0x7f0b0afa;
        public static int youWillGetPaid = 0x7f0b0aff;
        public static int youWillGetPaidValue = 0x7f0b0b00;
        public static int yourAccountVerified = 0x7f0b0b03;
        public static int yourAccountVerifiedView = 0x7f0b0b04;
        public static int pb_faq_web_view = 0x7f0b4100;
        public static int tb_faq_web_view = 0x7f0b4101;
        public static int wv_resale_faq = 0x7f0b4102;
    }

    public static final class layout {
        private layout() {
        }

        public static int active_listing_toolbar = 0x7f0e001f;
        public static int activity_active_listing = 0x7f0e0020;
        public static int activity_fan_sell_empty = 0x7f0e002b;
        public static int activity_fan_seller_deeplink = 0x7f0e002c;
        public static int activity_fan_seller_landing = 0x7f0e002d;
        public static int activity_fan_seller_search = 0x7f0e002e;
        public static int activity_fan_seller_sell_details = 0x7f0e002f;
        public static int activity_fan_seller_web_view = 0x7f0e0030;
        public static int activity_how_it_works = 0x7f0e0034;
        public static int activity_sell_your_tickets = 0x7f0e0041;
        public static int activity_ticket_not_found = 0x7f0e0042;
        public static int fan_sell_empty_fragment = 0x7f0e0093;
        public static int fan_sell_loading_fragment = 0x7f0e0094;
        public static int fan_seller_active_listing_item = 0x7f0e0095;
        public static int fan_seller_event_listing_fragment = 0x7f0e0096;
        public static int fan_seller_event_listing_item = 0x7f0e0097;
        public static int fan_seller_intro = 0x7f0e0098;
        public static int fan_seller_landing_fragment = 0x7f0e0099;
        public static int fan_seller_search_list_item = 0x7f0e009a;
        public static int fan_seller_search_toolbar = 0x7f0e009b;
        public static int fan_seller_web_view_fragment = 0x7f0e009c;
        public static int how_it_works = 0x7f0e00d9;
        public static int sell_your_tickets_toolbar = 0x7f0e01c9;
        public static int step_item = 0x7f0e01cf;
        public static int ticket_listing_item = 0x7f0e01d7;
        public static int resale_faq_web_view_fragment = 0x7f0e4100;
    }

    public static final class plurals {
        private plurals() {
        }

        public static int numberOfTicketsAvailable = 0x7f120010;
    }

    public static final class raw {
        private raw() {
        }

        public static int get_paid = 0x7f130025;
        public static int sell_tickets = 0x7f130071;
    }

    public static final class string {
        private string() {
        }

        public static int active_listing_tickets_expired_empty_state_info = 0x7f140030;
        public static int active_listing_tickets_expired_empty_state_text = 0x7f140031;
        public static int active_listing_tickets_selling_empty_state_info = 0x7f140032;
        public static int active_listing_tickets_selling_empty_state_text = 0x7f140033;
        public static int active_listing_tickets_selling_empty_state_title = 0x7f140034;
        public static int active_listing_tickets_sold_empty_state_info = 0x7f140035;
        public static int active_listing_tickets_sold_empty_state_text = 0x7f140036;
        public static int active_listing_tickets_sold_empty_state_title = 0x7f140037;
        public static int back_button_content_description = 0x7f14007b;
        public static int choose_from_ticketmaster_tickets = 0x7f1400bb;
        public static int compare_your_ticket_price_with_other_available_tickets_in_the_market = 0x7f1400e1;
        public static int done = 0x7f14019b;
        public static int edit_listing = 0x7f1401bf;
        public static int event_has_passed = 0x7f1401fb;
        public static int event_ineligible_for_resale_copy = 0x7f1401fd;
        public static int event_ineligible_for_resale_title = 0x7f1401fe;
        public static int expired_tickets = 0x7f14023e;
        public static int fan_seller_search_cancel = 0x7f14024e;
        public static int fan_seller_sell_url_au = 0x7f140250;
        public static int fan_seller_sell_url_ca = 0x7f140251;
        public static int fan_seller_sell_url_nz = 0x7f140252;
        public static int find_tickets_purchased_on_other_site = 0x7f14027e;
        public static int find_your_event_body = 0x7f140280;
        public static int find_your_event_title = 0x7f140281;
        public static int for_sale = 0x7f140285;
        public static int get_more_info_body = 0x7f1402e7;
        public static int get_paid_body_au = 0x7f1402e8;
        public static int get_paid_body_na = 0x7f1402e9;
        public static int get_paid_body_nz = 0x7f1402ea;
        public static int get_paid_title = 0x7f1402eb;
        public static int how_it_works = 0x7f140332;
        public static int if_you_posted_tickets_to_sell_they_will_nappear_shortly_after_you_list_them = 0x7f140348;
        public static int info_icon_content_description = 0x7f14035c;
        public static int learn_how_it_works = 0x7f14036b;
        public static int list_your_ticket_body = 0x7f140375;
        public static int list_your_ticket_title = 0x7f140376;
        public static int loading = 0x7f14037d;
        public static int market_comparison = 0x7f1403f1;
        public static int no_tickets_cta = 0x7f14048b;
        public static int no_tickets_found = 0x7f14048c;
        public static int no_tickets_info = 0x7f14048d;
        public static int not_eligiable_for_sale = 0x7f140490;
        public static int once_your_tickets_sell_info = 0x7f1404aa;
        public static int payment_options_url = 0x7f14057e;
        public static int payout_per_ticket = 0x7f140580;
        public static int quick_and_easy_body = 0x7f14059d;
        public static int quick_and_easy_title = 0x7f14059e;
        public static int search_for_events = 0x7f1405c8;
        public static int see_all_current_tickets_for_sale = 0x7f1405d2;
        public static int see_details = 0x7f1405d3;
        public static int select_your_tickets_body = 0x7f1405d7;
        public static int select_your_tickets_title = 0x7f1405d8;
        public static int sell_details_poster_image_string = 0x7f1405db;
        public static int sell_tickets = 0x7f1405dc;
        public static int sell_tickets_from_any_site_body = 0x7f1405dd;
        public static int sell_tickets_from_any_site_body_au_nz = 0x7f1405de;
        public static int sell_tickets_from_any_site_title = 0x7f1405df;
        public static int sell_tickets_from_any_site_title_au_nz = 0x7f1405e0;
        public static int sell_your_tickets = 0x7f1405e1;
        public static int sell_yourt_tickets_with_us = 0x7f1405e2;
        public static int service_fees = 0x7f1405e4;
        public static int set_your_price_body = 0x7f1405ec;
        public static int set_your_price_body_au = 0x7f1405ed;
        public static int set_your_price_body_nz = 0x7f1405ee;
        public static int set_your_price_title = 0x7f1405ef;
        public static int sold_tickets = 0x7f140607;
        public static int step = 0x7f140627;
        public static int ticket_listing_price = 0x7f1406b1;
        public static int ticket_selling = 0x7f1406b2;
        public static int tickets_im_selling = 0x7f140826;
        public static int tickets_pending = 0x7f140878;
        public static int tickets_sold = 0x7f1408fb;
        public static int tm_sell = 0x7f140c1b;
        public static int unable_load_tickets = 0x7f140cff;
        public static int verify_seller_body = 0x7f140d12;
        public static int verify_seller_title = 0x7f140d13;
        public static int verify_your_payout_account = 0x7f140d14;
        public static int when_will_i_get_paid = 0x7f140d31;
        public static int you_ll_get_paid = 0x7f140d36;
    }

    public static final class style {
        private style() {
        }

        public static int Body_14_Regular = 0x7f150137;
        public static int Body_Regular = 0x7f150138;
        public static int Header_24_SemiBold = 0x7f150183;
        public static int Regular_16_Blue = 0x7f1501fd;
        public static int Text_Button_Style = 0x7f1503cc;
        public static int Text_Listing = 0x7f1503cd;
        public static int Title_14_AllCaps = 0x7f1504bc;
        public static int Title_16_SemiBold = 0x7f1504bd;
        public static int Title_20_SemiBold = 0x7f1504be;
        public static int Title_SemiBold = 0x7f1504c0;
        public static int button_text = 0x7f1506a5;
        public static int fan_sell_empty_info = 0x7f1506b7;
        public static int fan_sell_empty_title = 0x7f1506b8;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] roundedImageView = {
                0x7f040496
        };
        public static int roundedImageView_roundedBorderRadius = 0;
    }
}
