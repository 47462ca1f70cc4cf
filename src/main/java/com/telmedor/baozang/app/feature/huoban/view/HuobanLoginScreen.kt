/*
 * Wires the partner login screen to its view model and reuses the shared account login layout,
 * with a partner title and the user agreement block added as extra content. The route collects
 * account, password and the enable flag as Compose state and passes the view model's methods as
 * callbacks, so the screen itself holds no state.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.core.ui.component.login.UserAgreement
import com.telmedor.baozang.app.feature.auth.view.AccountLoginScreen
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanLoginViewModel

/**
 * The default argument obtains the Hilt view model for this destination; callers can supply a
 * different instance.
 */
@Composable
fun HuobanLoginRoute(viewModel: HuobanLoginViewModel = hiltViewModel()) {
    val account by viewModel.account.collectAsState()
    val password by viewModel.password.collectAsState()
    // The initial false keeps the login button disabled until the flow first emits.
    val isLoginEnabled by viewModel.isLoginEnabled.collectAsState(initial = false)
    HuobanLoginScreen(
        account = account,
        password = password,
        isLoginEnabled = isLoginEnabled,
        onAccountChange = viewModel::updateAccount,
        onPasswordChange = viewModel::updatePassword,
        onLoginClick = viewModel::login,
        onForgotPasswordClick = viewModel::toResetPasswordPage,
        onRegisterClick = viewModel::toRegisterPage,
        onUserAgreementClick = viewModel::onUserAgreementClick,
        onPrivacyPolicyClick = viewModel::onPrivacyPolicyClick,
        onBackClick = viewModel::navigateBack,
    )
}

/**
 * 伙伴登录页：手机号、密码；手机号与密码都合规时才能登录；忘记密码、注册与协议入口
 */
@Composable
fun HuobanLoginScreen(
    account: String = "",
    password: String = "",
    isLoginEnabled: Boolean = false,
    onAccountChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onLoginClick: () -> Unit = {},
    onForgotPasswordClick: () -> Unit = {},
    onRegisterClick: () -> Unit = {},
    onUserAgreementClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // The partner account is passed as the phone field, so typing goes through the phone handler
    // into updateAccount.
    AccountLoginScreen(
        phone = account,
        password = password,
        onPhoneChange = onAccountChange,
        onPasswordChange = onPasswordChange,
        onLoginClick = onLoginClick,
        onForgotPasswordClick = onForgotPasswordClick,
        onRegisterClick = onRegisterClick,
        onBackClick = onBackClick,
        title = "伙伴登录",
        passwordPlaceholder = "",
        isLoginEnabled = isLoginEnabled,
    ) {
        // The trailing block is handed to the shared screen as extra content, and the spacer adds
        // vertical space before the agreement text.
        SpaceVerticalXLarge()
        UserAgreement(
            prefix = stringResource(UiR.string.login_agreement_prefix),
            centerAlignment = true,
            onUserAgreementClick = onUserAgreementClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
        )
    }
}
