/*
 * Runs the search flow from the home screen against a stub server under Robolectric. The compose
 * rule launches MainActivity, and the test then marks the guide as shown and advances the main
 * looper past the splash. It opens search from the home screen, types a keyword and checks the
 * goods list that comes back. One StubServer is started before any test of the class and stopped
 * after all of them, so every test method in the class shares its data.
 */
package com.telmedor.baozang.app.feature.goods

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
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
class GoodsSearchTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String) {
        // Polls the semantics tree for up to 10 seconds until at least one node shows the text; on
        // timeout waitUntil throws and the test fails.
        composeRule.waitUntil(timeoutMillis = 10_000) {
            composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
    }

    // 从首页搜索框进入搜索页，输入“紫砂”搜索，商品列表只列出标题含该词的商品
    @Test
    fun searchingFromHomeListsMatchingGoods() {
        // The marker is stored before the looper runs, so the splash reads it and skips the guide
        // page.
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        // Robolectric's main looper is paused; idling 2 seconds of virtual time lets the delayed
        // splash work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val searchGoods = composeRule.activity.getString(MainR.string.search_goods)
        waitForText(searchGoods)
        composeRule.onNodeWithText(searchGoods).performClick()

        // 推荐搜索词出现即搜索页已打开
        waitForText("铁观音")
        composeRule.onNode(hasSetTextAction()).performTextInput("紫砂")
        // R here is the goods module's own resource class, because the test sits in the same
        // package.
        composeRule.onNodeWithText(composeRule.activity.getString(R.string.search)).performClick()

        waitForText("宜兴紫砂壶 朱泥西施 220ml")
        composeRule.onNodeWithText("宜兴紫砂壶 朱泥西施 220ml").assertIsDisplayed()
        // The non-matching product must be absent, which shows the list is filtered by the keyword
        // and not listing every goods.
        composeRule.onNodeWithText("西湖龙井 明前特级 罐装").assertDoesNotExist()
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
