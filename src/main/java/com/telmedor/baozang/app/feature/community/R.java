package com.telmedor.baozang.app.feature.community;

public final class R {
  private R() {}

  public static final class string {
    /**
     * 社区标题
     */
    public static int community_title = 2131820667;

    private string() {}
  }
}
