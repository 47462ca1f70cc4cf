/*
 * Robolectric end-to-end tests that launch MainActivity through its application against a
 * StubServer started once for the class. Each test sets the guide flag in MMKV before launch, or
 * leaves it unset, and then advances the paused main looper past the splash timer. Server content
 * arrives asynchronously, so checks poll for text for up to ten seconds. show prints the semantics
 * tree and saves a PNG of the window. The chat test only creates the activity, so it can take the
 * navigation command from the navigator's buffer before any host collects it.
 */
package com.telmedor.baozang.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.navigation.NavCommand
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File
import java.time.Duration
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.feature.launch.R as LaunchR
import com.telmedor.baozang.app.feature.main.R as MainR

/**
 * The app as its users start it: the real Application, then MainActivity, against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        /**
         * lateinit because it is assigned in startServer, which JUnit runs before any test in the
         * class.
         */
        private lateinit var server: StubServer

        // Before the Application starts, so that its network layer is pointed at this server.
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

    private fun launch(guideSeen: Boolean): ActivityScenario<MainActivity> {
        // Only the true case writes the flag. The false case relies on storage not already holding
        // it.
        if (guideSeen) MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun passSplash() {
        // Robolectric's paused main looper does not move time forward on its own. Idling for the
        // splash duration plus 100 ms runs the splash's delayed work, and waitForIdle then lets
        // Compose settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.waitForIdle()
    }

    /** Prints what the screen shows and saves it as target/screenshots/NAME.png (README: starting the app). */
    private fun show(name: String, scenario: ActivityScenario<MainActivity>) {
        rule.waitForIdle()
        println(rule.onRoot().printToString())
        scenario.onActivity { activity ->
            val window = activity.window
            // The bitmap matches the decor view's size. PixelCopy fills it asynchronously and
            // reports on the main looper, so the looper is idled before the bitmap is compressed.
            val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
            PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            // The relative path resolves against the test run's working directory, and mkdirs
            // creates the folder when it is missing.
            val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        }
    }

    /**
     * fetchSemanticsNodes is used without an assertion, so absent text keeps the poll going
     * instead of failing. Only the 10-second timeout fails the test.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun firstLaunchShowsTheGuideThenTheMainScreen() {
        val scenario = launch(guideSeen = false)
        passSplash()
        rule.onNodeWithText(text(LaunchR.string.guide_page_1_title)).assertIsDisplayed()
        show("guide", scenario)
        // Three taps on continue, then the start button on the last guide page.
        repeat(3) { rule.onNodeWithText(text(LaunchR.string.guide_continue)).performClick() }
        rule.onNodeWithText(text(LaunchR.string.guide_start_experience)).performClick()
        waitForText(text(MainR.string.explore))
        // Finishing the guide must persist the flag, so a later launch goes straight from the
        // splash to the main screen.
        assertEquals(SplashViewModel.GUIDE_SHOWN, MMKVUtils.getString(SplashViewModel.KEY_GUIDE_SHOWN))
    }

    @Test
    fun laterLaunchGoesFromSplashToHomeWithTheServersCategoriesAndGoods() {
        val scenario = launch(guideSeen = true)
        // Checked before passSplash, while the splash is still on screen.
        rule.onNodeWithText(text(LaunchR.string.app_copyright)).assertIsDisplayed()
        show("splash", scenario)
        passSplash()
        waitForText("茶器")
        // The goods feed comes in random order: one of the seed goods shows first.
        val seedGoods = listOf("西湖龙井 明前特级 罐装", "正山小种 红茶 礼盒装", "安溪铁观音 清香型", "宜兴紫砂壶 朱泥西施 220ml",
            "青花瓷品茗杯 四只装", "湖笔 狼毫小楷", "泾县宣纸 四尺生宣 50张", "苏式桃酥 手工糕点 500g", "临安山核桃仁 罐装 200g")
        // Waits until any one of the nine seed titles appears, whichever the random order puts on
        // screen.
        rule.waitUntil(10_000) { seedGoods.any { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        // The treasure card shows the random treasure's goods title above its dig button.
        rule.waitUntil(10_000) { seedGoods.any { rule.onAllNodes(hasText("参与挖宝") and hasText(it)).fetchSemanticsNodes().isNotEmpty() } }
        show("home", scenario)
    }

    @Test
    fun switchingTabsShowsEachTab() {
        launch(guideSeen = true)
        passSplash()
        rule.onNodeWithText(text(MainR.string.category)).performClick()
        // A category name that can only come from the server's data.
        waitForText("紫砂壶")
        rule.onNodeWithText(text(MainR.string.explore)).performClick()
        waitForText("雷达寻宝")
    }

    @Test
    fun meShowsTheLoginEntryWhenNoOneIsLoggedIn() {
        launch(guideSeen = true)
        passSplash()
        rule.onNodeWithText(text(MainR.string.me)).performClick()
        waitForText(text(MainR.string.not_logged_in))
        rule.onNodeWithText(text(UiR.string.login)).assertIsDisplayed()
        rule.onNodeWithContentDescription(text(UiR.string.default_avatar)).assertIsDisplayed()
    }

    @Test
    fun chatNotificationReachesTheNavigatorWithTheFriend() {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("notification_type", "chat")
            .putExtra("friend_id", "fx1001")
            .putExtra("friend_name", "小明")
            .putExtra("friend_avatar", "https://example.invalid/a.png")
        // Created only, so that no navigation host has collected the command yet.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).create().get()
        // first() takes one buffered command, and withTimeout fails the test after five seconds
        // instead of hanging when none was sent.
        val command = runBlocking { withTimeout(5_000) { activity.navigator.commands.first() } }
        // Data class equality compares the route type and all three friend arguments taken from
        // the intent.
        assertEquals(NavCommand.Navigate(ChatRoutes.Chat("fx1001", "小明", "https://example.invalid/a.png")), command)
    }
}
