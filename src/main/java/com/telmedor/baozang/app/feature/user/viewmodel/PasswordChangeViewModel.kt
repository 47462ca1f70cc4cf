/*
 * Changes the logged-in user's password using an SMS verification code. The phone number is copied
 * from appState.userInfo once, at creation. The screen feeds the password, its confirmation and
 * the code through the update functions. onSendVerificationCode asks for a PASSWORD_RESET code for
 * that phone. requestUpdatePassword validates the input locally, sends the update, and on success
 * shows a toast, waits three seconds and navigates back.
 */
package com.telmedor.baozang.app.feature.user.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.SMSType
import com.telmedor.baozang.app.core.data.repository.AuthRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.core.util.validation.ValidationUtil
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PasswordChangeViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val userInfoRepository: UserInfoRepository,
    private val authRepository: AuthRepository
) : BaseViewModel(
    navigator = navigator,
    appState = appState
) {

    /**
     * There is no updater for this value, so it only changes in init. It is empty when userInfo is
     * null.
     */
    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password

    private val _confirmPassword = MutableStateFlow("")
    val confirmPassword: StateFlow<String> = _confirmPassword

    private val _smsCode = MutableStateFlow("")
    val smsCode: StateFlow<String> = _smsCode


    init {
        _phone.value = appState.userInfo.value?.phone ?: ""
    }

    fun updateSMSCode(value: String) {
        _smsCode.value = value
    }

    fun updatePassword(value: String) {
        _password.value = value
    }

    fun updateConfirmPassword(value: String) {
        _confirmPassword.value = value
    }

    /**
     * The checks run in order, and the first one that fails shows a warning and stops. For
     * example, "abc12345" with confirmation "abc12346" passes the empty and isValidPassword checks
     * but is stopped by the mismatch check. The SMS code is not checked locally.
     */
    fun requestUpdatePassword() {

        if (_password.value.isEmpty()) {
            ToastUtils.showWarning("请输入新密码")
            return
        }

        if (_confirmPassword.value.isEmpty()) {
            ToastUtils.showWarning("请输入确认密码")
            return
        }

        if (!ValidationUtil.isValidPassword(_password.value)) {
            ToastUtils.showWarning("密码长度不能少于8位")
            return
        }

        if (_password.value != _confirmPassword.value) {
            ToastUtils.showWarning("两次输入的密码不一致")
            return
        }

        // fuxiId is null when userInfo is null. The phone is the one captured in init.
        val requestData = UserInfoRequest(
            fuxiId = appState.userInfo.value?.fuxiId,
            phone = _phone.value,
            smsCode = _smsCode.value,
            password = _password.value,
            token = "no"
        )
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = userInfoRepository.updatePassword(requestData).asResult(),
            onSuccess = { response ->
                if (!response.isSucceeded) {
                    ToastUtils.showError(response.msg ?: "修改失败")
                    return@handleResult
                }
                viewModelScope.launch {
                    ToastUtils.showSuccess("修改成功")
                    delay(3000)
                    navigateBack()
                }
            },
            onError = { _, _ ->
                ToastUtils.showError("修改失败")
            },
        )
    }

    fun onSendVerificationCode() {
        // Uses whatever phone was captured at creation, even an empty one. No check is made before
        // the request.
        val params = mapOf(
            "phone" to phone.value,
            "type" to SMSType.PASSWORD_RESET.value
        )
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = authRepository.getVerificationCode(params).asResult(),
            onSuccess = {
                ToastUtils.showShort("验证码已发送")
            },
            onError = { _, _ ->
                ToastUtils.showError("验证码发送失败")
            },
        )
    }
}
