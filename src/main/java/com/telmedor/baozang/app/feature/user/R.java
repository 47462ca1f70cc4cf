package com.telmedor.baozang.app.feature.user;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int ic_delete_fill = 2131230953;

    public static int ic_edit_fill = 2131230957;
  }

  public static final class string {
    private string() {}

    public static int about = 2131820571;

    public static int about_fuxibaozang = 2131820573;

    public static int add_address = 2131820586;

    public static int address_add_new = 2131820593;

    public static int address_list_title = 2131820597;

    public static int avatar = 2131820612;

    public static int cancel = 2131820626;

    public static int change_password = 2131820631;

    public static int clear_with_count = 2131820641;

    public static int confirm = 2131820671;

    public static int confirm_password = 2131820674;

    public static int contact_person = 2131820681;

    public static int default_address_tip = 2131820709;

    public static int delete_address = 2131820715;

    public static int delete_address_confirm = 2131820716;

    public static int detail_address = 2131820719;

    public static int edit_address = 2131820726;

    public static int email = 2131820727;

    public static int enter_confirm_password = 2131820740;

    public static int enter_new_password = 2131820741;

    public static int enter_phone = 2131820742;

    public static int footprint_title = 2131820805;

    public static int i_am_helper = 2131820852;

    public static int input_confirm_new_password = 2131820858;

    public static int input_new_password = 2131820860;

    public static int logout = 2131820887;

    public static int new_password = 2131820962;

    public static int nickname = 2131820963;

    public static int not_bound = 2131820968;

    public static int not_set = 2131820972;

    public static int ok = 2131820974;

    public static int open_avatar = 2131820978;

    public static int open_info = 2131820979;

    public static int open_nickname = 2131820980;

    public static int other = 2131821021;

    public static int phone = 2131821037;

    public static int phone_number = 2131821040;

    public static int please_input_contact = 2131821044;

    public static int please_input_phone = 2131821045;

    public static int please_select_region = 2131821048;

    public static int profile_title = 2131821103;

    public static int region = 2131821135;

    public static int save_address = 2131821147;

    public static int security = 2131821153;

    public static int set_default_address = 2131821170;

    public static int street_number_etc = 2131821228;
  }
}
