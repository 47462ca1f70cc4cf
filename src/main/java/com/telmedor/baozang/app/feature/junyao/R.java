package com.telmedor.baozang.app.feature.junyao;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_navigation = 2131230988;

    public static int ic_phone = 2131230991;

    public static int ic_share_triangle = 2131231004;

    private drawable() {
    }
  }

  public static final class string {
    public static int junyao_page_title = 2131820865;

    private string() {
    }
  }
}
