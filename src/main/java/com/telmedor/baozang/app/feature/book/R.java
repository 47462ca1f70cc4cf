package com.telmedor.baozang.app.feature.book;

public final class R {
  private R() { }

  public static final class drawable {
    private drawable() { }

    public static int ic_add = 2131230926;

    public static int ic_add_circle = 2131230927;
  }

  public static final class string {
    private string() { }

    public static int share_offline = 2131821202;

    public static int share_success = 2131821203;
  }
}
