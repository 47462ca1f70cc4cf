package com.telmedor.baozang.app.feature.cart;

public final class R {
  private R() {
  }

  public static final class string {
    public static int cart = 2131820628;

    public static int cart_empty = 2131820629;

    public static int complete = 2131820668;

    public static int delete = 2131820714;

    public static int delete_count = 2131820717;

    public static int edit = 2131820725;

    public static int get_selected_goods_failed = 2131820813;

    public static int go_shopping = 2131820819;

    public static int please_select_settlement_goods = 2131821049;

    public static int price_format = 2131821098;

    public static int select_all = 2131821157;

    public static int settle_account = 2131821200;

    public static int settle_account_count = 2131821201;

    public static int total = 2131821241;

    private string() {
    }
  }
}
