/*
 * Connects the partner registration flow to the shared user registration form. It collects the
 * four input fields from the view model and passes the view model's methods as callbacks.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.feature.auth.view.RegisterScreen
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanRegisterViewModel

/**
 * 伙伴注册：与用户注册同一张表单（手机号、验证码、密码、确认密码），注册成功后回到伙伴登录
 */
@Composable
fun HuobanRegisterRoute(viewModel: HuobanRegisterViewModel = hiltViewModel()) {
    val phone by viewModel.phone.collectAsState()
    val verificationCode by viewModel.verificationCode.collectAsState()
    val password by viewModel.password.collectAsState()
    val confirmPassword by viewModel.confirmPassword.collectAsState()
    // isPhoneValid is called during composition rather than collected, so it is re-evaluated
    // whenever this route recomposes. A change to any collected field, including phone, triggers
    // that recomposition.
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
