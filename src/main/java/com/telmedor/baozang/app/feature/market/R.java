package com.telmedor.baozang.app.feature.market;

public final class R {
    private R() {
    }

    public static final class string {
        public static int coupon_title = 2131820698;

        private string() {
        }
    }
}
