package com.dranotix.discoveryapi;

public final class R {
  private R() {
  }

  public static final class raw {
    public static int ae_category = 2131951616;

    public static int at_category = 2131951621;

    public static int au_category = 2131951623;

    public static int be_category = 2131951628;

    public static int ca_category = 2131951631;

    public static int ch_catgegory = 2131951634;

    public static int cz_category = 2131951637;

    public static int de_category = 2131951639;

    public static int dk_category = 2131951642;

    public static int es_category = 2131951646;

    public static int fi_category = 2131951649;

    public static int ie_category = 2131951658;

    public static int mx_category = 2131951708;

    public static int nl_category = 2131951713;

    public static int no_category = 2131951715;

    public static int nz_category = 2131951718;

    public static int pl_category = 2131951720;

    public static int se_category = 2131951727;

    public static int uk_category = 2131951731;

    public static int us_category = 2131951735;

    public static int za_category = 2131951737;

    private raw() {
    }
  }

  public static final class string {
    public static int app_tm_modern_accounts_scheme = 2132017257;

    public static int default_image = 2132017521;

    private string() {
    }
  }
}
