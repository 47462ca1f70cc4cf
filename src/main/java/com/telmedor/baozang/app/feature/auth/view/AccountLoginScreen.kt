/*
 * Shows the phone-and-password login page. AccountLoginRoute collects the phone, password and
 * loading flows from AccountLoginViewModel. It passes them, with the view model's methods as
 * callbacks, to the stateless AccountLoginScreen. Each keystroke goes to the view model, which
 * sends the new value back through its flow. AccountLoginScreen also takes a title, a password
 * placeholder, an enabled flag and a footer slot, so a caller can change these and add content
 * below the links.
 */
package com.telmedor.baozang.app.feature.auth.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.login.AnimatedAuthPage
import com.telmedor.baozang.app.core.ui.component.login.PasswordInputField
import com.telmedor.baozang.app.core.ui.component.login.PhoneInputField
import com.telmedor.baozang.app.feature.auth.R
import com.telmedor.baozang.app.feature.auth.viewmodel.AccountLoginViewModel

@Composable
fun AccountLoginRoute(viewModel: AccountLoginViewModel = hiltViewModel()) {
    // The text fields are controlled and show only these collected values, so typing has no
    // visible effect until the view model updates its flow.
    val phone by viewModel.phone.collectAsState()
    val password by viewModel.password.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // isLoginEnabled, title, placeholder and footer keep their defaults here. The login button
    // therefore stays enabled, and isLoading reaches only the button's loading parameter.
    AccountLoginScreen(
        phone = phone,
        password = password,
        isLoading = isLoading,
        onPhoneChange = viewModel::updatePhone,
        onPasswordChange = viewModel::updatePassword,
        onLoginClick = viewModel::login,
        onForgotPasswordClick = viewModel::toResetPasswordPage,
        onRegisterClick = viewModel::toRegisterPage,
        onBackClick = viewModel::navigateBack,
    )
}

/**
 * 账号密码登录页：手机号、密码，忘记密码与注册入口
 */
@Composable
fun AccountLoginScreen(
    phone: String = "",
    password: String = "",
    isLoading: Boolean = false,
    onPhoneChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onLoginClick: () -> Unit = {},
    onForgotPasswordClick: () -> Unit = {},
    onRegisterClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    title: String = stringResource(R.string.account_login),
    passwordPlaceholder: String = stringResource(R.string.password_hint),
    isLoginEnabled: Boolean = true,
    footer: @Composable () -> Unit = {},
) {
    // The focus flags are remembered across recompositions and handed to the input fields as
    // MutableState, so the fields can write their own focus into them.
    val phoneFocused = remember { mutableStateOf(false) }
    val passwordFocused = remember { mutableStateOf(false) }

    AnimatedAuthPage(
        title = title,
        onBackClick = onBackClick,
    ) {
        PhoneInputField(
            phone = phone,
            onPhoneChange = onPhoneChange,
            phoneFieldFocused = phoneFocused,
        )
        PasswordInputField(
            password = password,
            onPasswordChange = onPasswordChange,
            passwordFieldFocused = passwordFocused,
            placeholder = passwordPlaceholder,
        )
        SpaceVerticalXLarge()
        // Whether the button is enabled comes only from isLoginEnabled, not from the field
        // contents. An empty phone or password still reaches onLoginClick, so any checks must
        // happen in the login handler.
        AppButton(
            text = stringResource(UiR.string.login),
            onClick = onLoginClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = isLoginEnabled,
            loading = isLoading,
        )
        SpaceBetweenRow {
            AppButton(
                text = stringResource(UiR.string.forgot_password),
                onClick = onForgotPasswordClick,
                type = ButtonType.LINK,
                size = ButtonSize.SMALL,
            )
            AppButton(
                text = stringResource(UiR.string.go_register),
                onClick = onRegisterClick,
                type = ButtonType.LINK,
                size = ButtonSize.SMALL,
            )
        }
        // footer is drawn inside the page content after the link row, so anything the caller
        // passes appears below the links.
        footer()
    }
}
