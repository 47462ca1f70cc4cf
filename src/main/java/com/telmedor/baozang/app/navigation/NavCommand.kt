package com.telmedor.baozang.app.navigation

/**
 * AppNavigator 发给导航宿主执行的命令
 */
sealed interface NavCommand {
    data class Navigate(val route: Any) : NavCommand

    data object NavigateBack : NavCommand

    /**
     * 打开 route，并把 current 从返回栈中移除
     */
    data class NavigateAndCloseCurrent(val route: Any, val current: Any) : NavCommand

    /**
     * 把 value 以 key 存入上一页的 SavedStateHandle 后返回
     */
    data class PopBackStackWithResult(val key: String, val value: Any) : NavCommand
}
