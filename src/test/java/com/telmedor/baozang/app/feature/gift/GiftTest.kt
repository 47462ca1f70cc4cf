/*
 * Tests the Me page's gift screen. The sent tab lists only gifts the user sent, a sent gift opens
 * a detail page, and the received tab lists the other gift. Unlike the other classes here, the
 * StubServer is an instance field, started when the test instance is built and stopped after each
 * test.
 */
package com.telmedor.baozang.app.feature.gift

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class GiftTest {
    companion object {
        private const val USER = "fx202400000001"
        private const val SENT = "正山小种 红茶 礼盒装"
        private const val RECEIVED = "临安山核桃仁 罐装 200g"
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val server = StubServer.start()

    @After
    fun stopServer() = server.stop()

    /**
     * With substring true, a node whose text merely contains the given text matches; the default
     * requires an exact match.
     */
    private fun waitForText(text: String, substring: Boolean = false) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    // “我的”页的“我的礼物”：送出的礼物页签列出用户送出的礼品订单，点开是详情（订单号、物流与再次购买按钮）；收到的礼物页签列出别人送的
    @Test
    fun giftOrdersAreListedByTabAndOpenTheirDetail() {
        // Puts the user into the app state with an empty Auth before launch. The update calls
        // suspend, hence runBlocking.
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = USER, name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(app.getString(MainR.string.gift_title))
        rule.onNodeWithText(app.getString(MainR.string.gift_title)).performClick()

        waitForText(SENT)
        // The received gift must not appear on the default sent tab.
        rule.onNodeWithText(RECEIVED).assertDoesNotExist()
        rule.onAllNodesWithText(SENT).onFirst().performClick()
        // The detail page shows this order number for the sent gift.
        waitForText("GO202404080001")
        rule.onNodeWithText(app.getString(R.string.view_logistics)).assertExists()
        rule.onNodeWithText(app.getString(R.string.rebuy)).assertExists()
        // Clicks the node described as 返回 to leave the detail page.
        rule.onNodeWithContentDescriptionBack()

        waitForText(app.getString(R.string.order_status_receiver))
        // The received tab is labelled order_status_receiver, and its first match is clicked.
        rule.onAllNodesWithText(app.getString(R.string.order_status_receiver)).onFirst().performClick()
        waitForText(RECEIVED)
    }

    /**
     * Finds the single node with content description 返回 and clicks it. onNode fails if none or
     * several match.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onNodeWithContentDescriptionBack() =
        onNode(androidx.compose.ui.test.hasContentDescription("返回")).performClick()
}
