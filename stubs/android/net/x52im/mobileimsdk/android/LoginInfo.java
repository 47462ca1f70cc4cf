// Part of the MobileIMSDK stand-in (net.x52im.mobileimsdk, not served by any registry): the identity
// of the current login, as ClientCoreSDK.getCurrentLoginInfo() returns it.
package net.x52im.mobileimsdk.android;

/** 当前登录信息。 */
public class LoginInfo {
    private final String loginUserId;

    LoginInfo(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    /** 登录用户 ID。 */
    public String getLoginUserId() {
        return loginUserId;
    }
}
