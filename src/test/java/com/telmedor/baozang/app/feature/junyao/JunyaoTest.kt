/*
 * Logs an app user in through appState, launches MainActivity past the splash and opens the Junyao
 * service page. It checks the buyback history and the vote tab against the stub server, then votes
 * twice for the same goods. The first vote must raise the count from 12 to 13, and the second must
 * be refused with a toast while the count stays at 13. One StubServer serves the whole class.
 */
package com.telmedor.baozang.app.feature.junyao

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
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
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * 探索 → 服务 → 钧窑：回流历史、投票的商品，投一票后票数加一；同一期再投被拒。
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class JunyaoTest {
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

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Scans every toast shown so far, not just the latest one. For each it reads the first direct
     * TextView child of a custom view, or the view itself when that is a TextView.
     */
    private fun waitForToast(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).shownToasts.any { toast ->
            val view = toast.view
            val label = if (view is ViewGroup) view.children.filterIsInstance<TextView>().firstOrNull() else view as? TextView
            label?.text?.toString() == text
        }
    }

    @Test
    fun buybacksAndGoodsAreListedAndAVoteCounts() {
        runBlocking {
            // The user and an empty Auth are set before launch, so the vote is made as this user.
            app.appState.updateUserInfo(User(fuxiId = "fx202400000001", name = "林小满", openId = "wx-openid-xiaoman"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        // Advances virtual time just past the splash duration so the main tabs exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.explore)).performClick()
        waitForText("服务")
        // Several nodes show this text; the last one is clicked.
        rule.onAllNodesWithText("服务").onLast().performClick()
        waitForText("钧窑")
        rule.onNodeWithText("钧窑").performClick()

        // 回流历史：本期（type 2）的回流，另一期的不在
        waitForText("玫瑰紫 茶叶罐")
        rule.onNodeWithText("天青釉 玉壶春瓶").assertExists()
        rule.onNodeWithText("古韵 天青品杯").assertDoesNotExist()

        rule.onAllNodesWithText("投票").onFirst().performClick() // 页签
        // The vote list has loaded, with the first goods at 12 votes.
        waitForText("12 票")
        rule.onNodeWithText("月白釉 斗笠盏").assertExists()
        // 第一件商品（天青釉 玉壶春瓶，12 票）的投票按钮；第 0 个“投票”是页签
        rule.onAllNodesWithText("投票")[1].performClick()
        waitForToast("投票成功")
        // 投票成功后重新加载列表，页面回到第一个页签
        waitForText("回流历史")
        rule.onAllNodesWithText("投票").onFirst().performClick()
        // 12 plus the one vote gives 13.
        waitForText("13 票")
        rule.onAllNodesWithText("投票")[1].performClick()
        waitForToast("您已经参与了本期的投票，请下个月继续参与，或推荐朋友参与。")
        // The refused vote leaves the count at 13.
        rule.onNodeWithText("14 票").assertDoesNotExist()
    }
}
