package com.dranotix.core.ui.sdk;

public final class R {
  private R() {}

  public static final class font {
    public static int source_sans_3_black = 2131296264;

    public static int source_sans_3_black_italic = 2131296265;

    public static int source_sans_3_bold = 2131296266;

    public static int source_sans_3_bold_italic = 2131296267;

    public static int source_sans_3_extra_bold = 2131296268;

    public static int source_sans_3_extra_bold_italic = 2131296269;

    public static int source_sans_3_extra_light = 2131296270;

    public static int source_sans_3_extra_light_italic = 2131296271;

    public static int source_sans_3_italic = 2131296272;

    public static int source_sans_3_light = 2131296273;

    public static int source_sans_3_light_italic = 2131296274;

    public static int source_sans_3_medium = 2131296275;

    public static int source_sans_3_medium_italic = 2131296276;

    public static int source_sans_3_regular = 2131296277;

    public static int source_sans_3_semi_bold = 2131296278;

    public static int source_sans_3_semi_bold_italic = 2131296279;

    private font() {}
  }
}
