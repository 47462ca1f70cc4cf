package com.telmedor.baozang.app.feature.teaspace;

public final class R {

  private R() {}

  public static final class drawable {
    public static int ic_navigation = 2131230988;

    public static int ic_phone = 2131230991;

    public static int ic_share_triangle = 2131231004;

    private drawable() {}
  }

  public static final class string {
    public static int share_offline = 2131821202;

    public static int share_success = 2131821203;

    private string() {}
  }
}
