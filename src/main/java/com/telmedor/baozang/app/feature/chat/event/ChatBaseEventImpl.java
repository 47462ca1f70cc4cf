/*
 * Reacts to IM connection events by logging login results, link closures and kickout notices. A
 * caller may register one Observer through setLoginOkForLaunchObserver. The next login response,
 * whether it succeeds or fails, is passed to that observer as the update argument, and the
 * reference is then dropped. Later logins notify nobody until a new observer is set.
 */
package com.telmedor.baozang.app.feature.chat.event;

import android.util.Log;

import java.util.Observer;

import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.server.protocal.s.PKickoutInfo;

public class ChatBaseEventImpl implements ChatBaseEvent {
    private static final String TAG = ChatBaseEventImpl.class.getSimpleName();

    private Observer loginOkForLaunchObserver = null;

    public ChatBaseEventImpl() {
        super();
    }

    @Override
    public void onLoginResponse(int code) {
        // Zero is treated as success; every other code is logged as an error.
        if (code == 0) {
            Log.i(TAG, "【DEBUG_UI】IM服务器登录/重连成功！");
        } else {
            Log.e(TAG, "【DEBUG_UI】IM服务器登录/连接失败，错误代码：" + code);
        }

        // 一次性观察者：通知后即清除
        if (loginOkForLaunchObserver != null) {
            loginOkForLaunchObserver.update(null, code);
            loginOkForLaunchObserver = null;
        }
    }

    @Override
    public void onLinkClose(int code) {
        Log.e(TAG, "【DEBUG_UI】与IM服务器的网络连接出错关闭了，error：" + code);
    }

    @Override
    public void onKickout(PKickoutInfo kickoutInfo) {
        Log.e(TAG, "【DEBUG_UI】已收到服务端的\"被踢\"指令，kickoutInfo.code：" + kickoutInfo.getCode());

        // 被踢代码1和2不做进一步处理
        if(kickoutInfo.getCode() == 1) {
            return;
        }

        if(kickoutInfo.getCode() == 2) {
            return;
        }

        String kickoutReason = "你已被踢出聊天，当前会话已断开（kickoutReason="+kickoutInfo.getReason()+"）！";
    }

    public void setLoginOkForLaunchObserver(Observer o) {
        // Replaces any observer still waiting, so only the one set most recently before a login
        // response is notified.
        loginOkForLaunchObserver = o;
    }
}
