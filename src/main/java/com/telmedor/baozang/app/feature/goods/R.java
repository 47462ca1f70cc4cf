package com.telmedor.baozang.app.feature.goods;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int max_price = 2131820947;
        public static int min_price = 2131820952;
        public static int anonymous_user = 2131820606;
        public static int category = 2131820630;
        public static int price_range = 2131821099;
        public static int goods_comment_title = 2131820822;
        public static int customer_service = 2131820706;
        public static int receive = 2131821118;
        public static int store_count = 2131821226;
        public static int recommended_search = 2131821119;
        public static int shipping_location = 2131821206;
        public static int reset = 2131821139;
        public static int share_success = 2131821203;
        public static int shopping_cart = 2131821207;
        public static int service_details = 2131821169;
        public static int shipping = 2131821204;
        public static int buy_now = 2131820616;
        public static int view_all = 2131821256;
        public static int search_goods = 2131821149;
        public static int add_to_cart_success = 2131820591;
        public static int service = 2131821168;
        public static int goods_detail = 2131820823;
        public static int price = 2131821096;
        public static int search_history = 2131821151;
        public static int sold_count = 2131821213;
        public static int selected_spec = 2131821165;
        public static int comprehensive = 2131820670;
        public static int add_to_cart = 2131820588;
        public static int view_images = 2131821257;
        public static int coupon_text = 2131820697;
        public static int add_to_cart_no_zero = 2131820590;
        public static int goods_reviews = 2131820825;
        public static int flash_sale = 2131820804;
        public static int select_spec = 2131821162;
        public static int share_offline = 2131821202;
        public static int confirm = 2131820671;
        public static int shipping_and_service = 2131821205;
        public static int sales = 2131821145;
        public static int filter = 2131820803;
        public static int search = 2131821148;
        public static int spec = 2131821214;
        public static int spec_colon = 2131821216;
        public static int add_to_cart_failed = 2131820589;
    }
    public static final class drawable {
        private drawable() {}

        public static int ic_cart = 2131230940;
        public static int ic_cube = 2131230950;
        public static int ic_customer_service = 2131230951;
        public static int ic_delete = 2131230952;
        public static int ic_down_triangle = 2131230956;
        public static int ic_time = 2131231010;
        public static int ic_filter = 2131230966;
        public static int ic_up_triangle = 2131231013;
    }
}
