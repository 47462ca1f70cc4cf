// Stand-in for MobileIMSDK's ChatBaseEvent (net.x52im.mobileimsdk, not served by any registry): the
// callback for login, link and kick-out events, as feature/chat/event/ChatBaseEventImpl implements it.
// The stand-in's ClientCoreSDK calls it on the Android main thread.
package net.x52im.mobileimsdk.android.event;

import net.x52im.mobileimsdk.server.protocal.s.PKickoutInfo;

/** IM 基础事件回调（在主线程回调）。 */
public interface ChatBaseEvent {
    /**
     * 登录应答。
     *
     * @param code 0 表示登录成功，其它值为错误码
     */
    void onLoginResponse(int code);

    /**
     * 与 IM 服务器的连接意外断开。
     *
     * @param code 错误码
     */
    void onLinkClose(int code);

    /**
     * 被服务器踢出（例如同一账号在别处登录）。
     *
     * @param kickoutInfo 被踢的代码与原因
     */
    void onKickout(PKickoutInfo kickoutInfo);
}
