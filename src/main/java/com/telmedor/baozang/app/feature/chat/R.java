package com.telmedor.baozang.app.feature.chat;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_add_circle = 2131230927;

    public static int ic_circle_notifications = 2131230944;

    public static int ic_error = 2131230963;

    private drawable() {
    }
  }

  public static final class string {
    public static int back_to_bottom = 2131820613;

    public static int copy_success = 2131820684;

    public static int forward_not_ready = 2131820808;

    public static int forward_success = 2131820809;

    public static int forward_to = 2131820810;

    public static int points_transfer_amount_label = 2131821082;

    public static int points_transfer_balance = 2131821083;

    public static int points_transfer_cancel = 2131821084;

    public static int points_transfer_confirm = 2131821085;

    public static int points_transfer_dialog_content = 2131821086;

    public static int points_transfer_dialog_title = 2131821087;

    public static int points_transfer_failed = 2131821088;

    public static int points_transfer_insufficient = 2131821089;

    public static int points_transfer_invalid_amount = 2131821090;

    public static int points_transfer_remark_hint = 2131821091;

    public static int points_transfer_success = 2131821092;

    public static int points_transfer_title = 2131821093;

    public static int points_transfer_to = 2131821094;

    public static int points_transfer_unit = 2131821095;

    public static int select_a_chat = 2131821155;

    public static int stranger = 2131821227;

    private string() {
    }
  }
}
