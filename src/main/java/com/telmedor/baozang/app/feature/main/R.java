package com.telmedor.baozang.app.feature.main;

public final class R {
  private R() {}

  public static final class drawable {
    public static int ic_category = 2131230941;

    public static int ic_coupon_fill = 2131230948;

    public static int ic_creative_fill = 2131230949;

    public static int ic_footprint_fill = 2131230968;

    public static int ic_gift_fill = 2131230970;

    public static int ic_location_fill = 2131230978;

    public static int ic_logistics = 2131230979;

    public static int ic_mall = 2131230981;

    public static int ic_message = 2131230984;

    public static int ic_order_fill = 2131230989;

    public static int ic_pay = 2131230990;

    public static int ic_qr_code_scanner = 2131230994;

    public static int ic_receipt = 2131230995;

    public static int ic_service = 2131231001;

    public static int ic_service_fill = 2131231002;

    public static int ic_set_fill = 2131231003;

    public static int ic_time = 2131231010;

    public static int ic_tip_fill = 2131231011;

    public static int ic_vip_fill = 2131231014;

    private drawable() {}
  }

  public static final class raw {
    public static int cart = 2131755008;

    public static int category = 2131755009;

    public static int home = 2131755010;

    public static int me = 2131755011;

    private raw() {}
  }

  public static final class string {
    public static int cart = 2131820628;

    public static int category = 2131820630;

    public static int chat = 2131820632;

    public static int coupon_title = 2131820698;

    public static int delay_shipment = 2131820713;

    public static int explore = 2131820792;

    public static int flash_sale = 2131820804;

    public static int gift_title = 2131820816;

    public static int helper_title = 2131820848;

    public static int home = 2131820851;

    public static int me = 2131820949;

    public static int member = 2131820950;

    public static int member_benefits = 2131820951;

    public static int my_footprint = 2131820958;

    public static int my_orders = 2131820959;

    public static int not_logged_in = 2131820969;

    public static int pending_payment = 2131821034;

    public static int pending_receipt = 2131821035;

    public static int pending_shipment = 2131821036;

    public static int receive = 2131821118;

    public static int search = 2131821148;

    public static int search_goods = 2131821149;

    public static int treasure_title = 2131821246;

    public static int view_all = 2131821256;

    private string() {}
  }
}
