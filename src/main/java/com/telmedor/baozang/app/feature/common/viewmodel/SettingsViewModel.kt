/*
 * Connects the settings page to ThemePreferenceManager and the app navigator. Theme mode and color
 * are the manager's own StateFlows, and the setters write straight to the manager, so the page
 * shows whatever the manager emits. Each remaining function navigates to one route through
 * BaseViewModel's navigate.
 */
package com.telmedor.baozang.app.feature.common.viewmodel

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.ThemeColor
import com.telmedor.baozang.app.core.common.config.ThemePreference
import com.telmedor.baozang.app.core.common.manager.ThemePreferenceManager
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.FeedbackRoutes
import com.telmedor.baozang.app.navigation.routes.LaunchRoutes
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * 设置页 ViewModel
 *
 * 深色模式与主题色由 ThemePreferenceManager 保存，MainActivity 读取后立即生效。
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
) : BaseViewModel(navigator, appState) {

    /**
     * These are the manager's flow instances themselves, so a change made anywhere else through
     * the manager appears here as well.
     */
    val themeMode: StateFlow<ThemePreference> = ThemePreferenceManager.themeMode
    val themeColor: StateFlow<ThemeColor> = ThemePreferenceManager.themeColor

    fun setThemeMode(mode: ThemePreference) = ThemePreferenceManager.setThemeMode(mode)

    fun setThemeColor(color: ThemeColor) = ThemePreferenceManager.setThemeColor(color)

    /** 账号与安全 */
    fun toAccountSecurityPage() = navigate(UserRoutes.Profile)

    /** 意见反馈 */
    fun toFeedbackPage() = navigate(FeedbackRoutes.List)

    /** 应用引导，看完后返回设置页 */
    fun toGuidePage() = navigate(LaunchRoutes.Guide(fromSettings = true))

    /** 关于应用 */
    fun toAboutPage() = navigate(CommonRoutes.About)
}
