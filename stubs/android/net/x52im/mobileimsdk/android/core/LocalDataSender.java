// Stand-in for MobileIMSDK's LocalDataSender (net.x52im.mobileimsdk, not served by any registry): the
// asynchronous login and send calls the chat feature makes (IMClientManager, IMChatMessageSender,
// SendMessageAsync). The work is done by ClientCoreSDK over its connection to the IM relay.
package net.x52im.mobileimsdk.android.core;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

/** 本地数据发送：登录与发送消息（均为异步）。 */
public class LocalDataSender {

    private LocalDataSender() {
    }

    /**
     * 异步登录：连接 IM 服务器并提交用户 ID 与登录口令。
     * 登录结果经 ChatBaseEvent.onLoginResponse 在主线程回调。
     */
    public static class SendLoginDataAsync {
        private final String loginUserId;
        private final String loginToken;

        public SendLoginDataAsync(String loginUserId, String loginToken) {
            this.loginUserId = loginUserId;
            this.loginToken = loginToken;
        }

        public void execute() {
            ClientCoreSDK.getInstance().sendLogin(loginUserId, loginToken);
        }
    }

    /**
     * 异步发送一条消息给另一个用户。发送结果（0 为已交给服务器，其它为错误码）
     * 在主线程交给 onPostExecute。接收方不在线时，服务器另经 ChatMessageEvent.onErrorResponse 应答。
     */
    public static class SendCommonDataAsync {
        private final String dataContent;
        private final String toUserId;
        private final String fingerPrint;
        private final int typeu;

        public SendCommonDataAsync(String dataContent, String toUserId, String fingerPrint, int typeu) {
            this.dataContent = dataContent;
            this.toUserId = toUserId;
            this.fingerPrint = fingerPrint;
            this.typeu = typeu;
        }

        public void execute() {
            ClientCoreSDK.getInstance().sendCommonData(dataContent, toUserId, fingerPrint, typeu, this::onPostExecute);
        }

        /** 发送结果回调（主线程），默认不做处理。 */
        protected void onPostExecute(Integer code) {
        }
    }
}
