// Stand-in for the Aliyun phone-number auth SDK (a carrier sign-in service; no registry serves it). Only the
// members the app calls. Here no carrier network can identify the device's number, so pre-fetching and
// getLoginToken fail through the SDK's normal path: the listener gets code 600013 (one-click login not
// available, use SMS login instead). Callbacks arrive on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** 号码认证入口：初始化、预取号、拉起授权页取 token。 */
public final class PhoneNumberAuthHelper {
    /** 降级：当前环境不支持一键登录。 */
    private static final String CODE_DEMOTE = "600013";
    private static final String MSG_DEMOTE = "当前网络不支持一键登录";
    private static final String VENDOR = "";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /** 预取号：没有运营商网络，回调失败。 */
    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        mainHandler.post(() -> listener.onTokenFailed(VENDOR, MSG_DEMOTE));
    }

    /** 取登录 token：没有运营商网络，以降级码回调失败，不展示授权页。 */
    public void getLoginToken(Context context, int timeout) {
        TokenResultListener listener = tokenListener;
        if (listener == null) {
            return;
        }
        String result = failure(CODE_DEMOTE, MSG_DEMOTE);
        mainHandler.post(() -> listener.onTokenFailed(result));
    }

    /** 未展示授权页，无需关闭。 */
    public void quitLoginPage() {
    }

    private static String failure(String code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
