package com.telmedor.baozang.app.feature.points;

public final class R {
  private R() {
  }

  public static final class string {
    public static int no_data = 2131821269;

    public static int points_exchange_action = 2131821051;

    public static int points_exchange_confirm_message = 2131821052;

    public static int points_exchange_confirm_title = 2131821053;

    public static int points_exchange_description = 2131821054;

    public static int points_exchange_empty = 2131821055;

    public static int points_exchange_entry = 2131821056;

    public static int points_exchange_exchanging = 2131821057;

    public static int points_exchange_goods_detail_title = 2131821058;

    public static int points_exchange_goods_name = 2131821059;

    public static int points_exchange_market_price = 2131821060;

    public static int points_exchange_points_label = 2131821061;

    public static int points_exchange_records_empty = 2131821062;

    public static int points_exchange_records_entry = 2131821063;

    public static int points_exchange_records_title = 2131821064;

    public static int points_exchange_share = 2131821065;

    public static int points_exchange_sold_out = 2131821066;

    public static int points_exchange_stock = 2131821067;

    public static int points_exchange_stock_format = 2131821068;

    public static int points_exchange_submit = 2131821069;

    public static int points_exchange_success = 2131821070;

    public static int points_exchange_title = 2131821071;

    public static int points_exchange_view_records = 2131821072;

    public static int points_record_cost = 2131821073;

    public static int points_record_receiver = 2131821074;

    public static int points_record_status_cancelled = 2131821075;

    public static int points_record_status_completed = 2131821076;

    public static int points_record_status_pending = 2131821077;

    public static int points_record_status_shipped = 2131821078;

    public static int points_record_time = 2131821079;

    public static int points_record_waybill = 2131821080;

    public static int points_title = 2131821081;

    public static int select_address = 2131821156;

    public static int share_offline = 2131821202;

    public static int share_success = 2131821203;

    private string() {
    }
  }
}
