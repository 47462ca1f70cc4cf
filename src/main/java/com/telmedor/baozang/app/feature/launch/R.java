package com.telmedor.baozang.app.feature.launch;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_add_to_cart = 2131230928;

    public static int ic_book_writer = 2131230932;

    public static int ic_dev_productivity = 2131230954;

    public static int ic_home_screen = 2131230971;

    private drawable() {
    }
  }

  public static final class string {
    public static int app_copyright = 2131820607;

    public static int app_name_splash = 2131820609;

    public static int guide_continue = 2131820830;

    public static int guide_page_1_desc = 2131820831;

    public static int guide_page_1_title = 2131820832;

    public static int guide_page_2_desc = 2131820833;

    public static int guide_page_2_title = 2131820834;

    public static int guide_page_3_desc = 2131820835;

    public static int guide_page_3_title = 2131820836;

    public static int guide_page_4_desc = 2131820837;

    public static int guide_page_4_title = 2131820838;

    public static int guide_skip = 2131820839;

    public static int guide_start_experience = 2131820840;

    private string() {
    }
  }
}
