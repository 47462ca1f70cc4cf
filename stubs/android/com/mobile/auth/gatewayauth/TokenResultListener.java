// Stand-in for the Aliyun phone-number auth SDK (a carrier sign-in service; no registry serves it). Only the
// members the app calls.
package com.mobile.auth.gatewayauth;

/** 取号结果回调：参数是 JSON 文本，含 code、msg，成功时含 token。 */
public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
