/*
 * Drives a login form. The UI pushes account and password text into two state flows, and a
 * combined flow reports whether both pass phone and password validation. login() runs the same
 * checks again, sends the values to the repository and passes the result to ResultHandler. On
 * success the returned Huoban is stored, a success toast is shown, and the app moves to the home
 * route. The remaining public methods only navigate.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.core.util.validation.ValidationUtil
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HuobanLoginViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseViewModel(navigator, appState) {

    private val _account = MutableStateFlow("")
    val account: StateFlow<String> = _account

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password

    init {
        loadSavedCredentials()
    }

    /**
     * combine emits only once both flows have a value, which state flows hold from the start (""),
     * and emits again after each edit; an empty account gives false whatever the password is.
     */
    val isLoginEnabled: Flow<Boolean> = _account.combine(_password) { phone, password ->
        ValidationUtil.isValidPhone(phone) && ValidationUtil.isValidPassword(password)
    }

    fun updateAccount(value: String) {
        _account.value = value
    }

    fun updatePassword(value: String) {
        _password.value = value
    }

    fun login() {
        // Calling .let { return } on the toast result leaves login() straight after the toast, so
        // no request is sent; these checks repeat isLoginEnabled so that an invalid value never
        // reaches the repository even if login() is called directly.
        if (ValidationUtil.isValidPhone(_account.value)
                .not()
        ) ToastUtils.show(com.telmedor.baozang.app.feature.huoban.R.string.invalid_phone_number).let { return }
        if (ValidationUtil.isValidPassword(_password.value)
                .not()
        ) ToastUtils.show(com.telmedor.baozang.app.core.ui.R.string.invalid_password).let { return }
        // account and password expose the same flows as _account and _password, so this map holds
        // what the user typed.
        val params = mapOf(
            "account" to account.value,
            "password" to password.value
        )
        // Every error shows the same fixed message, and both error arguments are ignored.
        ResultHandler.handleResultWithData(
            viewModelScope,
            huobanRepository.login(params).asResult(),
            false,
            onSuccess = ::loginSuccess,
            onError = { _, _ -> ToastUtils.show("账号密码错误") }
        )
    }

    /**
     * Each step runs in order inside one coroutine, so navigation starts only after saveHuobanInfo
     * has returned.
     */
    private fun loginSuccess(data: Huoban) {
        viewModelScope.launch {
            saveCredentials(_account.value, _password.value)
            huobanStoreRepository.saveHuobanInfo(data)
            ToastUtils.showSuccess(com.telmedor.baozang.app.feature.huoban.R.string.login_success)
            navigateAndCloseCurrent(HuobanRoutes.Home, HuobanRoutes.Login)
        }
    }

    private fun loadSavedCredentials() {
    }

    private fun saveCredentials(phone: String, password: String) {
    }

    /**
     * These four handlers only push a route through BaseViewModel.navigate and leave the form
     * state as it is.
     */
    fun toRegisterPage() {
        navigate(HuobanRoutes.Register)
    }

    fun toResetPasswordPage() {
        navigate(AuthRoutes.ResetPassword)
    }

    fun onUserAgreementClick() {
        navigate(CommonRoutes.UserAgreement)
    }

    fun onPrivacyPolicyClick() {
        navigate(CommonRoutes.PrivacyPolicy)
    }

    companion object
}
