/*
 * Reuses the user registration logic unchanged and only sends the user agreement and privacy
 * policy links to the app's own routes.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import android.content.Context
import com.telmedor.baozang.app.core.data.repository.AuthRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.feature.auth.viewmodel.RegisterViewModel
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * 伙伴注册：与用户注册相同（手机号 + 验证码 + 密码），成功后回到伙伴登录页用该手机号与密码登录；
 * 协议与隐私政策打开应用内页面
 */
@HiltViewModel
class HuobanRegisterViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    authRepository: AuthRepository,
    @ApplicationContext context: Context
) : RegisterViewModel(navigator, appState, authRepository, context) {

    /**
     * The constructor arguments go straight to RegisterViewModel, so every registration step
     * behaves as it does for normal users; only these two link handlers differ.
     */
    override fun onUserAgreementClick() {
        navigate(CommonRoutes.UserAgreement)
    }

    override fun onPrivacyPolicyClick() {
        navigate(CommonRoutes.PrivacyPolicy)
    }
}
