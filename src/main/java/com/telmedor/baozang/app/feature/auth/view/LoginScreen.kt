/*
 * Builds the login entry page. A route composable wires LoginViewModel's state and actions into a
 * stateless screen that only draws buttons and forwards clicks. The route collects the one-click
 * loading flag. On each resume it also closes the page if the view model already reports a
 * logged-in user. The screen shows the one-click button and its divider text only when that mode
 * is available. Below them come the SMS and account buttons, a WeChat link and the agreement text.
 * Every callback defaults to a no-op, so the screen can be drawn without a view model.
 */
package com.telmedor.baozang.app.feature.auth.view

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.telmedor.baozang.app.core.designsystem.component.CenterRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.AppButtonBordered
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.login.AnimatedAuthPage
import com.telmedor.baozang.app.core.ui.component.login.UserAgreement
import com.telmedor.baozang.app.feature.auth.R
import com.telmedor.baozang.app.feature.auth.viewmodel.LoginViewModel
import com.telmedor.baozang.app.core.ui.R as UiR

@Composable
fun LoginRoute(viewModel: LoginViewModel = hiltViewModel()) {
    // Collected as state so the one-click button's spinner follows the view model.
    // oneClickAvailable, by contrast, is passed as a plain value that is read again on each
    // recomposition.
    val isOneClickLoading by viewModel.isOneClickLoading.collectAsState()
    // Null when the composable is not hosted in an activity. In that case the one-click callback
    // below does nothing, because the view model's handler takes the activity as its argument.
    val activity = LocalActivity.current

    // 从短信/账号登录页登录成功后回到本页：已登录则关闭登录页
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Reads isLoggedIn's current value at the moment of the resume rather than observing it.
        // ON_RESUME also fires when the page first appears, so opening it while already logged in
        // closes it at once.
        if (viewModel.isLoggedIn.value) viewModel.navigateBack()
    }

    LoginScreen(
        oneClickAvailable = viewModel.oneClickAvailable,
        isOneClickLoading = isOneClickLoading,
        onBackClick = viewModel::navigateBack,
        onOneClickLoginClick = { activity?.let(viewModel::onOneClickLoginClick) },
        onSmsLoginClick = viewModel::toSMSLoginPage,
        onAccountLoginClick = viewModel::toAccountLoginPage,
        onWechatLoginClick = viewModel::onWechatLoginClick,
        onUserAgreementClick = viewModel::onUserAgreementClick,
        onPrivacyPolicyClick = viewModel::onPrivacyPolicyClick,
    )
}

/**
 * 登录入口页：本机号码一键登录（可用时）、短信验证码登录、账号密码登录、第三方登录与用户协议
 */
@Composable
fun LoginScreen(
    oneClickAvailable: Boolean = false,
    isOneClickLoading: Boolean = false,
    onBackClick: () -> Unit = {},
    onOneClickLoginClick: () -> Unit = {},
    onSmsLoginClick: () -> Unit = {},
    onAccountLoginClick: () -> Unit = {},
    onWechatLoginClick: () -> Unit = {},
    onUserAgreementClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
) {
    AnimatedAuthPage(
        title = stringResource(UiR.string.welcome_login),
        onBackClick = onBackClick,
    ) {
        // When this is false, the SMS button becomes the first control and the "other login
        // methods" heading is not shown.
        if (oneClickAvailable) {
            AppButton(
                text = stringResource(R.string.one_click_login),
                onClick = onOneClickLoginClick,
                modifier = Modifier.fillMaxWidth(),
                loading = isOneClickLoading,
            )
            SpaceVerticalXLarge()
            Text(
                text = stringResource(R.string.other_login_methods),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            SpaceVerticalLarge()
        }
        AppButtonBordered(
            text = stringResource(R.string.sms_login),
            onClick = onSmsLoginClick,
            modifier = Modifier.fillMaxWidth(),
        )
        SpaceVerticalLarge()
        AppButtonBordered(
            text = stringResource(R.string.account_login),
            onClick = onAccountLoginClick,
            modifier = Modifier.fillMaxWidth(),
        )
        SpaceVerticalXLarge()
        Text(
            text = stringResource(R.string.use_third_party_login),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        CenterRow {
            AppButton(
                text = stringResource(R.string.wechat),
                onClick = onWechatLoginClick,
                type = ButtonType.LINK,
            )
        }
        SpaceVerticalXLarge()
        UserAgreement(
            centerAlignment = true,
            onUserAgreementClick = onUserAgreementClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
        )
    }
}
