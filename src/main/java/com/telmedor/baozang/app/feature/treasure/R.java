package com.telmedor.baozang.app.feature.treasure;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_add=2131230926;

    public static int ic_check=2131230942;

    public static int ic_money=2131230985;

    public static int ic_qr_code_scanner=2131230994;

    public static int ic_share_triangle=2131231004;

    public static int ic_shop=2131231005;

    private drawable() {
    }
  }

  public static final class string {
    public static int actual_payment=2131820585;

    public static int baozang_points=2131820615;

    public static int confirm_receive=2131820677;

    public static int copy=2131820683;

    public static int delete_order=2131820718;

    public static int express_company=2131820793;

    public static int fuxi_baozang=2131820811;

    public static int goods_total_price=2131820829;

    public static int logistics_info=2131820884;

    public static int logistics_number=2131820885;

    public static int logistics_track=2131820886;

    public static int order_confirm=2131820982;

    public static int order_info=2131820984;

    public static int order_logistics=2131820986;

    public static int order_number=2131820987;

    public static int order_remark_label=2131820995;

    public static int order_remark_placeholder=2131820996;

    public static int order_remark_title=2131820997;

    public static int order_status_complete=2131821005;

    public static int order_status_pending_delivery=2131821008;

    public static int order_status_pending_submit_receive=2131821011;

    public static int order_status_unknown=2131821019;

    public static int order_time=2131821020;

    public static int please_input_baozang_points=2131821043;

    public static int price_detail=2131821097;

    public static int receive=2131821118;

    public static int select_address=2131821156;

    public static int select_coupon=2131821159;

    public static int share_offline=2131821202;

    public static int share_success=2131821203;

    public static int submit_order=2131821231;

    public static int total=2131821241;

    public static int treasure_list=2131821244;

    public static int view_logistics=2131821258;

    private string() {
    }
  }
}
