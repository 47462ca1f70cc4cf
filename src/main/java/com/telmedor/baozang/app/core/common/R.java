package com.telmedor.baozang.app.core.common;

public final class R {
  private R() {
  }

  public static final class string {
    public static int order_status_all = 2131820999;

    public static int order_status_canceled_timeout = 2131821004;

    public static int order_status_complete = 2131821005;

    public static int order_status_delay_delivery = 2131821006;

    public static int order_status_pending_delivery = 2131821008;

    public static int order_status_pending_payment = 2131821009;

    public static int order_status_pending_receipt = 2131821010;

    public static int order_status_pending_submit_receive = 2131821011;

    public static int order_status_pending_verify = 2131821012;

    public static int order_status_receive = 2131821013;

    public static int order_status_receiver = 2131821014;

    public static int order_status_sender = 2131821017;

    public static int order_status_un_receive = 2131821018;

    public static int order_status_unknown = 2131821019;

    private string() {
    }
  }
}
