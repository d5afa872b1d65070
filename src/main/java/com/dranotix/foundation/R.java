package com.dranotix.foundation;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int accessible_gedp = 2131230860;

    public static int bookmark_filled = 2131230968;

    public static int bookmark_unfilled = 2131230969;

    public static int calendar_gedp = 2131230999;

    public static int heart_filled = 2131231257;

    public static int heart_unfilled = 2131231260;

    public static int info_gedp = 2131231438;

    public static int more_gedp = 2131231512;

    public static int share_gedp = 2131231739;

    private drawable() {
    }
  }

  public static final class string {
    public static int app_tm_modern_accounts_scheme = 2132017257;

    private string() {
    }
  }
}
