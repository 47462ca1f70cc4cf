/*
 * Holds the phone-and-password login form: two text flows fed by the update functions, and a
 * loading flag that blocks repeat submissions. login checks the inputs, sends them to
 * AuthRepository.loginByPhone and hands the outcome to ResultHandler. On success it stores the
 * user in AppState and leaves the page; on error it clears the flag and shows the message.
 * Navigation to reset-password and register sits alongside.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.notifier.LoginLogoutNotifier
import com.telmedor.baozang.app.core.data.repository.AuthRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.core.util.validation.ValidationUtil
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 账号密码登录：手机号 + 密码
 */
@HiltViewModel
class AccountLoginViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val authRepository: AuthRepository
) : BaseViewModel(navigator, appState) {

    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone.asStateFlow()

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password.asStateFlow()

    /** 登录请求进行中 */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun updatePhone(value: String) {
        _phone.value = value
    }

    fun updatePassword(value: String) {
        _password.value = value
    }

    /** 忘记密码 */
    fun toResetPasswordPage() {
        navigate(AuthRoutes.ResetPassword)
    }

    /** 去注册 */
    fun toRegisterPage() {
        navigate(AuthRoutes.Register)
    }

    /** 密码登录 */
    fun login() {
        // Drops a second tap while a request is running. The flag is set by onLoading and cleared
        // either in onError or at the end of onLoginSuccess.
        if (_isLoading.value) return
        // Checks run in order and stop at the first failure. With an invalid phone, the password
        // is never checked and only one toast appears.
        if (!ValidationUtil.isValidPhone(_phone.value)) {
            ToastUtils.showError(R.string.invalid_phone_number)
            return
        }
        if (!ValidationUtil.isValidPassword(_password.value)) {
            ToastUtils.showError(R.string.invalid_password)
            return
        }
        // SmsLoginViewModel sends the same map shape to the same repository call, but with a
        // "code" key instead of "password".
        val params = mapOf("phone" to _phone.value, "password" to _password.value)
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

    /** 登录成功：通知登录、保存用户信息与凭证后返回（手机号登录不返回令牌） */
    private fun onLoginSuccess(user: User) {
        viewModelScope.launch {
            ToastUtils.showSuccess(R.string.login_success)
            val userId = user.fuxiId
            // Keeps at most the last 8 characters. For example, "1234567890" becomes "34567890",
            // while "12345" or an empty id is passed unchanged.
            val remoteImageShortId = if (userId.length <= 8) userId else userId.substring(userId.length - 8)
            LoginLogoutNotifier.getInstance().notifyLogin(userId, remoteImageShortId)
            appState.updateUserInfo(user)
            appState.updateAuth(Auth())
            appState.refreshUserInfo()
            // Cleared only after the AppState updates, so the button keeps its loading state until
            // the page is closed.
            _isLoading.value = false
            navigateBack()
        }
    }
}
