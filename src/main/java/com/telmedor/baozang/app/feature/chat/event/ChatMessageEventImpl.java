/*
 * Turns incoming IM messages into stored IMMessageEntity records and broadcasts them.
 * onRecieveMessage parses the extJson payload and fills an entity addressed to the current user
 * from AppState. It saves the entity through the repository, posts a NewMessageEvent on the
 * default EventBus, and may then show a system notification. A parsing or number error drops the
 * message before anything is saved. Server error responses are only logged.
 */
package com.telmedor.baozang.app.feature.chat.event;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.telmedor.baozang.app.core.common.config.IMMessageStatus;
import com.telmedor.baozang.app.core.data.repository.IMMessageRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity;
import com.telmedor.baozang.app.core.designsystem.R;
import com.telmedor.baozang.app.core.util.notification.NotificationUtil;

import net.x52im.mobileimsdk.android.event.ChatMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;


public class ChatMessageEventImpl implements ChatMessageEvent {
    private static final String TAG = ChatMessageEventImpl.class.getSimpleName();

    /**
     * Application context, used for the foreground and permission checks and for sending the
     * notification.
     */
    Application context;
    AppState appState;
    IMMessageRepository messageRepository;

    public ChatMessageEventImpl(Application context, AppState appState, IMMessageRepository messageRepository) {
        this.context = context;
        this.appState = appState;
        this.messageRepository = messageRepository;
    }


    @Override
    public void onRecieveMessage(String fingerPrint, String fromUserId, String extJson, int typeu) {
        try {
            // All seven keys are required, because getString throws JSONException when a key is
            // missing. A payload without toAvatar, for example, is dropped entirely, and nothing
            // is stored or posted.
            JSONObject extObj = new JSONObject(extJson);
            String messageContent = extObj.getString("message");
            String fromName = extObj.getString("fromName");
            String fromAvatar = extObj.getString("fromAvatar");
            String toName = extObj.getString("toName");
            String toAvatar = extObj.getString("toAvatar");
            String friendRelation = extObj.getString("friendRelation");
            String createTimestamp = extObj.getString("createTimestamp");

            IMMessageEntity ime = new IMMessageEntity();
            // The fingerprint must be a decimal long. A value such as "abc" throws
            // NumberFormatException, which is caught below, so the message is skipped.
            ime.setMsgId(Long.parseLong(fingerPrint));
            ime.setFromId(fromUserId);
            ime.setToId(appState.getFuxiId().getValue());
            ime.setFromName(fromName);
            ime.setFromAvatar(fromAvatar);
            ime.setToName(toName);
            ime.setToAvatar(toAvatar);
            // A blank relation or timestamp string leaves that entity field at its default instead
            // of failing. Non-blank text that is not numeric still throws and drops the whole
            // message.
            if (!friendRelation.isBlank()) {
                ime.setFriendRelation(Integer.parseInt(friendRelation));
            }
            ime.setType(typeu);
            ime.setMessage(messageContent);
            ime.setStatus(IMMessageStatus.ARRIVE_SERVER.getValue());
            if (!createTimestamp.isBlank()) {
                ime.setCreateTimestamp(Integer.parseInt(createTimestamp));
            }

            // Saving comes first. If it throws, neither the event post nor the notification
            // happens, and any exception other than the two caught types leaves this method.
            messageRepository.insertMessageForJava(ime);
            // 通知UI
            EventBus.getDefault().post(new NewMessageEvent(ime));

            // 显示消息通知（仅在app后台且有权限时）
            showMessageNotification(ime, fromUserId);
        } catch (JSONException | NumberFormatException e) {
            Log.e(TAG, "【DEBUG_UI】收到格式无效的消息，已忽略，fingerPrint=" + fingerPrint + ", fromUserId=" + fromUserId, e);
        }
    }

    /**
     * 显示消息通知
     * 
     * @param im 消息实体
     * @param fromUserId 发送者ID
     */
    private void showMessageNotification(IMMessageEntity im, String fromUserId) {
        // 检查app是否在前台
        if (NotificationUtil.isAppInForeground(context)) {
            return; // app在前台不显示通知
        }
        
        // 检查通知权限
        if (!NotificationUtil.hasNotificationPermission(context)) {
            return; // 没有权限不显示通知
        }
        
        // 获取发送者名称（为空时使用ID）
        String fromName = im.getFromName();
        // An empty name such as "" is replaced by the sender id to use as the notification title.
        if (fromName.isEmpty()) {
            fromName = fromUserId;
        }

        String msgTitle = fromName;
        String msgContent = im.getMessage();
        // 为了通知栏简洁，截取第一个"|"之前的内容
        if(msgContent.contains("|")) {
            // For example, "hello|extra" becomes "hello"; text with no "|" is kept whole.
            msgContent = msgContent.substring(0, msgContent.indexOf("|"));
        }
        
        // Android 8.0+ 显示通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This block only runs on API 26 and above, so on older devices no notification is
            // sent.
            String avatarUrl = im.getFromAvatar();
            
            // The notification id is the sender id's hashCode. Messages from one sender therefore
            // share an id, while different senders get different ids unless their hashes collide.
            NotificationUtil.sendChatMessageNotification(context, msgTitle, msgContent, 
                    fromUserId, avatarUrl, R.drawable.ic_logo, im.getType(), fromUserId.hashCode());
        }
    }

    @Override
    public void onErrorResponse(int errorCode, String errorMsg) {
        Log.d(TAG, "【DEBUG_UI】收到服务端错误消息，errorCode="+errorCode + ", errorMsg="+errorMsg);

        // 301：服务端会话已失效
        if (errorCode == 301) {
            // Both branches only log; no reconnect is started from this method.
            Log.d(TAG, "服务端会话已失效，自动登陆/重连将启动! (" + errorCode + ")");
        } else {
            Log.d(TAG, "Server反馈错误码：" + errorCode + ",errorMsg=" + errorMsg);
        }
    }
}
