/*
 * Robolectric UI tests that launch MainActivity against an in-process StubServer started once for
 * the whole class. Each test skips the guide, waits out the splash, opens the login entry from the
 * Me tab, and then either logs in or opens the user agreement. Password login and SMS-code login
 * are both checked. SMS codes are read back through server.sentCode, and screens are found by
 * resource strings, so the tests follow whatever text the resources hold.
 */
package com.telmedor.baozang.app.feature.auth

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.feature.main.R as MainR

/**
 * 从"我的"页的登录入口登录，登录后"我的"页显示用户昵称而不是登录入口。
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun text(id: Int) = context.getString(id)

    /**
     * Polls for up to 10 s until some semantics node shows this text, and throws on timeout.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** 启动 App（跳过引导页），进入"我的"页并点登录入口 */
    private fun openLoginFromMe() {
        // Storing the guide-shown flag before launch makes the app skip its guide screen.
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Robolectric's main looper does not advance on its own. Moving its clock past the splash
        // duration, plus a 100 ms margin, lets the splash timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.waitForIdle()
        rule.onNodeWithText(text(MainR.string.me)).performClick()
        waitForText(text(MainR.string.not_logged_in))
        rule.onNodeWithText(text(UiR.string.login)).performClick()
        waitForText(text(R.string.account_login))
    }

    private fun input(index: Int, value: String) {
        // Text fields are addressed by their order among nodes that accept text. performTextInput
        // appends to any existing text.
        rule.onAllNodes(hasSetTextAction())[index].performTextInput(value)
    }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { webView(it) }

    private fun assertMeShowsUser(name: String) {
        waitForText(name)
        // Zero matches for both the not-logged-in text and the login text prove the entry was
        // replaced, not just that the name also appears.
        rule.onAllNodesWithText(text(MainR.string.not_logged_in)).assertCountEquals(0)
        rule.onAllNodesWithText(text(UiR.string.login)).assertCountEquals(0)
    }

    @Test
    fun passwordLoginOfASeedUserShowsTheUserOnMe() {
        openLoginFromMe()
        // Switches to password login; the forgot-password link confirms that form is showing.
        rule.onNodeWithText(text(R.string.account_login)).performClick()
        waitForText(text(UiR.string.forgot_password))
        input(0, "13800138000")
        input(1, "baozang2024")
        rule.onNodeWithText(text(UiR.string.login)).performClick()
        assertMeShowsUser("林小满")
    }

    /** 一键登录没有运营商可用，降级到短信登录；用服务端发出的验证码登录。 */
    @Test
    fun oneClickLoginFallsBackToSmsLoginWithTheSentCode() {
        openLoginFromMe()
        rule.onNodeWithText(text(R.string.one_click_login)).performClick()
        waitForText(text(UiR.string.get_verification_code))
        input(0, "13900139000")
        rule.onNodeWithText(text(UiR.string.get_verification_code)).performClick()
        // The code exists only after the server has handled the send request, so wait for it
        // before reading it.
        rule.waitUntil(10_000) { server.sentCode("13900139000") != null }
        input(1, server.sentCode("13900139000")!!)
        rule.onNodeWithText(text(UiR.string.login)).performClick()
        assertMeShowsUser("陈子墨")
    }

    /** 《用户协议》打开网页页，网页从后端替代服务加载，服务答复协议的 HTML。 */
    @Test
    fun userAgreementOpensTheServersPage() {
        openLoginFromMe()
        rule.onNodeWithText(text(UiR.string.user_agreement)).performClick()
        var url: String? = null
        rule.waitUntil(10_000) {
            // onActivity runs on the main thread. lastLoadedUrl stays null until the WebView is
            // asked to load, and that request is what ends the wait.
            scenario.onActivity { activity -> url = webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
            url != null
        }
        assertEquals(server.url + "/web/userAgreement.html", url)
        // The shadow WebView only records the URL, so the page is fetched directly from the stub
        // to prove the server really serves it.
        val page = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.inputStream.use { it.readBytes().decodeToString() }.contains("<title>用户协议</title>"))
    }
}
