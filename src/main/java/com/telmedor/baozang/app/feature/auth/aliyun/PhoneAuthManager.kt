/*
 * Wraps a phone-number one-tap login SDK in a singleton. `init` creates the helper once, wired to
 * the shared `tokenListener`. `requestLoginToken` applies the UI config, parks the calling
 * coroutine in `tokenContinuation` and opens the auth page. SDK callbacks then flow into
 * `dispatch`, which parses the JSON code, ignores progress codes, and resumes the coroutine
 * exactly once with `Success` or `Failed`, clearing the field first. `init` must run before
 * `requestLoginToken`; otherwise the request fails at once. `preLogin` and `quitLoginPage` do
 * nothing while the helper is null.
 */
package com.telmedor.baozang.app.feature.auth.aliyun

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * 阿里云号码认证一键登录封装。
 *
 * 用法：
 * 1) 先调用 [init] 初始化 SDK。
 * 2) 在协程里调用 [requestLoginToken] 拉起授权页，拿到 token。
 *
 * 授权页定制成 App 风格（蓝色主题按钮、自定义标题/隐私栏）。
 */
object PhoneAuthManager {

    // 成功拿到 Token
    private const val CODE_TOKEN_SUCCESS = "600000"

    /** 用户主动取消授权页。 */
    const val CODE_USER_CANCEL = "700000"

    /** 用户主动切换到其他登录方式（短信验证码登录按钮）。 */
    const val CODE_SWITCH_ACCOUNT = "700001"

    // 降级码；授权页已展示、点击登录按钮、协议未勾选（过程态，不结束等待）
    private const val CODE_DEMOTE = "600013"
    /**
     * These three codes make `dispatch` return without resuming, so the waiting coroutine keeps
     * waiting.
     */
    private const val CODE_PAGE_SHOWN = "600001"
    private const val CODE_CLICK_LOGIN_BTN = "700002"
    private const val CODE_CHECKBOX_UNCHECKED = "700003"

    /** 用户取消类返回码。 */
    const val CODE_USER_CANCEL_BTN = "700010"

    /** 用户取消类返回码。 */
    const val CODE_USER_CANCEL_KEY = "700011"

    /** 用户取消类返回码：收到时不主动关闭授权页。 */
    private val userCancelCodes = setOf(CODE_USER_CANCEL, CODE_USER_CANCEL_BTN, CODE_USER_CANCEL_KEY)

    /**
     * `Failed` carries an empty code when the failure happens locally: no helper, or launching the
     * page threw.
     */
    sealed class TokenResult {
        data class Success(val token: String) : TokenResult()
        data class Failed(val code: String, val msg: String) : TokenResult()
    }

    /**
     * Volatile so that `isReady` and `requestLoginToken` on other threads see the helper written
     * inside the synchronized block in `init`.
     */
    @Volatile
    private var helper: PhoneNumberAuthHelper? = null

    fun isReady(): Boolean = helper != null

    // ---------------------------------------------------------------
    // 初始化：未配置密钥时跳过
    // ---------------------------------------------------------------
    fun init(context: Context) {
        if (helper != null || "YOUR_ALIYUN_AUTH_SECRET".isBlank()) return
        // The first check skips locking once the helper exists. The second check stops two threads
        // that both passed the first check from each creating a helper.
        synchronized(this) {
            if (helper != null || "YOUR_ALIYUN_AUTH_SECRET".isBlank()) return
            val h = PhoneNumberAuthHelper.getInstance(context.applicationContext, tokenListener)
            // Any error while setting SDK info is swallowed, and the helper is still stored.
            try { h.setAuthSDKInfo("YOUR_ALIYUN_AUTH_SECRET") } catch (_: Throwable) {}
            helper = h
        }
    }

    // 等待一键登录结果的协程
    @Volatile
    private var tokenContinuation: Continuation<TokenResult>? = null

    /**
     * Both callbacks feed the same parser, because the outcome is decided by the JSON `code`
     * field, not by which callback fired.
     */
    private val tokenListener = object : TokenResultListener {
        override fun onTokenSuccess(token: String?) { dispatch(token) }
        override fun onTokenFailed(error: String?) { dispatch(error) }
    }

    private fun dispatch(raw: String?) {
        // Callbacks arriving when no coroutine is waiting are dropped.
        val cont = tokenContinuation ?: return
        // A null or malformed payload gives a null `json` and an empty code. That falls through to
        // the generic failure path, so the message reads `一键登录失败()` and the page is closed.
        val json = runCatching { JSONObject(raw ?: "") }.getOrNull()
        val code = json?.optString("code").orEmpty()
        when (code) {
            CODE_TOKEN_SUCCESS -> {
                val token = json?.optString("token").orEmpty()
                // The field is cleared before resuming, so a later callback for the same request
                // finds null and is ignored.
                tokenContinuation = null
                // A success code with an empty token becomes `Failed("600000", …)`; this branch
                // leaves the page open.
                if (token.isNotEmpty()) cont.resume(TokenResult.Success(token))
                else cont.resume(TokenResult.Failed(code, "获取登录凭证失败"))
                return
            }
            CODE_PAGE_SHOWN -> return
            CODE_CLICK_LOGIN_BTN, CODE_CHECKBOX_UNCHECKED -> return
        }
        val msg = json?.optString("msg").orEmpty().ifEmpty { "一键登录失败($code)" }
        tokenContinuation = null
        // 非用户取消：关闭授权页
        if (code !in userCancelCodes) quitLoginPage()
        // For example, code 700010 resumes `Failed` without closing the page, while any other
        // unhandled code closes it first.
        cont.resume(TokenResult.Failed(code, msg))
    }

    // ---------------------------------------------------------------
    // 预热授权页，缩短用户点击一键登录时的等待。
    // ---------------------------------------------------------------
    fun preLogin() {
        try {
            // Runs only when `init` has created the helper. Both results are discarded.
            helper?.accelerateLoginPage(5000, object : PreLoginResultListener {
                // 成功/失败都静默：这是预热
                override fun onTokenSuccess(vendor: String?) {}
                override fun onTokenFailed(vendor: String?, msg: String?) {}
            })
        } catch (_: Throwable) {
            // 预热异常直接忽略
        }
    }

    // ---------------------------------------------------------------
    // 拉起一键登录授权页并挂起等待结果：
    //   · token 成功 → Success
    //   · 用户取消或其他错误 → Failed
    // ---------------------------------------------------------------
    suspend fun requestLoginToken(activity: Activity): TokenResult {
        val h = helper ?: return TokenResult.Failed("", "一键登录服务未初始化")
        return suspendCancellableCoroutine { cont ->
            h.setAuthUIConfig(buildUiConfig())
            // Stored before `getLoginToken` so callbacks fired during launch find it. A second
            // concurrent call overwrites the first continuation, and only the latest caller is
            // resumed by `dispatch`.
            tokenContinuation = cont
            // 协程取消时：清理回调 + 收起授权页，避免悬挂请求
            cont.invokeOnCancellation {
                tokenContinuation = null
                quitLoginPage()
            }
            try {
                h.getLoginToken(activity, 5000)
            } catch (e: Throwable) {
                tokenContinuation = null
                // A synchronous launch error resumes immediately, and `dispatch` will then ignore
                // any later callback.
                cont.resume(TokenResult.Failed("", "唤起授权页失败：${e.message}"))
            }
        }
    }

    fun quitLoginPage() {
        // Callable before `init`; any throwable from the SDK is ignored.
        try { helper?.quitLoginPage() } catch (_: Throwable) {}
    }

    // ---------------------------------------------------------------
    // 授权页 UI 定制，贴合 App 现有蓝色主题。
    // ---------------------------------------------------------------
    private fun buildUiConfig(): AuthUIConfig {
        val colorBlue = Color.parseColor("#465CFF")
        val colorText = Color.parseColor("#1D1D1D")
        val colorSub = Color.parseColor("#8A8A8A")

        // 一键登录主按钮：蓝色圆角背景
        val btnDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // A radius of 28dp on a 56dp-high button gives fully rounded ends.
            cornerRadius = dpToPx(28).toFloat()
            setColor(colorBlue)
        }

        return AuthUIConfig.Builder()
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            // 状态栏：白色
            .setStatusBarColor(0xFFFFFFFF.toInt())
            .setStatusBarUIFlag(32)
            // 导航条：白底 + 深色文字
            .setNavHidden(false)
            .setNavColor(0xFFFFFFFF.toInt())
            .setNavText("一键登录")
            .setNavTextColor(colorText)
            .setNavReturnScaleType(ImageView.ScaleType.FIT_CENTER)
            // 隐藏授权页 Logo
            .setLogoHidden(true)
            // 手机号
            .setNumberColor(colorText)
            .setNumberSizeDp(26)
            .setNumFieldOffsetY(180)
            // 标语
            .setSloganTextColor(colorSub)
            .setSloganTextSizeDp(12)
            .setSloganOffsetY(228)
            // 一键登录按钮：文案 + 样式 + 位置
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(0xFFFFFFFF.toInt())
            .setLogBtnTextSizeDp(16)
            .setLogBtnHeight(56)
            .setLogBtnMarginLeftAndRight(32)
            .setLogBtnOffsetY(280)
            .setLogBtnBackgroundDrawable(btnDrawable)
            // 切换到短信验证码登录：文案 + 位置
            .setSwitchAccText("短信验证码登录")
            .setSwitchOffsetY(360)
            // 协议栏：默认不勾选
            .setAppPrivacyColor(colorSub, colorBlue)
            .setPrivacyState(false)
            .setPrivacyOffsetY(400)
            .setPrivacyTextSizeDp(11)
            // 协议 WebView 页与授权页风格一致
            .setWebViewStatusBarColor(0xFFFFFFFF.toInt())
            .setWebNavColor(0xFFFFFFFF.toInt())
            .setWebNavTextColor(colorText)
            .create()
    }

    private fun dpToPx(dp: Int): Int {
        // Uses the system display density, not the activity's resources.
        val density = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds to nearest. For example, 28dp at density 2.75 gives 77.0 + 0.5 = 77.5,
        // which truncates to 77px.
        return (dp * density + 0.5f).toInt()
    }
}
