// Stand-in for the Aliyun phone-number auth SDK (a carrier sign-in service; no registry serves it). Only the
// members the app calls.
package com.mobile.auth.gatewayauth;

/** 预取号结果回调。 */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String msg);
}
