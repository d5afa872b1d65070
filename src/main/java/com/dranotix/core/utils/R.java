package com.dranotix.core.utils;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 2130968641;

    public static int font = 2130969155;

    public static int fontProviderAuthority = 2130969157;

    public static int fontProviderCerts = 2130969158;

    public static int fontProviderFallbackQuery = 2130969159;

    public static int fontProviderFetchStrategy = 2130969160;

    public static int fontProviderFetchTimeout = 2130969161;

    public static int fontProviderPackage = 2130969162;

    public static int fontProviderQuery = 2130969163;

    public static int fontProviderSystemFontFamily = 2130969164;

    public static int fontStyle = 2130969165;

    public static int fontVariationSettings = 2130969166;

    public static int fontWeight = 2130969167;

    public static int lStar = 2130969320;

    public static int nestedScrollViewStyle = 2130969603;

    public static int queryPatterns = 2130969703;

    public static int shortcutMatchRequired = 2130969792;

    public static int ttcIndex = 2130970245;

    private attr() {}
  }

  public static final class color {
    public static int androidx_core_ripple_material_light = 2131099688;

    public static int androidx_core_secondary_text_default_material_light = 2131099689;

    public static int call_notification_answer_color = 2131099731;

    public static int call_notification_decline_color = 2131099732;

    public static int notification_action_color_filter = 2131100560;

    public static int notification_icon_bg_color = 2131100561;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165364;

    public static int compat_button_inset_vertical_material = 2131165365;

    public static int compat_button_padding_horizontal_material = 2131165366;

    public static int compat_button_padding_vertical_material = 2131165367;

    public static int compat_control_corner_material = 2131165368;

    public static int compat_notification_large_icon_max_height = 2131165369;

    public static int compat_notification_large_icon_max_width = 2131165370;

    public static int notification_action_icon_size = 2131166263;

    public static int notification_action_text_size = 2131166264;

    public static int notification_big_circle_margin = 2131166265;

    public static int notification_content_margin_start = 2131166266;

    public static int notification_large_icon_height = 2131166267;

    public static int notification_large_icon_width = 2131166268;

    public static int notification_main_column_padding_top = 2131166269;

    public static int notification_media_narrow_margin = 2131166270;

    public static int notification_right_icon_size = 2131166271;

    public static int notification_right_side_padding_top = 2131166272;

    public static int notification_small_icon_background_padding = 2131166273;

    public static int notification_small_icon_size_as_large = 2131166274;

    public static int notification_subtext_size = 2131166275;

    public static int notification_top_pad = 2131166276;

    public static int notification_top_pad_large_text = 2131166277;

    private dimen() {}
  }

  public static final class drawable {
    public static int ic_call_answer = 2131231288;

    public static int ic_call_answer_low = 2131231289;

    public static int ic_call_answer_video = 2131231290;

    public static int ic_call_answer_video_low = 2131231291;

    public static int ic_call_decline = 2131231292;

    public static int ic_call_decline_low = 2131231293;

    public static int notification_action_background = 2131231578;

    public static int notification_bg = 2131231579;

    public static int notification_bg_low = 2131231580;

    public static int notification_bg_low_normal = 2131231581;

    public static int notification_bg_low_pressed = 2131231582;

    public static int notification_bg_normal = 2131231583;

    public static int notification_bg_normal_pressed = 2131231584;

    public static int notification_icon_background = 2131231587;

    public static int notification_oversize_large_icon_bg = 2131231588;

    public static int notification_template_icon_bg = 2131231589;

    public static int notification_template_icon_low_bg = 2131231590;

    public static int notification_tile_bg = 2131231591;

    public static int notify_panel_notification_icon_bg = 2131231593;

    private drawable() {}
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 2131427411;

    public static int accessibility_custom_action_0 = 2131427412;

    public static int accessibility_custom_action_1 = 2131427413;

    public static int accessibility_custom_action_10 = 2131427414;

    public static int accessibility_custom_action_11 = 2131427415;

    public static int accessibility_custom_action_12 = 2131427416;

    public static int accessibility_custom_action_13 = 2131427417;

    public static int accessibility_custom_action_14 = 2131427418;

    public static int accessibility_custom_action_15 = 2131427419;

    public static int accessibility_custom_action_16 = 2131427420;

    public static int accessibility_custom_action_17 = 2131427421;

    public static int accessibility_custom_action_18 = 2131427422;

    public static int accessibility_custom_action_19 = 2131427423;

    public static int accessibility_custom_action_2 = 2131427424;

    public static int accessibility_custom_action_20 = 2131427425;

    public static int accessibility_custom_action_21 = 2131427426;

    public static int accessibility_custom_action_22 = 2131427427;

    public static int accessibility_custom_action_23 = 2131427428;

    public static int accessibility_custom_action_24 = 2131427429;

    public static int accessibility_custom_action_25 = 2131427430;

    public static int accessibility_custom_action_26 = 2131427431;

    public static int accessibility_custom_action_27 = 2131427432;

    public static int accessibility_custom_action_28 = 2131427433;

    public static int accessibility_custom_action_29 = 2131427434;

    public static int accessibility_custom_action_3 = 2131427435;

    public static int accessibility_custom_action_30 = 2131427436;

    public static int accessibility_custom_action_31 = 2131427437;

    public static int accessibility_custom_action_4 = 2131427438;

    public static int accessibility_custom_action_5 = 2131427439;

    public static int accessibility_custom_action_6 = 2131427440;

    public static int accessibility_custom_action_7 = 2131427441;

    public static int accessibility_custom_action_8 = 2131427442;

    public static int accessibility_custom_action_9 = 2131427443;

    public static int action_container = 2131427481;

    public static int action_divider = 2131427483;

    public static int action_image = 2131427486;

    public static int action_text = 2131427496;

    public static int actions = 2131427498;

    public static int async = 2131427570;

    public static int blocking = 2131427643;

    public static int chronometer = 2131427765;

    public static int dialog_button = 2131427900;

    public static int edit_text_id = 2131427975;

    public static int forever = 2131428137;

    public static int hide_ime_id = 2131428213;

    public static int icon = 2131428252;

    public static int icon_group = 2131428254;

    public static int info = 2131428294;

    public static int italic = 2131428312;

    public static int line1 = 2131428377;

    public static int line3 = 2131428378;

    public static int normal = 2131428610;

    public static int notification_background = 2131428615;

    public static int notification_main_column = 2131428616;

    public static int notification_main_column_container = 2131428617;

    public static int right_icon = 2131428880;

    public static int right_side = 2131428881;

    public static int tag_accessibility_actions = 2131429129;

    public static int tag_accessibility_clickable_spans = 2131429130;

    public static int tag_accessibility_heading = 2131429131;

    public static int tag_accessibility_pane_title = 2131429132;

    public static int tag_compat_insets_dispatch = 2131429133;

    public static int tag_on_apply_window_listener = 2131429134;

    public static int tag_on_receive_content_listener = 2131429135;

    public static int tag_on_receive_content_mime_types = 2131429136;

    public static int tag_screen_reader_focusable = 2131429137;

    public static int tag_state_description = 2131429138;

    public static int tag_system_bar_state_monitor = 2131429139;

    public static int tag_transition_group = 2131429140;

    public static int tag_unhandled_key_event_manager = 2131429141;

    public static int tag_unhandled_key_listeners = 2131429142;

    public static int tag_window_insets_animation_callback = 2131429143;

    public static int text = 2131429153;

    public static int text2 = 2131429154;

    public static int time = 2131429755;

    public static int title = 2131429759;

    public static int view_tree_disjoint_parent = 2131430099;

    public static int view_tree_lifecycle_owner = 2131430100;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131492939;

    private integer() {}
  }

  public static final class layout {
    public static int custom_dialog = 2131624034;

    public static int ime_base_split_test_activity = 2131624158;

    public static int ime_secondary_split_test_activity = 2131624159;

    public static int notification_action = 2131624287;

    public static int notification_action_tombstone = 2131624288;

    public static int notification_template_custom_big = 2131624297;

    public static int notification_template_icon_group = 2131624298;

    public static int notification_template_part_chronometer = 2131624302;

    public static int notification_template_part_time = 2131624303;

    private layout() {}
  }

  public static final class string {
    public static int call_notification_answer_action = 2132017302;

    public static int call_notification_answer_video_action = 2132017303;

    public static int call_notification_decline_action = 2132017304;

    public static int call_notification_hang_up_action = 2132017305;

    public static int call_notification_incoming_text = 2132017306;

    public static int call_notification_ongoing_text = 2132017307;

    public static int call_notification_screening_text = 2132017308;

    public static int status_bar_notification_info_overflow = 2132018725;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132083402;

    public static int TextAppearance_Compat_Notification_Info = 2132083403;

    public static int TextAppearance_Compat_Notification_Line2 = 2132083405;

    public static int TextAppearance_Compat_Notification_Time = 2132083408;

    public static int TextAppearance_Compat_Notification_Title = 2132083410;

    public static int Widget_Compat_NotificationActionContainer = 2132083999;

    public static int Widget_Compat_NotificationActionText = 2132084000;

    private style() {}
  }

  public static final class styleable {
    public static int Capability_queryPatterns;

    public static int Capability_shortcutMatchRequired = 1;

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int FontFamilyFont_android_font;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamilyProviderFallback_fontProviderQuery;

    public static int FontFamilyProviderFallback_fontProviderSystemFontFamily = 1;

    public static int FontFamilyProviderFallback_fontVariationSettings = 2;

    public static int FontFamily_fontProviderAuthority;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int GradientColorItem_android_color;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] Capability = {
      2130969703, 2130969792
    };

    public static int[] ColorStateListItem = {
      16843173, 16843551, 16844359, 2130968641, 2130969320
    };

    public static int[] FontFamily = {
      2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
      2130969163, 2130969164
    };

    public static int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969155,
      2130969165, 2130969166, 2130969167, 2130970245
    };

    public static int[] FontFamilyProviderFallback = {
      2130969163, 2130969164, 2130969166
    };

    public static int[] GradientColor = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
      16844048, 16844049, 16844050, 16844051
    };

    public static int[] GradientColorItem = {
      16843173, 16844052
    };

    private styleable() {}
  }
}
