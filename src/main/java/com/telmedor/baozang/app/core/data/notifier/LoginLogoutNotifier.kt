/*
 * Process-wide channel for login events; getInstance lazily creates the one instance, and
 * notifyLogin emits without suspending.
 */
package com.telmedor.baozang.app.core.data.notifier

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 登录通知：登录成功后通知其他页面（如即时通讯）
 */
class LoginLogoutNotifier private constructor() {

    /**
     * 登录事件
     * @property userId 用户ID
     * @property shortId 用户ID的后 8 位
     */
    data class LoginEvent(val userId: String, val shortId: String)

    private val _loginEvents = MutableSharedFlow<LoginEvent>(extraBufferCapacity = 8)
    val loginEvents: SharedFlow<LoginEvent> = _loginEvents.asSharedFlow()

    fun notifyLogin(userId: String, shortId: String) {
        /**
         * tryEmit never suspends and its result is ignored, so an event that does not fit in the
         * 8-slot buffer is dropped, and an event emitted while nobody collects is not kept.
         */
        _loginEvents.tryEmit(LoginEvent(userId, shortId))
    }

    companion object {
        @Volatile
        private var instance: LoginLogoutNotifier? = null

        fun getInstance(): LoginLogoutNotifier =
            instance ?: synchronized(this) {
                instance ?: LoginLogoutNotifier().also { instance = it }
            }
    }
}
