/*
 * Keeps one process-wide client for the MobileIMSDK connection. Creating the manager registers its
 * base and message event handlers on the SDK singleton. checkAndDoLogin sends an asynchronous
 * login only when the SDK is not already initialised and connected and no earlier login is still
 * waiting for its response. The loginRunning flag is shared between checkAndDoLogin, the
 * login-response observer and release: it is set before a login is sent and cleared when the
 * response arrives or on release.
 */
package com.telmedor.baozang.app.feature.chat.manager

import android.app.Application
import android.util.Log

import com.telmedor.baozang.app.core.data.repository.IMMessageRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.feature.chat.event.ChatBaseEventImpl
import com.telmedor.baozang.app.feature.chat.event.ChatMessageEventImpl

import java.util.concurrent.atomic.AtomicBoolean

import net.x52im.mobileimsdk.android.ClientCoreSDK
import net.x52im.mobileimsdk.android.core.LocalDataSender

/**
 * IM 客户端管理（单例）
 *
 * 负责 MobileIMSDK 的初始化（注册基础事件与消息事件）、登录检查与退出登录。
 * 首次 getInstance(context, appState, messageRepository) 时创建，之后各处取到的都是同一个实例。
 */
class IMClientManager private constructor(
    context: Application,
    appState: AppState,
    messageRepository: IMMessageRepository?,
) {
    /** 基础事件（登录应答、断线、被踢） */
    private val chatBaseEvent = ChatBaseEventImpl()

    /** 消息事件（收到消息、服务端错误） */
    private val chatMessageEvent = ChatMessageEventImpl(context, appState, messageRepository)

    /** 是否有登录请求正在等待应答，避免同时发起多次登录 */
    private val loginRunning = AtomicBoolean(false)

    init {
        initMobileIMSDK()
    }

    /** 初始化 SDK：注册事件回调，只执行一次 */
    private fun initMobileIMSDK() {
        // Runs once per manager, from init, and hands both handlers to the ClientCoreSDK singleton
        // before any login is sent.
        val clientCoreSDK = ClientCoreSDK.getInstance()
        clientCoreSDK.setChatBaseEvent(chatBaseEvent)
        clientCoreSDK.setChatMessageEvent(chatMessageEvent)
    }

    /**
     * 检查 IM 状态，未登录或未连接时重新登录
     *
     * @param userId 用户 fuxiId（为空表示未登录 App，不连接 IM）
     * @param password 登录密码
     */
    fun checkAndDoLogin(userId: String, password: String) {
        // An empty id means the user is not logged into the app, so nothing is sent and
        // loginRunning stays untouched.
        if (userId.isEmpty()) {
            return
        }
        val clientCoreSDK = ClientCoreSDK.getInstance()
        // Both conditions must hold to skip the login; an SDK that is initialised but disconnected
        // still gets a new login.
        if (clientCoreSDK.isLoginHasInit && clientCoreSDK.isConnectedToServer) {
            return
        }
        // 上一次登录还在等待应答
        if (!loginRunning.compareAndSet(false, true)) {
            // compareAndSet checks and claims the flag in one atomic step, so of two concurrent
            // callers only one passes and the other returns here without sending.
            return
        }
        // 登录应答（成功或失败）到达后允许再次登录
        chatBaseEvent.setLoginOkForLaunchObserver { _, code ->
            loginRunning.set(false)
            Log.i(TAG, "【DEBUG_UI】IM登录应答，code=$code")
        }
        // The observer is set before the async send, so even a fast response clears loginRunning;
        // until a response or release arrives, further calls return early.
        LocalDataSender.SendLoginDataAsync(userId, password).execute()
    }

    /**
     * 退出 IM 登录并断开连接（用户退出登录时调用）
     */
    fun release() {
        // Drops the observer installed by checkAndDoLogin and then resets the flag, so a later
        // checkAndDoLogin can start a fresh login.
        chatBaseEvent.setLoginOkForLaunchObserver(null)
        loginRunning.set(false)
        ClientCoreSDK.getInstance().release()
    }

    companion object {
        private const val TAG = "IMClientManager"

        @Volatile
        private var instance: IMClientManager? = null

        /** 单例获取，首次调用时创建并初始化 SDK */
        fun getInstance(
            context: Application,
            appState: AppState,
            messageRepository: IMMessageRepository?,
        ): IMClientManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists;
            // arguments passed after the first creation are ignored.
            return instance ?: synchronized(this) {
                instance ?: IMClientManager(context, appState, messageRepository).also { instance = it }
            }
        }

        /** 已创建的实例；尚未初始化时为 null */
        fun getInstance(): IMClientManager? = instance
    }
}
