package com.telmedor.baozang.app.feature.goods

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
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
