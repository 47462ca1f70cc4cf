/*
 * Tests that the reviews entry on a goods detail page lists only that item's reviews. After the
 * rule launches MainActivity, the test idles the looper and scrolls the home list to the priced
 * goods card. It then opens the card's detail and follows 商品评价. The StubServer is shared by the
 * class.
 */
package com.telmedor.baozang.app.feature.goods

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class GoodsCommentTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String) {
        // Polls for up to 10 seconds for exact text; timing out fails the test.
        composeRule.waitUntil(timeoutMillis = 10_000) {
            composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
    }

    // 详情页点“商品评价”进入评价列表，只列出这件商品的评价
    @Test
    fun detailOpensTheGoodsComments() {
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        // Advances the paused main looper by two seconds before the home list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val goods = "西湖龙井 明前特级 罐装"
        // The home list loads asynchronously, so the test waits for a scrollable node before
        // scrolling it.
        composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // 带价格的是商品卡片（首页的宝藏卡片也可能是这件商品）
        composeRule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(goods) and hasText("¥"))
        composeRule.onNode(hasText(goods) and hasText("¥")).performClick()

        val reviews = composeRule.activity.getString(R.string.goods_reviews)
        waitForText(reviews)
        composeRule.onNodeWithText(reviews).performClick()

        waitForText("茶香清高，汤色嫩绿，回甘明显。")
        // A second review of the same item must also be listed.
        composeRule.onNodeWithText("罐装密封好，送人很体面。").assertIsDisplayed()
        // 另一件商品（紫砂壶）的评价
        composeRule.onNodeWithText("出水顺畅，做工细致。").assertDoesNotExist()
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
