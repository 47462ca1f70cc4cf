/*
 * Builds the SMS-code login page. The route collects phone, code and the loading flag from
 * SmsLoginViewModel. It passes them to a stateless screen along with the phone-validity result and
 * the view model's actions. The screen shows a phone field, a code field whose send button is told
 * whether the phone is valid, and a login button that shows loading while the request runs.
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
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.login.AnimatedAuthPage
import com.telmedor.baozang.app.core.ui.component.login.PhoneInputField
import com.telmedor.baozang.app.core.ui.component.login.VerificationCodeField
import com.telmedor.baozang.app.feature.auth.R
import com.telmedor.baozang.app.feature.auth.viewmodel.SmsLoginViewModel

@Composable
fun SmsLoginRoute(viewModel: SmsLoginViewModel = hiltViewModel()) {
    val phone by viewModel.phone.collectAsState()
    val verificationCode by viewModel.verificationCode.collectAsState()
    // Drives the login button's loading state. The view model sets it when the request starts and
    // clears it on error or after its success steps finish.
    val isLoading by viewModel.isLoading.collectAsState()
    // isPhoneValid is a plain call, re-evaluated each time the route recomposes. That happens
    // whenever the collected phone value changes.
    SmsLoginScreen(
        phone = phone,
        verificationCode = verificationCode,
        isPhoneValid = viewModel.isPhoneValid(),
        isLoading = isLoading,
        onPhoneChange = viewModel::updatePhone,
        onVerificationCodeChange = viewModel::updateVerificationCode,
        onSendVerificationCode = viewModel::sendVerificationCode,
        onLoginClick = viewModel::login,
        onBackClick = viewModel::navigateBack,
    )
}

/**
 * 短信验证码登录页：手机号、验证码
 */
@Composable
fun SmsLoginScreen(
    phone: String = "",
    verificationCode: String = "",
    isPhoneValid: Boolean = false,
    isLoading: Boolean = false,
    onPhoneChange: (String) -> Unit = {},
    onVerificationCodeChange: (String) -> Unit = {},
    onSendVerificationCode: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // Remembered per field so focus survives recomposition; each field component receives its own
    // MutableState.
    val phoneFocused = remember { mutableStateOf(false) }
    val codeFocused = remember { mutableStateOf(false) }

    AnimatedAuthPage(
        title = stringResource(R.string.sms_login),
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
        SpaceVerticalXLarge()
        AppButton(
            text = stringResource(UiR.string.login),
            onClick = onLoginClick,
            modifier = Modifier.fillMaxWidth(),
            loading = isLoading,
        )
    }
}
