/*
 * Singleton queue of navigation commands from view models to the host. receiveAsFlow hands each
 * command to exactly one collector, which is AppNavHost while it is composed.
 */
package com.telmedor.baozang.app.navigation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * ViewModel 与导航宿主之间的命令通道
 * 通道带缓冲：导航宿主开始收集之前发出的命令（如通知点击进入聊天）不会丢失
 */
@Singleton
class AppNavigator @Inject constructor() {

    /**
     * The buffer has a fixed size. Commands wait here until a host collects them.
     */
    private val channel = Channel<NavCommand>(Channel.BUFFERED)

    /**
     * 导航宿主收集并执行的命令，每条只投递一次
     */
    val commands: Flow<NavCommand> = channel.receiveAsFlow()

    /**
     * Suspends when the buffer is full. The non-suspending methods below use trySend instead,
     * which ignores a failed send.
     */
    suspend fun navigateTo(route: Any) {
        channel.send(NavCommand.Navigate(route))
    }

    fun navigate(route: Any) {
        channel.trySend(NavCommand.Navigate(route))
    }

    fun navigateBack() {
        channel.trySend(NavCommand.NavigateBack)
    }

    fun navigateAndCloseCurrent(route: Any, routeCurrent: Any) {
        channel.trySend(NavCommand.NavigateAndCloseCurrent(route, routeCurrent))
    }

    fun <T> popBackStackWithResult(key: NavigationResultKey<T>, value: T) {
        // The value is serialized here, so the host stores only the raw form and never needs the
        // key type.
        channel.trySend(NavCommand.PopBackStackWithResult(key.key, key.serialize(value)))
    }
}
