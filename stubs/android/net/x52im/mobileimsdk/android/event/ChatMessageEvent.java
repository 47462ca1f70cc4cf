// Stand-in for MobileIMSDK's ChatMessageEvent (net.x52im.mobileimsdk, not served by any registry): the
// callback for received messages and server error answers, as feature/chat/event/ChatMessageEventImpl
// implements it. The stand-in's ClientCoreSDK calls it on the Android main thread.
package net.x52im.mobileimsdk.android.event;

/** IM 消息事件回调（在主线程回调）。 */
public interface ChatMessageEvent {
    /**
     * 收到其他用户发来的消息。
     *
     * @param fingerPrint 消息指纹（发送方给出的消息 ID）
     * @param fromUserId  发送方用户 ID
     * @param extJson     消息内容（发送方给出的原样字符串）
     * @param typeu       消息类型
     */
    void onRecieveMessage(String fingerPrint, String fromUserId, String extJson, int typeu);

    /**
     * 服务器返回的错误应答（例如未登录、接收方不在线）。
     *
     * @param errorCode 错误码
     * @param errorMsg  错误说明
     */
    void onErrorResponse(int errorCode, String errorMsg);
}
