package com.telmedor.baozang.app.feature.order;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_money = 2131230985;

    public static int ic_shop = 2131231005;

    private drawable() {
    }
  }

  public static final class string {
    public static int actual_payment = 2131820585;

    public static int alipay = 2131820599;

    public static int cancel = 2131820626;

    public static int cancel_order = 2131820627;

    public static int comment_now = 2131820645;

    public static int comment_placeholder = 2131820646;

    public static int comment_submit_success = 2131820647;

    public static int confirm = 2131820671;

    public static int confirm_delete_order = 2131820672;

    public static int confirm_receipt = 2131820675;

    public static int confirm_receipt_message = 2131820676;

    public static int confirm_receive = 2131820677;

    public static int copy = 2131820683;

    public static int coupon = 2131820686;

    public static int coupon_discount = 2131820689;

    public static int coupon_select = 2131820696;

    public static int delete_order = 2131820718;

    public static int discount_amount = 2131820720;

    public static int go_to_comment = 2131820820;

    public static int go_to_pay = 2131820821;

    public static int goods_total_price = 2131820829;

    public static int none = 2131820966;

    public static int not_paid = 2131820970;

    public static int order_comment = 2131820981;

    public static int order_confirm = 2131820982;

    public static int order_detail = 2131820983;

    public static int order_info = 2131820984;

    public static int order_list = 2131820985;

    public static int order_number = 2131820987;

    public static int order_pay = 2131820988;

    public static int order_pay_button = 2131820989;

    public static int order_pay_button_with_price = 2131820990;

    public static int order_pay_tip = 2131820991;

    public static int order_refund = 2131820992;

    public static int order_refund_button = 2131820993;

    public static int order_remark = 2131820994;

    public static int order_remark_label = 2131820995;

    public static int order_remark_placeholder = 2131820996;

    public static int order_remark_title = 2131820997;

    public static int order_status_after_sale = 2131820998;

    public static int order_status_all = 2131820999;

    public static int order_status_canceled_admin = 2131821000;

    public static int order_status_canceled_no_payment = 2131821001;

    public static int order_status_canceled_payment = 2131821002;

    public static int order_status_canceled_rejection = 2131821003;

    public static int order_status_canceled_timeout = 2131821004;

    public static int order_status_complete = 2131821005;

    public static int order_status_delay_delivery = 2131821006;

    public static int order_status_pending_comment = 2131821007;

    public static int order_status_pending_delivery = 2131821008;

    public static int order_status_pending_payment = 2131821009;

    public static int order_status_pending_receipt = 2131821010;

    public static int order_status_pending_submit_receive = 2131821011;

    public static int order_status_pending_verify = 2131821012;

    public static int order_status_refunded = 2131821015;

    public static int order_status_refunding = 2131821016;

    public static int order_status_unknown = 2131821019;

    public static int order_time = 2131821020;

    public static int pay_method_alipay = 2131821025;

    public static int pay_method_points = 2131821026;

    public static int pay_method_wechat = 2131821027;

    public static int pay_now = 2131821028;

    public static int payment_cancel = 2131821029;

    public static int payment_failed = 2131821030;

    public static int payment_method = 2131821031;

    public static int payment_success = 2131821032;

    public static int payment_time = 2131821033;

    public static int please_fill_comment = 2131821042;

    public static int please_rate = 2131821046;

    public static int please_select = 2131821047;

    public static int price_detail = 2131821097;

    public static int purchase_goods = 2131821106;

    public static int rating_average = 2131821111;

    public static int rating_excellent = 2131821112;

    public static int rating_good = 2131821113;

    public static int rating_poor = 2131821114;

    public static int rating_very_poor = 2131821115;

    public static int rebuy = 2131821116;

    public static int rebuy_now = 2131821117;

    public static int refund_amount = 2131821125;

    public static int refund_apply_time = 2131821126;

    public static int refund_info = 2131821127;

    public static int refund_reason = 2131821128;

    public static int refund_reject_reason = 2131821129;

    public static int refund_status = 2131821130;

    public static int refund_status_applying = 2131821131;

    public static int refund_status_refunded = 2131821132;

    public static int refund_status_rejected = 2131821133;

    public static int refund_status_unknown = 2131821134;

    public static int rob_reduce_amount = 2131821144;

    public static int select_address = 2131821156;

    public static int select_cancel_reason = 2131821158;

    public static int select_coupon = 2131821159;

    public static int select_goods_to_buy = 2131821160;

    public static int select_goods_to_comment = 2131821161;

    public static int submit = 2131821229;

    public static int submit_comment = 2131821230;

    public static int submit_order = 2131821231;

    public static int submitting = 2131821232;

    public static int total = 2131821241;

    public static int total_items = 2131821242;

    public static int unpaid = 2131821249;

    public static int view_logistics = 2131821258;

    public static int wechat = 2131821264;

    public static int wechat_pay = 2131821265;

    public static int wechat_pay_title = 2131821266;

    private string() {
    }
  }
}
