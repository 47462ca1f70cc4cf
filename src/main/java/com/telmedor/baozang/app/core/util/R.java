package com.telmedor.baozang.app.core.util;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_error = 2131230963;

    public static int ic_success = 2131231008;

    public static int ic_warning = 2131231016;

    public static int toast_error_bg = 2131231033;

    public static int toast_success_bg = 2131231034;

    public static int toast_warn_bg = 2131231035;

    private drawable() {
    }
  }

  public static final class layout {
    public static int toast_error = 2131558458;

    public static int toast_success = 2131558459;

    public static int toast_warn = 2131558460;

    private layout() {
    }
  }

  public static final class raw {
    public static int receive = 2131755012;

    public static int send = 2131755013;

    private raw() {
    }
  }
}
