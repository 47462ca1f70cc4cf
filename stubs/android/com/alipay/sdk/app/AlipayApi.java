// Stand-in for the Alipay SDK's AlipayApi (com.alipay.sdk:alipaysdk-android), which goes with the PayTask
// stand-in beside it. Only the member the app calls: registering the app id has no effect here.
package com.alipay.sdk.app;

import android.content.Context;

public class AlipayApi {
    private AlipayApi() {
    }

    /** 登记 App 的支付宝 appId。 */
    public static void registerApp(Context context, String appId) {
    }
}
