/*
 * Holds the SMS-code login form: phone and code flows fed by update functions, a loading flag, a
 * phone check, a send-code action and login. Sending a code requests the LOGIN SMS type. login
 * checks the phone and that a code was entered, calls AuthRepository.loginByPhone with phone and
 * code, and passes the result to ResultHandler. On success it notifies login, stores the user and
 * a default Auth in AppState, refreshes the user info and goes back. On error it clears the
 * loading flag and shows the message.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.SMSType
import com.telmedor.baozang.app.core.data.notifier.LoginLogoutNotifier
import com.telmedor.baozang.app.core.data.repository.AuthRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.core.util.validation.ValidationUtil
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 短信验证码登录：手机号 + 验证码
 */
@HiltViewModel
class SmsLoginViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel(navigator, appState) {

    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone.asStateFlow()

    private val _verificationCode = MutableStateFlow("")
    val verificationCode: StateFlow<String> = _verificationCode.asStateFlow()

    /** 登录请求进行中 */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun updatePhone(value: String) {
        _phone.value = value
    }

    fun updateVerificationCode(value: String) {
        _verificationCode.value = value
    }

    /** 手机号格式正确时才能获取验证码 */
    fun isPhoneValid(): Boolean = ValidationUtil.isValidPhone(_phone.value)

    /** 发送登录验证码 */
    fun sendVerificationCode() {
        // Checked here regardless of what the code field's button shows, so an invalid number gets
        // a toast instead of a request.
        if (!isPhoneValid()) {
            ToastUtils.showError(R.string.invalid_phone_number)
            return
        }
        // The "type" value distinguishes this request from the register one, which sends
        // SMSType.REGISTER with the same phone key.
        val params = mapOf("phone" to _phone.value, "type" to SMSType.LOGIN.value)
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = authRepository.getVerificationCode(params).asResult(),
            onSuccess = { response ->
                if (response.isSucceeded) ToastUtils.showSuccess(response.data ?: "验证码已发送")
                else ToastUtils.showError(response.msg ?: "验证码发送失败")
            }
        )
    }

    /** 验证码登录 */
    fun login() {
        // Ignores taps while a login request is pending. onLoading sets the flag, and it is
        // cleared either in onError or at the end of onLoginSuccess.
        if (_isLoading.value) return
        if (!isPhoneValid()) {
            ToastUtils.showError(R.string.invalid_phone_number)
            return
        }
        if (_verificationCode.value.isEmpty()) {
            ToastUtils.showError(R.string.invalid_verification_code)
            return
        }
        val params = mapOf("phone" to _phone.value, "code" to _verificationCode.value)
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = authRepository.loginByPhone(params).asResult(),
            showLoading = true,
            onLoading = { _isLoading.value = true },
            onSuccess = { user -> onLoginSuccess(user) },
            onError = { msg, _ ->
                _isLoading.value = false
                ToastUtils.showError(msg)
            }
        )
    }

    /** 登录成功：通知登录、保存用户信息与凭证后返回（与一键登录相同，手机号登录不返回令牌） */
    private fun onLoginSuccess(user: User) {
        viewModelScope.launch {
            ToastUtils.showSuccess(R.string.login_success)
            val userId = user.fuxiId
            // Takes at most the last 8 characters. An id "9876543210" yields "76543210", and ids
            // of 8 or fewer characters pass unchanged.
            val remoteImageShortId = if (userId.length <= 8) userId else userId.substring(userId.length - 8)
            LoginLogoutNotifier.getInstance().notifyLogin(userId, remoteImageShortId)
            appState.updateUserInfo(user)
            appState.updateAuth(Auth())
            appState.refreshUserInfo()
            // Reset only after the AppState updates, so the login button stays in its loading
            // state until the page closes.
            _isLoading.value = false
            navigateBack()
        }
    }
}
