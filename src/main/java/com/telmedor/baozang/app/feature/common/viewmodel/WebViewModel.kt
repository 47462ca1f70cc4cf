/*
 * Holds the state of the web page. The CommonRoutes.Web arguments are decoded once from
 * SavedStateHandle into a WebViewData flow that the screen collects. onPageTitle fills in the
 * title from the loaded page only when the route had none. openInBrowser starts an ACTION_VIEW
 * activity for the current url from the application context.
 */
package com.telmedor.baozang.app.feature.common.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.feature.common.model.WebViewData
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 网页页 ViewModel
 *
 * 从路由参数 CommonRoutes.Web 读取 url 与标题；标题为空时由网页自身的标题补上。
 */
@HiltViewModel
class WebViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    @param:ApplicationContext private val context: Context,
) : BaseViewModel(navigator, appState) {

    /**
     * toRoute decodes the typed navigation arguments once, when the view model is constructed.
     */
    private val route = savedStateHandle.toRoute<CommonRoutes.Web>()

    /**
     * A null route title becomes an empty string, which the screen treats as blank and replaces
     * with its fallback.
     */
    private val _webViewData = MutableStateFlow(WebViewData(url = route.url, title = route.title ?: ""))
    val webViewData: StateFlow<WebViewData> = _webViewData.asStateFlow()

    /** 路由未给标题时，使用网页加载后的标题 */
    fun onPageTitle(title: String?) {
        // The check reads route.title rather than the current state, so while the route gave no
        // title each later non-blank page title replaces the previous one. Example: with a null
        // route title, pages titled A and then B leave B.
        if (route.title.isNullOrBlank() && !title.isNullOrBlank()) {
            _webViewData.value = _webViewData.value.copy(title = title)
        }
    }

    /** 在系统浏览器中打开当前网址 */
    fun openInBrowser() {
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
        // context, not an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(_webViewData.value.url))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
