/*
 * Robolectric UI tests for the helper screens: binding info and unbinding, declining and accepting
 * partner invitations, and paging through the customer list. One StubServer serves the whole
 * class, so a change such as an unbinding or an accepted invite stays visible to tests that run
 * later. openMeTab logs a user in by writing app state, skips the guide, launches MainActivity and
 * opens the me tab. serverHelperInfo reads the helper record straight from the server so a test
 * can confirm that a UI action reached it.
 */
package com.telmedor.baozang.app.feature.user

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * 帮手页（我的 → 我的助手，个人资料 → 我是帮手）：绑定信息与解绑，合伙人邀请的同意与拒绝，分销客户分页。
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class HelperTest {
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

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Passes once any node has exactly this text, polling for up to ten seconds.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Passes at once if the text is already absent.
     */
    private fun waitForNoText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /** 登录用户，跳过引导页，打开“我的”标签 */
    private fun openMeTab(fuxiId: String, name: String) {
        // runBlocking makes the app-state writes finish before launch, so the me tab shows this
        // user.
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = fuxiId, name = name))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        // The main looper is paused, so the clock is moved past the splash delay by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        // The user's name appearing confirms the logged-in me tab has rendered.
        waitForText(name)
    }

    /**
     * POSTs the helperId and returns the reply's data element as parsed JSON, without further
     * checks; the unbind test expects JsonNull there.
     */
    private fun serverHelperInfo(helperId: String): Any? {
        val connection = URL(server.url + "/api/huoban/helper/info").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"helperId":"$helperId"}""".toByteArray()) }
        return Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject["data"]
    }

    // 已绑定的帮手看到所属合伙人；确认解绑后绑定信息消失，服务端也解除了
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun boundHelperSeesThePartnerAndUnbinds() {
        openMeTab("fx202400000001", "林小满")
        rule.onNodeWithText(app.getString(MainR.string.helper_title)).performClick()
        waitForText("您成为了 许知远 的分销帮手。")
        // The button label has a space between its two characters, and matching is exact, so the
        // space is part of the text.
        rule.onNodeWithText("解 绑").performClick()
        waitForText("确定解除和许知远的帮手关系？")
        rule.onNodeWithText("确定").performClick()
        waitForNoText("您成为了 许知远 的分销帮手。")
        // The server's data for this helper must be JsonNull after unbinding, proving the unbind
        // reached the server.
        assertEquals(JsonNull, serverHelperInfo("fx202400000001"))
    }

    // 个人资料 → 我是帮手：拒绝一位合伙人的邀请后它消失；同意另一位的邀请后成为其帮手
    @Test
    fun noticesAreDeclinedAndAccepted() {
        openMeTab("fx202400000002", "陈子墨")
        // Tapping the name opens the profile, where the helper entry lives.
        rule.onNodeWithText("陈子墨").performClick()
        waitForText(app.getString(R.string.i_am_helper))
        rule.onNodeWithText(app.getString(R.string.i_am_helper)).performClick()
        waitForText("苏映雪 邀请您成为他的分销帮手。")
        rule.onNodeWithText("许知远 邀请您成为他的分销帮手。").assertExists()

        // 新的邀请在前：第一张是苏映雪的
        rule.onAllNodesWithText("拒 绝").onFirst().performClick()
        waitForNoText("苏映雪 邀请您成为他的分销帮手。")
        // After one decline only one accept button remains, so onNodeWithText finds exactly one
        // node.
        rule.onNodeWithText("同 意").performClick()
        waitForText("您成为了 许知远 的分销帮手。")
        // Accepting removes the last invitation, so no accept buttons remain.
        rule.onAllNodesWithText("同 意").assertCountEquals(0)
    }

    // 分销客户列表按页加载：第一页 10 位，滑到底再取下一页，直到最早的客户
    @Test
    fun customersLoadPageByPage() {
        openMeTab("fx202400000001", "林小满")
        rule.onNodeWithText(app.getString(MainR.string.helper_title)).performClick()
        waitForText("分销客户列表")
        rule.onNodeWithText("分销客户列表").performClick()
        // The first page holds the newest customers; the oldest is not loaded yet.
        waitForText("施叶舟") // 最新的客户
        rule.onNodeWithText("赵若溪").assertDoesNotExist()
        // The swipe runs inside the condition, so every poll scrolls the first scrollable node to
        // its end to trigger the next page, until the oldest customer appears. The 20 s limit
        // allows several pages to load.
        rule.waitUntil(20_000) {
            rule.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }
            rule.onAllNodesWithText("赵若溪").fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("卫长风").assertDoesNotExist() // 另一位帮手的客户
    }
}
