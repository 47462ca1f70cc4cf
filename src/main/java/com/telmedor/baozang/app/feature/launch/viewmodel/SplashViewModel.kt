/*
 * Waits a fixed pause after the view model is created, then reads a stored flag and replaces the
 * splash route with either the main page or the guide. The work runs in viewModelScope from init,
 * so it starts as soon as the view model is built and is cancelled if the view model is cleared
 * before the pause ends.
 */
package com.telmedor.baozang.app.feature.launch.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.LaunchRoutes
import com.telmedor.baozang.app.navigation.routes.MainRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动页 ViewModel
 *
 * 停留片刻后：首次启动进入新手引导页，之后的启动直接进入主页面。
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
) : BaseViewModel(navigator, appState) {

    init {
        viewModelScope.launch {
            delay(SPLASH_DURATION_MS)
            // Only the exact stored value GUIDE_SHOWN counts as seen; any other value returned for
            // the key sends the user to the guide.
            val target: Any = if (MMKVUtils.getString(KEY_GUIDE_SHOWN) == GUIDE_SHOWN) {
                MainRoutes.Main
            } else {
                LaunchRoutes.Guide(fromSettings = false)
            }
            // The splash route is passed as the one to close, together with the chosen target.
            navigateAndCloseCurrent(target, LaunchRoutes.Splash)
        }
    }

    companion object {
        /** 启动页停留时长 */
        const val SPLASH_DURATION_MS = 1500L

        /** 是否已看过新手引导 */
        const val KEY_GUIDE_SHOWN = "guide_shown"
        const val GUIDE_SHOWN = "1"
    }
}
