/*
 * Base view model holding the shared AppState and AppNavigator; each navigation method passes its
 * call straight to the navigator, so every subclass navigates through the same injected instance.
 */
package com.telmedor.baozang.app.core.common.base.viewmodel

import androidx.lifecycle.ViewModel
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.NavigationResultKey

/**
 * ViewModel 基类：持有全局登录状态，页面跳转统一交给 AppNavigator
 */
abstract class BaseViewModel(
    protected val navigator: AppNavigator,
    protected val appState: AppState
) : ViewModel() {

    /**
     * 跳转到指定路由
     */
    fun navigate(route: Any) {
        navigator.navigate(route)
    }

    /**
     * 返回上一页
     */
    fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * 跳转到 route，并关闭当前页 routeCurrent
     */
    fun navigateAndCloseCurrent(route: Any, routeCurrent: Any) {
        navigator.navigateAndCloseCurrent(route, routeCurrent)
    }

    /**
     * 带结果返回上一页
     */
    fun <T> popBackStackWithResult(key: NavigationResultKey<T>, value: T) {
        // The value's type is tied to the key's type parameter, so a result can only be sent with
        // a key declared for that type.
        navigator.popBackStackWithResult(key, value)
    }
}
