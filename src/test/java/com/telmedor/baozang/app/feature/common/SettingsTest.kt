/*
 * Each test starts on the settings screen reached in openSettings: the guide flag is stored,
 * MainActivity is launched, the splash is idled past, the Me tab is opened and the untitled
 * top-right icon is tapped. The tests then choose a dark mode and check both
 * ThemePreferenceManager state and the MMKV value. They also follow About to the user agreement
 * text loaded from the StubServer, and run the guide from settings back to settings.
 */
package com.telmedor.baozang.app.feature.common

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.common.config.ThemePreference
import com.telmedor.baozang.app.core.common.manager.ThemePreferenceManager
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.common.R
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import com.telmedor.baozang.app.feature.launch.R as LaunchR
import com.telmedor.baozang.app.feature.main.R as MainR

/**
 * 设置页：从“我的”页右上角的设置图标进入
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class SettingsTest {
    /**
     * Started once for the class and shared by all three tests, each of which launches its own
     * activity in openSettings.
     */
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

    private fun text(id: Int) = context.getString(id)

    /**
     * With substring = true a partial match is enough, so a phrase taken from inside a longer
     * text, such as the agreement body, can be awaited.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Runs before each test, so every test begins on the settings screen with the appearance
     * section present.
     */
    @Before
    fun openSettings() {
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        // Advances the paused main looper 100 ms past the splash duration so the splash timer has
        // fired before the Me tab is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.waitForIdle()
        rule.onNodeWithText(text(MainR.string.me)).performClick()
        waitForText(text(MainR.string.not_logged_in))
        // 设置图标没有文字：取顶栏右侧那个可点击的节点
        val width = rule.onRoot().fetchSemanticsNode().size.width
        // The node must be clickable, have no Text, start above 300 px and have its left edge past
        // half the root width; first throws if none qualifies.
        val icon = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().first {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.top < 300f &&
                it.boundsInRoot.left > width / 2
        }
        rule.onNode(SemanticsMatcher("settings icon") { it.id == icon.id }).performClick()
        waitForText(text(R.string.settings_section_appearance))
    }

    @Test
    fun choosingADarkModeOptionSavesIt() {
        // The dark mode label can match more than one node, so the first match is the one tapped.
        rule.onAllNodesWithText(text(R.string.settings_dark_mode)).onFirst().performClick()
        rule.onNodeWithText(text(R.string.settings_dark_mode_light)).performClick()
        rule.waitForIdle()
        // The choice must reach both the in-memory themeMode value and MMKV under the key
        // theme_mode, stored as the enum name, e.g. "LIGHT".
        assertEquals(ThemePreference.LIGHT, ThemePreferenceManager.themeMode.value)
        assertEquals(ThemePreference.LIGHT.name, MMKVUtils.getString("theme_mode"))
        // The light option's label must still be displayed after the choice has been made.
        rule.onNodeWithText(text(R.string.settings_dark_mode_light)).assertIsDisplayed()
    }

    @Test
    fun aboutLeadsToTheServersUserAgreement() {
        rule.onNodeWithText(text(R.string.settings_about_app)).performClick()
        // 链接在服务端版本配置加载成功后才显示
        waitForText(text(R.string.about_user_agreement))
        rule.onNodeWithText(text(R.string.about_user_agreement)).performClick()
        waitForText("注册或登录即表示您同意遵守本协议")
    }

    @Test
    fun guideOpenedFromSettingsReturnsToSettings() {
        rule.onNodeWithText(text(R.string.settings_app_guide)).performClick()
        waitForText(text(LaunchR.string.guide_page_1_title))
        // Three continue taps take the guide from its first page to the page that shows the start
        // button; a different page count would break this.
        repeat(3) { rule.onNodeWithText(text(LaunchR.string.guide_continue)).performClick() }
        rule.onNodeWithText(text(LaunchR.string.guide_start_experience)).performClick()
        // Finishing the guide must land back on settings, shown by the appearance section and the
        // guide entry.
        waitForText(text(R.string.settings_section_appearance))
        rule.onNodeWithText(text(R.string.settings_app_guide)).assertIsDisplayed()
    }
}
