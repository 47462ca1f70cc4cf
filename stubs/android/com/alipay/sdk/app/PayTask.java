// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), a payment service: paying needs the
// Alipay app or Alipay's web pay pages, which no run here may reach. Only the member the app calls. The user
// never pays here: payV2 answers at once as when the user leaves the Alipay cashier (resultStatus 6001, "用户中途
// 取消"). Only test code may make it answer paid (9000), by shadowing payV2.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** 发起 App 支付：orderInfo 是后端给的支付串；返回 resultStatus、result、memo。 */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
