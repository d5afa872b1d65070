package com.dranotix.mobile.foryou;

public final class R {
  private R() {}

  public static final class drawable {
    public static int coldplay = 2131231031;

    public static int custom_divider = 2131231063;

    public static int ic_add_favs = 2131231273;

    public static int ic_close = 2131231303;

    public static int ic_favorite_circle = 2131231326;

    public static int ic_for_you_background = 2131231327;

    public static int ic_for_you_gradient = 2131231328;

    public static int ic_for_you_overflow = 2131231329;

    public static int ic_gradient_copy = 2131231332;

    public static int ic_location = 2131231347;

    public static int ic_share = 2131231374;

    public static int ic_view_all_favs = 2131231385;

    public static int juanito = 2131231449;

    public static int juanito_2 = 2131231450;

    public static int for_you_image = 2131231232;

    public static int for_you_back_arrow = 2131231229;

    public static int rounded_view = 2131231704;

    public static int rounded_view_more_love = 2131231705;

    public static int your_favs_card_border = 2131232207;

    private drawable() {}
  }

  public static final class layout {
    public static int all_events_fragment_coordinator = 2131624010;

    public static int for_you_context_callout_layout = 2131624105;

    public static int for_you_featured_attraction = 2131624106;

    public static int for_you_fragment = 2131624107;

    public static int for_you_more_love_item = 2131624108;

    public static int for_you_more_love_nested_layout = 2131624109;

    public static int for_you_more_love_parent_layout = 2131624110;

    public static int for_you_toolbar = 2131624111;

    public static int just_announced = 2131624167;

    public static int just_announced_item = 2131624168;

    public static int no_events_layout = 2131624286;

    public static int overflow_page_bottom_sheet = 2131624356;

    public static int overflow_page_line_up_item = 2131624357;
    public static int view_all_filter_recycler_view_item = 2131624573;

    public static int we_think_you_love_filter_recycler_view_item = 2131624576;

    public static int we_think_you_love_recycler_view_item = 2131624577;

    public static int your_favorites_recycler_view_item = 2131624580;

    public static int your_favorites_recyclerview_footer_item = 2131624581;

    public static int your_favorites_recylcerview_header_item = 2131624582;

    private layout() {}
  }

  public static final class id {
    public static int app_layout = 2131427556;

    public static int border = 2131427646;

    public static int btn_add_fav = 2131427677;

    public static int btn_featured_overflow = 2131427684;

    public static int btn_for_you = 2131427685;

    public static int btn_we_think_you_love_overflow = 2131427695;

    public static int bttn_event_filter = 2131427697;

    public static int bttn_layout = 2131427698;

    public static int callouts_layout = 2131427711;

    public static int card_featured = 2131427719;

    public static int chip_date = 2131427761;

    public static int chip_footer = 2131427762;

    public static int chip_header = 2131427763;

    public static int chip_location = 2131427764;

    public static int closeButton = 2131427778;

    public static int collapsing_toolbar = 2131427794;

    public static int container_layout = 2131427819;

    public static int context_callout = 2131427825;

    public static int context_layout = 2131427826;

    public static int cv_featured_attraction = 2131427858;

    public static int cv_your_favorites = 2131427859;

    public static int dividerLineUpVenueInfo = 2131427942;

    public static int dividerVenueInfoSeeTickets = 2131427943;

    public static int empty_list_layout = 2131427983;

    public static int eventLocationTextView = 2131428006;

    public static int eventNameTextView = 2131428008;

    public static int eventPlaceTextView = 2131428009;

    public static int filter_layout = 2131428110;

    public static int for_you_empty_note = 2131428130;

    public static int for_you_empty_title = 2131428131;

    public static int for_you_location_toolbar_container = 2131428132;

    public static int for_you_title = 2131428134;

    public static int for_you_tool_bar = 2131428135;

    public static int guideline = 2131428189;

    public static int im_overflow_page_line_up_item = 2131428260;
    public static int im_overflow_page_line_up_item_card = 2131428261;
    public static int im_we_think_you_love_artist_image = 2131428262;
    public static int im_your_favorites_artist_image = 2131428263;

    public static int iv_callout_img = 2131428331;

    public static int iv_fav_icon = 2131428336;

    public static int iv_featured_attraction = 2131428337;
    public static int iv_for_you_icon = 2131428338;

    public static int iv_more_love_img = 2131428349;

    public static int iv_rv_header_fav = 2131428352;

    public static int layout_more_to_love = 2131428362;

    public static int lineUpLabelTextView = 2131428379;

    public static int line_up_containter = 2131428380;

    public static int loading_layout = 2131428421;

    public static int main_content = 2131428445;

    public static int more_love_item_layout = 2131428531;

    public static int no_events_layout = 2131428605;

    public static int on_sale_layout = 2131428631;

    public static int overflow_page_line_up_title = 2131428740;

    public static int papi = 2131428748;

    public static int rvLineUp = 2131428889;

    public static int rv_more_to_love = 2131428895;

    public static int rv_more_to_love_parent = 2131428896;

    public static int rv_on_sale = 2131428897;

    public static int rv_we_think_you_love = 2131428901;

    public static int rv_youll_love = 2131428902;

    public static int rv_your_favorites = 2131428903;

    public static int seeTicketsBtn = 2131428983;

    public static int shareButton = 2131429014;

    public static int sv_for_you = 2131429116;

    public static int tb_for_you = 2131429147;

    public static int tm_splash_animation = 2131429781;

    public static int tv_all_events_loading_header = 2131429817;

    public static int tv_announce_body = 2131429819;

    public static int tv_announce_header = 2131429820;

    public static int tv_artist = 2131429821;

    public static int tv_callout_text = 2131429840;

    public static int tv_empty = 2131429866;

    public static int tv_favorite_title = 2131429869;


    public static int tv_featured_attraction_name = 2131429870;

    public static int tv_featured_venue_location = 2131429871;

    public static int tv_genre = 2131429874;

    public static int tv_header = 2131429880;

    public static int tv_location = 2131429895;

    public static int tv_sub_header = 2131429929;

    public static int tv_we_think_you_love_event_city = 2131429951;
    public static int tv_we_think_you_love_event_name = 2131429952;
    public static int tv_we_think_you_love_event_venue = 2131429953;

    public static int tv_we_think_you_love_header = 2131429954;

    public static int tv_we_think_you_love_sub_header = 2131429955;

    public static int tv_your_favorites_header = 2131429956;

    public static int venueInfoIcon = 2131430047;

    public static int venueInfoLabelTextView = 2131430048;

    public static int you_love_container = 2131430145;

    public static int you_love_containter = 2131430146;

    public static int your_favorites_layout = 2131430149;

    public static int iv_just_announced_image = 2131443712;

    public static int tv_just_announced_name = 2131443713;

    public static int tv_just_announced_venue = 2131443714;

    public static int tv_no_events_title = 2131443715;

    private id() {}
  }

  public static final class string {
    public static int add_more_favorites = 2132017217;

    public static int add_your_favorites = 2132017220;

    public static int all_events = 2132017225;

    public static int based_on = 2132017285;

    public static int because_of_favorites = 2132017286;

    public static int because_you_like = 2132017287;

    public static int change_location_events = 2132017332;

    public static int empty_string = 2132017608;

    public static int filter_events = 2132017779;
    public static int find_event_for_you = 2132017785;

    public static int finding_event_for_you = 2132017795;

    public static int for_you = 2132017798;

    public static int for_you_add_favorites = 2132017799;

    public static int for_you_event_city_state = 2132017800;

    public static int for_you_event_city_state_2 = 2132017801;

    public static int for_you_event_date_time = 2132017802;

    public static int for_you_event_venue_city_state = 2132017803;

    public static int for_you_filter_all = 2132017804;

    public static int for_you_filter_concerts = 2132017805;

    public static int for_you_filter_favorites = 2132017806;
    public static int for_you_filter_sports = 2132017807;
    public static int for_you_filter_theater = 2132017808;

    public static int for_you_overflow_line_up = 2132017809;

    public static int for_you_overflow_see_tickets = 2132017810;

    public static int for_you_overflow_venue_info = 2132017811;

    public static int for_you_view_all_favorites = 2132017812;

    public static int for_you_your_favorite_artist = 2132017813;

    public static int fresh_events_based_on_your_favorites = 2132017816;

    public static int get_personalized_experience = 2132017900;

    public static int image_for_attraction = 2132017994;
    public static int just_announced = 2132018022;
    public static int more_to_love_subtitle = 2132018199;

    public static int more_to_love_title = 2132018200;

    public static int must_refresh_token = 2132018264;

    public static int no_events_add_more_favorites = 2132018297;

    public static int no_events_add_more_to_unlock_favorites = 2132018298;

    public static int no_events_title = 2132018304;

    public static int on_a_roll = 2132018333;

    public static int score_the_best_seats = 2132018618;

    public static int sorry_no_events = 2132018697;

    public static int tm_log_in_button_label = 2132019993;

    public static int try_adding_some_more_favorite = 2132020438;

    public static int view_all_events = 2132020504;

    public static int we_think_you_ll_love = 2132020521;

    public static int you_like_artist = 2132020533;
    public static int your_favorites = 2132020537;

    private string() {}
  }

  public static final class style {

    public static int captionOnly = 2132084392;

    public static int ShapeAppearanceOverlay_Avatar = 2132083293;

    public static int ShapeAppearanceOverlay_MoreToLoveHeaderImage = 2132083313;

    public static int AppBottomSheetDialogTheme = 2132082705;

    public static int AppModalStyle = 2132082706;

    public static int AppTheme = 2132082707;

    private style() {}
  }

  public static final class color {
    public static int filter_butt = 2131099819;

    public static int filter_text = 2131099820;

    private color() {}
  }
}
