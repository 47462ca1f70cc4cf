/*
 * Builds the password-reset page. The route collects phone, email, new password, confirmation and
 * code from ResetPasswordViewModel. It passes them, with update and action callbacks, to a
 * stateless screen. Every edit flows into the view model's update function and comes back through
 * the collected flow before the field redraws. The screen stacks phone and email inputs, a code
 * field with a send button, two password fields and a reset button. It checks nothing itself and
 * forwards each click to its callback.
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
import androidx.compose.ui.text.input.ImeAction
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.login.AnimatedAuthPage
import com.telmedor.baozang.app.core.ui.component.login.EmailInputField
import com.telmedor.baozang.app.core.ui.component.login.PasswordInputField
import com.telmedor.baozang.app.core.ui.component.login.PhoneInputField
import com.telmedor.baozang.app.core.ui.component.login.VerificationCodeField
import com.telmedor.baozang.app.feature.auth.viewmodel.ResetPasswordViewModel

@Composable
fun ResetPasswordRoute(viewModel: ResetPasswordViewModel = hiltViewModel()) {
    val phone by viewModel.phone.collectAsState()
    val email by viewModel.email.collectAsState()
    val newPassword by viewModel.newPassword.collectAsState()
    val confirmPassword by viewModel.confirmPassword.collectAsState()
    val verificationCode by viewModel.verificationCode.collectAsState()
    // All five values are collected in this scope, so a change to any one of them recomposes the
    // route and the whole screen call.
    ResetPasswordScreen(
        phone = phone,
        email = email,
        newPassword = newPassword,
        confirmPassword = confirmPassword,
        verificationCode = verificationCode,
        onPhoneChange = viewModel::updatePhone,
        onEmailChange = viewModel::updateEmail,
        onNewPasswordChange = viewModel::updateNewPassword,
        onConfirmPasswordChange = viewModel::updateConfirmPassword,
        onVerificationCodeChange = viewModel::updateVerificationCode,
        onSendVerificationCode = viewModel::sendVerificationCode,
        onResetClick = viewModel::resetPassword,
        onBackClick = viewModel::navigateBack,
    )
}

/**
 * 重置密码页：邮箱收取验证码，设置新密码
 */
@Composable
fun ResetPasswordScreen(
    phone: String = "",
    email: String = "",
    newPassword: String = "",
    confirmPassword: String = "",
    verificationCode: String = "",
    onPhoneChange: (String) -> Unit = {},
    onEmailChange: (String) -> Unit = {},
    onNewPasswordChange: (String) -> Unit = {},
    onConfirmPasswordChange: (String) -> Unit = {},
    onVerificationCodeChange: (String) -> Unit = {},
    onSendVerificationCode: () -> Unit = {},
    onResetClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // Each remembered flag survives recomposition and is handed as a MutableState to its own
    // field, so focusing one input never writes another input's flag.
    val phoneFocused = remember { mutableStateOf(false) }
    val emailFocused = remember { mutableStateOf(false) }
    val codeFocused = remember { mutableStateOf(false) }
    val newPasswordFocused = remember { mutableStateOf(false) }
    val confirmFocused = remember { mutableStateOf(false) }

    AnimatedAuthPage(
        title = stringResource(R.string.reset_password),
        onBackClick = onBackClick,
    ) {
        PhoneInputField(
            phone = phone,
            onPhoneChange = onPhoneChange,
            phoneFieldFocused = phoneFocused,
        )
        EmailInputField(
            email = email,
            onEmailChange = onEmailChange,
            emailFieldFocused = emailFocused,
            placeholder = stringResource(R.string.email_hint),
        )
        // No isPhoneValid argument is given here, so this field uses the component's default for
        // that parameter.
        VerificationCodeField(
            verificationCode = verificationCode,
            onVerificationCodeChange = onVerificationCodeChange,
            codeFieldFocused = codeFocused,
            onSendVerificationCode = onSendVerificationCode,
        )
        // ImeAction.Next is set only on the new-password field; the confirm field below keeps the
        // component's default action.
        PasswordInputField(
            password = newPassword,
            onPasswordChange = onNewPasswordChange,
            passwordFieldFocused = newPasswordFocused,
            placeholder = stringResource(R.string.set_new_password),
            nextAction = ImeAction.Next,
        )
        PasswordInputField(
            password = confirmPassword,
            onPasswordChange = onConfirmPasswordChange,
            passwordFieldFocused = confirmFocused,
            placeholder = stringResource(R.string.confirm_new_password),
        )
        SpaceVerticalXLarge()
        // Unlike the SMS login button, this button has no loading argument; it only forwards the
        // click to onResetClick.
        AppButton(
            text = stringResource(R.string.reset_password_button),
            onClick = onResetClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
