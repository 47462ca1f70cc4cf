/*
 * Tests the category tab's filtering and the goods list's layout switch, with data from a
 * StubServer shared by the class. createAndroidComposeRule launches MainActivity before each test
 * body. Each test then sets the guide flag and idles the main looper two seconds. It then opens
 * the category tab, picks 绿茶 and waits for its goods.
 */
package com.telmedor.baozang.app.feature.goods

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.feature.goods.R
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class GoodsCategoryTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String) {
        // Polls for up to 10 seconds for a node with exactly this text. A timeout fails the test.
        composeRule.waitUntil(timeoutMillis = 10_000) {
            composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
    }

    // 分类页点选子分类“绿茶”，商品列表只列出该分类的种子商品
    @Test
    fun pickingACategoryShowsItsGoods() {
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        composeRule.onNodeWithText(composeRule.activity.getString(MainR.string.category)).performClick()
        waitForText("绿茶")
        composeRule.onNodeWithText("绿茶").performClick()

        waitForText("西湖龙井 明前特级 罐装")
        composeRule.onNodeWithText("西湖龙井 明前特级 罐装").assertIsDisplayed()
        // 同一一级分类下的红茶，以及另一一级分类的紫砂壶
        composeRule.onNodeWithText("正山小种 红茶 礼盒装").assertDoesNotExist()
        composeRule.onNodeWithText("宜兴紫砂壶 朱泥西施 220ml").assertDoesNotExist()
    }

    // 商品列表切到列表布局：每行图片在左，标题与价格在图片右边
    @Test
    fun theListLayoutShowsTitleAndPriceBesideThePicture() {
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        composeRule.onNodeWithText(composeRule.activity.getString(MainR.string.category)).performClick()
        waitForText("绿茶")
        composeRule.onNodeWithText("绿茶").performClick()
        waitForText("西湖龙井 明前特级 罐装")

        // 排序栏里唯一没有文字的按钮是布局切换
        val noText = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
        // Searches the siblings of the price sort button for the one clickable node without text.
        // filterToOne fails on zero or several matches, so another textless button in the sort bar
        // breaks this lookup.
        composeRule.onNodeWithText(composeRule.activity.getString(R.string.price)).onSiblings()
            .filterToOne(hasClickAction() and noText).performClick()
        composeRule.waitForIdle()

        // The unmerged tree exposes the title's own text node, so its bounds are the title's and
        // not the whole row's.
        val title = composeRule.onNodeWithText("西湖龙井 明前特级 罐装", useUnmergedTree = true)
        title.assertIsDisplayed()
        // The title must start more than 100 dp, converted to pixels with the rule's density, from
        // the left edge, i.e. right of the picture.
        with(composeRule.density) { assertTrue(title.fetchSemanticsNode().boundsInRoot.left > 100.dp.toPx()) }
        // The price is likewise matched as its own text node in the unmerged tree.
        composeRule.onNodeWithText("388.0", useUnmergedTree = true).assertIsDisplayed()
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
