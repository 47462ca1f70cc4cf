package com.telmedor.baozang.app.feature.huoban;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_arrow_right = 2131230930;

        public static int ic_money = 2131230985;

        public static int ic_qr_code_scanner = 2131230994;

        public static int ic_shop = 2131231005;
    }

    public static final class string {
        private string() {}

        public static int account_center = 2131820579;

        public static int account_info = 2131820580;

        public static int action_power = 2131820584;

        public static int actual_payment = 2131820585;

        public static int avatar = 2131820612;

        public static int bank_card = 2131820614;

        public static int change_password = 2131820631;

        public static int confirm = 2131820671;

        public static int confirm_password = 2131820674;

        public static int confirm_receive = 2131820677;

        public static int copy = 2131820683;

        public static int delete_order = 2131820718;

        public static int distribution_action_customer = 2131820721;

        public static int distribution_action_helper = 2131820722;

        public static int distribution_action_invite_helper = 2131820723;

        public static int email = 2131820727;

        public static int goods_total_price = 2131820829;

        public static int helper_add_invite = 2131820842;

        public static int helper_add_inviting = 2131820843;

        public static int helper_add_no_result = 2131820844;

        public static int helper_add_search_empty = 2131820845;

        public static int helper_add_search_hint = 2131820846;

        public static int helper_list_empty_tip = 2131820847;

        public static int input_confirm_new_password = 2131820858;

        public static int input_new_password = 2131820860;

        public static int invalid_phone_number = 2131820863;

        public static int login_success = 2131820883;

        public static int logout = 2131820887;

        public static int name = 2131820960;

        public static int new_password = 2131820962;

        public static int not_bound = 2131820968;

        public static int not_set = 2131820972;

        public static int order_info = 2131820984;

        public static int order_number = 2131820987;

        public static int order_status_complete = 2131821005;

        public static int order_status_pending_delivery = 2131821008;

        public static int order_status_pending_submit_receive = 2131821011;

        public static int order_status_unknown = 2131821019;

        public static int order_time = 2131821020;

        public static int phone = 2131821037;

        public static int price_detail = 2131821097;

        public static int promotion_code = 2131821104;

        public static int promotion_copy_link = 2131821105;

        public static int receive = 2131821118;

        public static int register_success = 2131821138;

        public static int security = 2131821153;

        public static int shortname = 2131821208;

        public static int supply_action_create_treasure = 2131821233;

        public static int supply_action_order = 2131821234;

        public static int supply_action_treasure = 2131821235;

        public static int treasure_order_list = 2131821245;

        public static int view_logistics = 2131821258;
    }
}
