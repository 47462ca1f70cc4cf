package com.telmedor.baozang.app.core.designsystem;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_left = 2131230976;

    public static int ic_logo = 2131230980;

    public static int ic_right = 2131230999;
  }
}
