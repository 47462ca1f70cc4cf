// Stand-in for MobileIMSDK's PKickoutInfo (net.x52im.mobileimsdk, not served by any registry): the
// kick-out notice the IM relay (stubs/server ImRelay) sends, handed to ChatBaseEvent.onKickout.
package net.x52im.mobileimsdk.server.protocal.s;

/** 服务器下发的“被踢”信息。 */
public class PKickoutInfo {
    private final int code;
    private final String reason;

    public PKickoutInfo(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    /** 被踢代码，例如 1：同一账号在别处登录。 */
    public int getCode() {
        return code;
    }

    /** 被踢原因的说明文字。 */
    public String getReason() {
        return reason;
    }
}
