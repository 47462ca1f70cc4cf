/*
 * Drives the app from launch through Explore, Services and Community, then checks that the
 * province, city and community pickers each narrow the next one, using data served by a
 * StubServer. One server is started for the whole class and stopped after it. The test launches
 * MainActivity itself, and the empty compose rule attaches to whatever activity is showing. Every
 * step waits for its text first because the pickers fill in asynchronously.
 */
package com.telmedor.baozang.app.feature.community

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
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

/**
 * 探索 → 服务 → 社区：选省份、城市后，社群列表只有该城市的社群。选择面板是底部弹窗，故在 w320dp 下运行。
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1500dp")
class CommunityTest {
    companion object {
        /**
         * Shared by all tests in the class. It is assigned in startServer before any test runs, so
         * reading it earlier throws.
         */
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
     * Polls for up to 10 seconds until some node carries exactly this text. waitUntil throws on
     * timeout, which fails the test.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** 页面上的选择按钮（与页面标题同名的“社群”按钮也只取可点的那个） */
    private fun button(text: String) = rule.onNode(hasText(text) and hasClickAction())

    @Test
    fun communitiesOfTheChosenCityAreListed() {
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        // Advances the paused main looper 100 ms past the splash duration so the splash has
        // finished before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.explore)).performClick()
        waitForText("服务")
        // After the tab switch more than one node shows 服务, so the last match is clicked.
        rule.onAllNodesWithText("服务").onLast().performClick()
        waitForText("社区")
        rule.onNodeWithText("社区").performClick()
        waitForText("省份")

        button("省份").performClick()
        waitForText("江苏省")
        rule.onNodeWithText("福建省").assertExists()
        rule.onNodeWithText("浙江省").performClick()
        button("城市").performClick()
        waitForText("宁波市")
        // Once 浙江省 is chosen, a city of another province must not be offered.
        rule.onNodeWithText("苏州市").assertDoesNotExist()
        rule.onNodeWithText("杭州市").performClick()
        button("社群").performClick()
        waitForText("西湖龙井茶友社")
        rule.onNodeWithText("北山街读书会").assertExists()
        rule.onNodeWithText("月湖茶友社").assertDoesNotExist() // 宁波市的社群
        rule.onNodeWithText("河坊街文玩社").performClick()
        waitForText("杭州市")
        // After a community is picked, the page shows the city again and the picker button carries
        // the community's name in place of 社群.
        button("河坊街文玩社").assertExists()
    }
}
