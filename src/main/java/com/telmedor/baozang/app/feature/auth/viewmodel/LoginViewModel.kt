/*
 * Runs the login screen's one-click phone login: PhoneAuthManager shows its auth page and returns
 * a token, AuthRepository exchanges that token for a User, and AppState receives the result before
 * the screen navigates back. The SDK is set up when the ViewModel is created, so oneClickAvailable
 * can be read right away. _isOneClickLoading blocks repeat taps from the click until a success or
 * failure branch clears it. Token failures are sorted by code into a switch to SMS login, a toast,
 * or no action.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.notifier.LoginLogoutNotifier
import com.telmedor.baozang.app.core.data.repository.AuthRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.auth.aliyun.PhoneAuthManager
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel(navigator, appState) {

    companion object {
        /** 该运营商 SIM 卡不支持一键登录 */
        private const val CBN_SIM_OPERATOR = "46015"
        /**
         * Matched in handleTokenFailed; it is the only failure code that shows a warning before
         * switching to SMS login.
         */
        private const val CODE_DEMOTE = "600013"
        /**
         * The MMKV key under which the phone number is saved after a one-click login succeeds.
         */
        private const val KEY_SAVED_PHONE = "saved_phone"
    }

    /** 一键登录是否加载中 */
    private val _isOneClickLoading = MutableStateFlow(false)
    /**
     * A read-only view of the loading flag for the UI; only this class changes the value.
     */
    val isOneClickLoading: StateFlow<Boolean> = _isOneClickLoading.asStateFlow()

    /** 是否已登录：从短信/账号登录页返回时，已登录则关闭登录页 */
    val isLoggedIn: StateFlow<Boolean> = appState.isLoggedIn

    /** 初始化 SDK + 预取号 */
    init {
        // Runs on construction with the application context; init must come before preLogin so the
        // pre-fetch has a set-up SDK.
        PhoneAuthManager.init(context)
        PhoneAuthManager.preLogin()
    }

    // ========== 一键登录是否可用 ==========
    val oneClickAvailable: Boolean
        get() = PhoneAuthManager.isReady() && !isCbnSim()

    /** 当前 SIM 卡运营商是否为 CBN_SIM_OPERATOR，读取失败时视为否 */
    private fun isCbnSim(): Boolean {
        // Any exception from the system service lookup counts as "not that operator", so a failed
        // read leaves one-click login enabled.
        return runCatching {
            // If the service is missing or is not a TelephonyManager, the safe cast gives null and
            // the comparison below is false.
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            manager?.simOperator == CBN_SIM_OPERATOR
        }.getOrDefault(false)
    }

    // ========== 页面跳转 ==========

    /** 短信验证码登录页 */
    fun toSMSLoginPage() {
        navigate(AuthRoutes.SmsLogin)
    }

    /** 账号密码登录页 */
    fun toAccountLoginPage() {
        navigate(AuthRoutes.AccountLogin)
    }

    /** 登录成功：保存凭证、刷新用户信息并返回 */
    fun loginSuccess(authData: Auth) {
        // Used after a login that already produced an Auth: the credentials are stored before the
        // user info is refreshed, then the screen pops.
        viewModelScope.launch {
            ToastUtils.showSuccess(R.string.login_success)
            appState.updateAuth(authData)
            appState.refreshUserInfo()
            navigateBack()
        }
    }

    // ========== 一键登录 ==========

    /**
     * 触发一键登录：
     * 1. 展示授权页获取 token
     * 2. 用 token 调用后端 API
     * 3. 登录成功 → LoginLogoutNotifier 通知其他页面
     * 4. 失败 → 按 code 分类处理
     */
    fun onOneClickLoginClick(activity: Activity) {
        // Stops a second request while one is in flight, and any request when one-click is
        // unavailable.
        if (!oneClickAvailable || _isOneClickLoading.value) return

        viewModelScope.launch {
            _isOneClickLoading.value = true

            when (val result = PhoneAuthManager.requestLoginToken(activity)) {
                is PhoneAuthManager.TokenResult.Success -> {
                    // The loading flag stays true here; the backend success or error callback
                    // clears it.
                    loginWithOneClickToken(result.token)
                }
                is PhoneAuthManager.TokenResult.Failed -> {
                    _isOneClickLoading.value = false
                    handleTokenFailed(result.code, result.msg)
                }
            }
        }
    }

    /**
     * 一键登录失败分类处理：
     * - 600013 → 提示后降级短信登录
     * - 700001 → 降级短信登录
     * - 700000 / 700010 / 700011 → 不处理
     * - 其他 → Toast 错误信息
     */
    private fun handleTokenFailed(code: String, msg: String) {
        // Empty branches end the attempt silently: the flag is already cleared and nothing else is
        // shown.
        when (code) {
            CODE_DEMOTE -> {
                // 当前运营商不支持一键登录 → 降级短信登录
                ToastUtils.showWarning(R.string.one_click_demote)
                toSMSLoginPage()
            }
            "700000" -> {
            }
            "700001" -> {
                toSMSLoginPage()
            }
            "700010" -> {
            }
            "700011" -> {
            }
            else -> {
                // Any code not listed shows the SDK's own message text.
                ToastUtils.showError(msg)
            }
        }
    }

    /** 用 Token 调用后端登录 */
    private fun loginWithOneClickToken(token: String) {
        val params = mapOf("token" to token, "loginType" to "one_click")

        // The repository result is collected in viewModelScope; onError ignores both of its
        // arguments and shows a fixed message.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = authRepository.oneClickLogin(params).asResult(),
            onSuccess = { data -> onOneClickLoginSuccess(data) },
            onError = { _, _ ->
                _isOneClickLoading.value = false
                ToastUtils.showError(R.string.one_click_login_failed)
            }
        )
    }

    /**
     * 一键登录成功：保存手机号、通知登录、更新用户信息与凭证后返回。
     */
    private fun onOneClickLoginSuccess(data: User) {
        viewModelScope.launch {
            // A null phone is stored as an empty string, so the key is still written.
            MMKVUtils.putString(KEY_SAVED_PHONE, data.phone ?: "")
            ToastUtils.showSuccess(R.string.login_success)
            val userId = data.fuxiId
            // Keeps the last 8 characters: "1234567890" (length 10) becomes substring(2) =
            // "34567890", and "abc" is kept as-is.
            val remoteImageShortId = if (userId.length <= 8) userId else userId.substring(userId.length - 8)
            LoginLogoutNotifier.getInstance().notifyLogin(userId, remoteImageShortId)
            appState.updateUserInfo(data)
            // Passes a default-constructed Auth rather than values taken from the returned User.
            appState.updateAuth(Auth())
            appState.refreshUserInfo()
            // Cleared only after the state updates, just before leaving the screen.
            _isOneClickLoading.value = false
            navigateBack()
        }
    }

    // ========== 用户协议 & 隐私政策 ==========

    fun onUserAgreementClick() {
        // Opens the user agreement in the in-app web route, with an empty second argument.
        navigate(CommonRoutes.Web(
            "https://www.sample-app.example/web/userAgreement.html",
            "",
        ))
    }

    /** 隐私政策 */
    fun onPrivacyPolicyClick() {
        navigate(CommonRoutes.Web(
            "https://www.sample-app.example/web/privacyPolicy.html",
            "",
        ))
    }

    // ========== 微信登录（不需要） ==========

    fun onWechatLoginClick() {}
}
