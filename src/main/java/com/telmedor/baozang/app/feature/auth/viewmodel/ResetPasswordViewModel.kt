/*
 * Backs a password-reset screen whose input fields write into five string state flows through the
 * update functions, which the screen observes as read-only views. sendVerificationCode checks the
 * e-mail and asks AuthRepository to send a password-reset code by e-mail. resetPassword checks the
 * inputs locally in a fixed order, then submits them with the current user's id to
 * UserInfoRepository. Both requests go through ResultHandler on viewModelScope, and outcomes reach
 * the user only as toasts. A successful reset navigates back after a short pause.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.SMSType
import com.telmedor.baozang.app.core.data.repository.AuthRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.ui.R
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
class ResetPasswordViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val authRepository: AuthRepository,
    private val userInfoRepository: UserInfoRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Each private mutable flow has a public StateFlow twin, so only the update functions below
     * can change the field values.
     */
    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone

    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email

    private val _newPassword = MutableStateFlow("")
    val newPassword: StateFlow<String> = _newPassword

    private val _confirmPassword = MutableStateFlow("")
    val confirmPassword: StateFlow<String> = _confirmPassword

    private val _verificationCode = MutableStateFlow("")
    val verificationCode: StateFlow<String> = _verificationCode

    fun updatePhone(value: String) {
        _phone.value = value
    }

    fun updateEmail(value: String) {
        _email.value = value
    }

    fun updateNewPassword(value: String) {
        _newPassword.value = value
    }

    fun updateConfirmPassword(value: String) {
        _confirmPassword.value = value
    }

    fun updateVerificationCode(value: String) {
        _verificationCode.value = value
    }

    /**
     * Only the e-mail is validated here, and the phone value is sent as it stands, even when
     * empty; the map's "channel" and "type" entries select e-mail delivery and the password-reset
     * purpose.
     */
    fun sendVerificationCode() {
        if (!ValidationUtil.isValidEmail(email.value)) {
            ToastUtils.showError(R.string.invalid_email)
            return
        }
        val map = mapOf(
            "phone" to phone.value,
            "email" to email.value,
            "type" to SMSType.PASSWORD_RESET.value,
            "channel" to "email"
        )
        ResultHandler.handleResult(
            viewModelScope,
            authRepository.getVerificationCode(map).asResult(),
            false,
            onSuccess = { response ->
                // 705: no account is registered under this e-mail address
                when (response.code) {
                    // Any response code other than the two listed falls through to the generic
                    // failure toast.
                    200 -> ToastUtils.showSuccess("验证码已发送")
                    705 -> ToastUtils.showWarning("邮箱不存在")
                    else -> ToastUtils.show("验证码发送失败")
                }
            }
        )
    }

    /**
     * The checks run in order and stop at the first failure, so one warning shows at a time; for
     * example, new password "abc" with an empty confirmation reports the missing confirmation
     * before the length rule is checked.
     */
    fun resetPassword() {
        if (newPassword.value.isEmpty()) {
            ToastUtils.showWarning("请输入新密码")
            return
        }

        if (confirmPassword.value.isEmpty()) {
            ToastUtils.showWarning("请输入确认密码")
            return
        }
        if (!ValidationUtil.isValidPassword(newPassword.value)) {
            ToastUtils.showWarning("密码长度不能少于8位")
            return
        }
        if (newPassword.value != confirmPassword.value) {
            ToastUtils.showWarning("两次输入的密码不一致")
            return
        }
        if (verificationCode.value.isEmpty()) {
            ToastUtils.showWarning("请输入验证码")
            return
        }
        // When no user info is loaded, the safe call leaves userId null and the request is still
        // sent.
        val user = appState.userInfo.value
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = userInfoRepository.updatePassword(
                UserInfoRequest(
                    userId = user?.fuxiId,
                    email = email.value,
                    phone = phone.value,
                    verifyCode = verificationCode.value,
                    password = newPassword.value,
                    testUser = "yes",
                    accountType = "email",
                )
            ).asResult(),
            onSuccess = { response ->
                if (!response.isSucceeded) {
                    // A null msg falls back to a generic failure text, and return@handleResult
                    // leaves only this lambda, so navigation is skipped.
                    ToastUtils.showError(response.msg ?: "修改失败")
                    return@handleResult
                }
                viewModelScope.launch {
                    ToastUtils.showSuccess("修改成功")
                    delay(1000L)
                    navigateBack()
                }
            },
            onError = { _, _ ->
                ToastUtils.show("修改失败")
            }
        )

    }
}
