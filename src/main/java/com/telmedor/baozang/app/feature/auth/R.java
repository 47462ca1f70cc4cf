package com.telmedor.baozang.app.feature.auth;

public final class R {
  private R() {
  }

  public static final class string {
    public static int account_login = 2131820581;

    public static int alipay = 2131820599;

    public static int app_name = 2131820608;

    public static int one_click_login = 2131820976;

    public static int other_login_methods = 2131821022;

    public static int password_hint = 2131821023;

    public static int sms_login = 2131821210;

    public static int sms_not_available = 2131821211;

    public static int use_third_party_login = 2131821252;

    public static int wechat = 2131821264;

    private string() {
    }
  }
}
