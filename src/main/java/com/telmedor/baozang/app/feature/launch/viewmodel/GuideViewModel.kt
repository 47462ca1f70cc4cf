/*
 * Supplies the guide pages and decides where finishing the guide leads, based on the fromSettings
 * flag in the route. Only the path that doesn't come from settings writes the guide-shown marker,
 * using the key and value constants defined on SplashViewModel. That path then opens the main
 * screen and passes the guide route as the one to close.
 */
package com.telmedor.baozang.app.feature.launch.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.model.GuidePageData
import com.telmedor.baozang.app.feature.launch.model.GuidePageProvider
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.LaunchRoutes
import com.telmedor.baozang.app.navigation.routes.MainRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * 新手引导页 ViewModel
 *
 * 从设置页打开时，结束引导返回设置页；否则记下已看过引导并进入主页面。
 */
@HiltViewModel
class GuideViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    @ApplicationContext context: Context,
) : BaseViewModel(navigator, appState) {

    private val route = savedStateHandle.toRoute<LaunchRoutes.Guide>()

    /** 引导页数据 */
    val pages: List<GuidePageData> = GuidePageProvider.getGuidePages(context)

    /** 跳过或完成引导 */
    fun finishGuide() {
        // When opened from settings, the guide just goes back and leaves the stored marker
        // untouched.
        if (route.fromSettings) {
            navigateBack()
        } else {
            MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
            navigateAndCloseCurrent(MainRoutes.Main, route)
        }
    }
}
