package com.telmedor.baozang.app.feature.gift;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_money = 2131230985;
        public static int ic_shop = 2131231005;

        private drawable() {}
    }

    public static final class string {
        public static int actual_payment = 2131820585;
        public static int amount_info = 2131820601;
        public static int cancel = 2131820626;
        public static int cancel_order = 2131820627;
        public static int comment_placeholder = 2131820646;
        public static int confirm = 2131820671;
        public static int confirm_receipt = 2131820675;
        public static int confirm_receipt_message = 2131820676;
        public static int confirm_receive = 2131820677;
        public static int copy = 2131820683;
        public static int delete_order = 2131820718;
        public static int express_company = 2131820793;
        public static int gift_list = 2131820815;
        public static int go_to_comment = 2131820820;
        public static int goods_total_price = 2131820829;
        public static int logistics_info = 2131820884;
        public static int logistics_number = 2131820885;
        public static int logistics_track = 2131820886;
        public static int order_confirm = 2131820982;
        public static int order_detail = 2131820983;
        public static int order_info = 2131820984;
        public static int order_logistics = 2131820986;
        public static int order_number = 2131820987;
        public static int order_pay = 2131820988;
        public static int order_pay_tip = 2131820991;
        public static int order_refund_button = 2131820993;
        public static int order_remark_label = 2131820995;
        public static int order_remark_placeholder = 2131820996;
        public static int order_remark_title = 2131820997;
        public static int order_status_receiver = 2131821014;
        public static int order_status_sender = 2131821017;
        public static int order_status_unknown = 2131821019;
        public static int order_time = 2131821020;
        public static int pay_method_alipay = 2131821025;
        public static int pay_method_wechat = 2131821027;
        public static int pay_now = 2131821028;
        public static int payment_cancel = 2131821029;
        public static int payment_failed = 2131821030;
        public static int payment_success = 2131821032;
        public static int price_detail = 2131821097;
        public static int rebuy = 2131821116;
        public static int receive = 2131821118;
        public static int select_address = 2131821156;
        public static int select_cancel_reason = 2131821158;
        public static int select_coupon = 2131821159;
        public static int submit_order = 2131821231;
        public static int total = 2131821241;
        public static int view_logistics = 2131821258;

        private string() {}
    }
}
