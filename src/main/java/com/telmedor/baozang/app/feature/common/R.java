package com.telmedor.baozang.app.feature.common;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int avatar = 2131230813;

    public static int ic_close = 2131230945;

    public static int ic_flashlight_on = 2131230967;

    public static int ic_more_vertical = 2131230986;

    private drawable() {
    }
  }

  public static final class string {
    public static int about_app_name = 2131820572;

    public static int about_privacy_policy = 2131820574;

    public static int about_title = 2131820575;

    public static int about_user_agreement = 2131820576;

    public static int about_version = 2131820577;

    public static int about_version_code = 2131820578;

    public static int call = 2131820617;

    public static int contact_phone = 2131820682;

    public static int courier = 2131820704;

    public static int express_company = 2131820793;

    public static int logistics_info = 2131820884;

    public static int logistics_number = 2131820885;

    public static int logistics_trace = 2131821270;

    public static int logistics_track = 2131820886;

    public static int order_logistics = 2131820986;

    public static int privacy_policy_title = 2131821101;

    public static int settings_about_app = 2131821173;

    public static int settings_account_security = 2131821174;

    public static int settings_app_guide = 2131821175;

    public static int settings_cache_size = 2131821176;

    public static int settings_clear_cache = 2131821177;

    public static int settings_dark_mode = 2131821178;

    public static int settings_dark_mode_dark = 2131821179;

    public static int settings_dark_mode_follow_system = 2131821180;

    public static int settings_dark_mode_light = 2131821181;

    public static int settings_dynamic_color = 2131821182;

    public static int settings_dynamic_color_desc = 2131821183;

    public static int settings_feedback = 2131821184;

    public static int settings_hide_splash = 2131821185;

    public static int settings_hide_splash_desc = 2131821186;

    public static int settings_language = 2131821187;

    public static int settings_language_chinese = 2131821188;

    public static int settings_section_appearance = 2131821189;

    public static int settings_section_general = 2131821190;

    public static int settings_section_other = 2131821191;

    public static int settings_section_privacy = 2131821192;

    public static int settings_theme_color = 2131821193;

    public static int settings_theme_color_default = 2131821194;

    public static int settings_theme_color_green = 2131821195;

    public static int settings_theme_color_orange = 2131821196;

    public static int settings_theme_color_purple = 2131821197;

    public static int settings_theme_color_red = 2131821198;

    public static int settings_title = 2131821199;

    public static int transport_time = 2131821243;

    public static int unknown_express = 2131821247;

    public static int user_agreement_title = 2131821254;

    public static int web_menu_open_browser = 2131821260;

    public static int web_menu_refresh = 2131821261;

    public static int web_more_options = 2131821262;

    public static int web_title = 2131821263;

    private string() {
    }
  }
}
