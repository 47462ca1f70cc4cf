/*
 * Holds the registration form: four text flows fed by update functions, a phone check, a send-code
 * action, a register action and two agreement links. Sending a code and registering both validate
 * locally first. Each then passes a parameter map to AuthRepository and lets ResultHandler run the
 * request in viewModelScope. A successful registration shows a toast and goes back. The class and
 * its agreement handlers are open, so a subclass can replace the link targets.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.SMSType
import com.telmedor.baozang.app.core.data.repository.AuthRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.core.util.validation.ValidationUtil
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 注册：手机号 + 验证码 + 密码，注册成功后返回登录
 */
@HiltViewModel
open class RegisterViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel(navigator, appState) {

    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone.asStateFlow()

    private val _verificationCode = MutableStateFlow("")
    val verificationCode: StateFlow<String> = _verificationCode.asStateFlow()

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password.asStateFlow()

    private val _confirmPassword = MutableStateFlow("")
    val confirmPassword: StateFlow<String> = _confirmPassword.asStateFlow()

    fun updatePhone(value: String) {
        _phone.value = value
    }

    fun updateVerificationCode(value: String) {
        _verificationCode.value = value
    }

    fun updatePassword(value: String) {
        _password.value = value
    }

    fun updateConfirmPassword(value: String) {
        _confirmPassword.value = value
    }

    /** 手机号格式正确时才能获取验证码 */
    fun isPhoneValid(): Boolean = ValidationUtil.isValidPhone(_phone.value)

    /** 发送注册验证码 */
    fun sendVerificationCode() {
        // Checked here regardless of what the code field's button shows, so an invalid number gets
        // a toast instead of a request.
        if (!isPhoneValid()) {
            ToastUtils.showError(R.string.invalid_phone_number)
            return
        }
        val params = mapOf("phone" to _phone.value, "type" to SMSType.REGISTER.value)
        // A response that reaches onSuccess can still carry isSucceeded false, and that flag picks
        // the success or error toast. A null data or msg falls back to fixed text.
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = authRepository.getVerificationCode(params).asResult(),
            onSuccess = { response ->
                if (response.isSucceeded) ToastUtils.showSuccess(response.data ?: "验证码已发送")
                else ToastUtils.showError(response.msg ?: "验证码发送失败")
            }
        )
    }

    /** 注册：依次校验手机号、验证码、密码长度、两次密码一致 */
    fun register() {
        if (!isPhoneValid()) {
            ToastUtils.showError(R.string.invalid_phone_number)
            return
        }
        // Only emptiness is checked for the code here; no format or length rule is applied to it
        // in this class.
        if (_verificationCode.value.isEmpty()) {
            ToastUtils.showError(R.string.invalid_verification_code)
            return
        }
        if (!ValidationUtil.isValidPassword(_password.value)) {
            ToastUtils.showError(R.string.invalid_password)
            return
        }
        // Compared as exact strings, and only after the password rule has passed. For example,
        // "abc123" and "abc124" stop here with the mismatch toast.
        if (_password.value != _confirmPassword.value) {
            ToastUtils.showError(R.string.password_mismatch)
            return
        }
        val params = mapOf(
            "phone" to _phone.value,
            "code" to _verificationCode.value,
            "password" to _password.value
        )
        // On success, the toast text is resolved through the application context, because this
        // showSuccess call receives a string rather than a resource id. The page then goes back.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = authRepository.register(params).asResult(),
            showLoading = true,
            onSuccess = {
                ToastUtils.showSuccess(context.getString(R.string.register_success))
                navigateBack()
            }
        )
    }

    /** 用户协议 */
    open fun onUserAgreementClick() {
        // Navigates to the in-app web route with the page address and an empty second argument.
        navigate(CommonRoutes.Web(
            "https://www.sample-app.example/web/userAgreement.html",
            "",
        ))
    }

    /** 隐私政策 */
    open fun onPrivacyPolicyClick() {
        navigate(CommonRoutes.Web(
            "https://www.sample-app.example/web/privacyPolicy.html",
            "",
        ))
    }
}
