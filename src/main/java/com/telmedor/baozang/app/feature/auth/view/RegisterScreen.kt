/*
 * Builds the registration page. The route collects four text values from RegisterViewModel and
 * hands them to a stateless screen, together with the phone-validity flag and the update and
 * action callbacks. Each keystroke goes to an update function in the view model; the new value
 * comes back through the collected flow, and the screen redraws with it. The screen stacks phone,
 * verification code, password and confirm-password fields, then a register button, the agreement
 * text and a link back to login. Focus flags live in the screen, one per field, and are not shared
 * with the view model.
 */
package com.telmedor.baozang.app.feature.auth.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.component.CenterRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.login.AnimatedAuthPage
import com.telmedor.baozang.app.core.ui.component.login.PasswordInputField
import com.telmedor.baozang.app.core.ui.component.login.PhoneInputField
import com.telmedor.baozang.app.core.ui.component.login.UserAgreement
import com.telmedor.baozang.app.core.ui.component.login.VerificationCodeField
import com.telmedor.baozang.app.feature.auth.viewmodel.RegisterViewModel

@Composable
fun RegisterRoute(viewModel: RegisterViewModel = hiltViewModel()) {
    // Collecting phone here also makes the route recompose whenever the number changes. That
    // recomposition is what refreshes the validity flag passed below.
    val phone by viewModel.phone.collectAsState()
    val verificationCode by viewModel.verificationCode.collectAsState()
    val password by viewModel.password.collectAsState()
    val confirmPassword by viewModel.confirmPassword.collectAsState()
    // isPhoneValid is a plain function call, not a flow, so it is re-evaluated on every
    // recomposition of the route. When an edit makes the number pass ValidationUtil.isValidPhone,
    // the next recomposition passes true to the code field.
    RegisterScreen(
        phone = phone,
        verificationCode = verificationCode,
        password = password,
        confirmPassword = confirmPassword,
        isPhoneValid = viewModel.isPhoneValid(),
        onPhoneChange = viewModel::updatePhone,
        onVerificationCodeChange = viewModel::updateVerificationCode,
        onPasswordChange = viewModel::updatePassword,
        onConfirmPasswordChange = viewModel::updateConfirmPassword,
        onSendVerificationCode = viewModel::sendVerificationCode,
        onRegisterClick = viewModel::register,
        onUserAgreementClick = viewModel::onUserAgreementClick,
        onPrivacyPolicyClick = viewModel::onPrivacyPolicyClick,
        onBackClick = viewModel::navigateBack,
    )
}

/**
 * 注册页：手机号、验证码、密码与确认密码，已有账号可返回登录
 */
@Composable
fun RegisterScreen(
    phone: String = "",
    verificationCode: String = "",
    password: String = "",
    confirmPassword: String = "",
    isPhoneValid: Boolean = false,
    onPhoneChange: (String) -> Unit = {},
    onVerificationCodeChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onConfirmPasswordChange: (String) -> Unit = {},
    onSendVerificationCode: () -> Unit = {},
    onRegisterClick: () -> Unit = {},
    onUserAgreementClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // Remembered so each field keeps its focus flag across recompositions. Each field component
    // receives its own MutableState, which it can both read and set.
    val phoneFocused = remember { mutableStateOf(false) }
    val codeFocused = remember { mutableStateOf(false) }
    val passwordFocused = remember { mutableStateOf(false) }
    val confirmFocused = remember { mutableStateOf(false) }

    AnimatedAuthPage(
        title = stringResource(R.string.welcome_register),
        onBackClick = onBackClick,
    ) {
        PhoneInputField(
            phone = phone,
            onPhoneChange = onPhoneChange,
            phoneFieldFocused = phoneFocused,
        )
        VerificationCodeField(
            verificationCode = verificationCode,
            onVerificationCodeChange = onVerificationCodeChange,
            codeFieldFocused = codeFocused,
            onSendVerificationCode = onSendVerificationCode,
            isPhoneValid = isPhoneValid,
        )
        // Both password fields use the same component and differ only in the bound value, callback
        // and placeholder. Checking that the two match is left to the view model's register
        // function.
        PasswordInputField(
            password = password,
            onPasswordChange = onPasswordChange,
            passwordFieldFocused = passwordFocused,
            placeholder = stringResource(R.string.set_password),
        )
        PasswordInputField(
            password = confirmPassword,
            onPasswordChange = onConfirmPasswordChange,
            passwordFieldFocused = confirmFocused,
            placeholder = stringResource(R.string.confirm_password),
        )
        SpaceVerticalXLarge()
        AppButton(
            text = stringResource(R.string.register),
            onClick = onRegisterClick,
            modifier = Modifier.fillMaxWidth(),
        )
        SpaceVerticalXLarge()
        UserAgreement(
            prefix = stringResource(R.string.register_agreement_prefix),
            centerAlignment = true,
            onUserAgreementClick = onUserAgreementClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
        )
        CenterRow {
            Text(
                text = stringResource(R.string.have_account),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Calls onBackClick, the same callback as the top back arrow. "Go to login" therefore
            // returns to the previous page instead of opening another one.
            AppButton(
                text = stringResource(R.string.go_login),
                onClick = onBackClick,
                type = ButtonType.LINK,
                size = ButtonSize.SMALL,
            )
        }
    }
}
