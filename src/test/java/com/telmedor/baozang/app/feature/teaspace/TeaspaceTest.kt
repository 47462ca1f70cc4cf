/*
 * Robolectric UI tests for the tea-space shop list and shop detail, driving MainActivity through
 * Compose semantics against one StubServer shared by the class. Every test first calls
 * openTeaspaceList. It sets a fake device location through baozang.location.* system properties,
 * optionally grants location permission, marks the guide as shown and launches the activity. It
 * then advances the paused main looper past the splash and walks explore → services → tea space.
 * Tests then check on-screen order by node bounds and inspect intents recorded by the shadow
 * application. The wait helpers poll the semantics tree for up to ten seconds.
 */
package com.telmedor.baozang.app.feature.teaspace

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class TeaspaceTest {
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

    /**
     * An empty compose rule hosts no content of its own; it finds and queries the composition that
     * MainActivity sets up when launched through ActivityScenario.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clearLocation() {
        // These are the same four keys openTeaspaceList sets, so a location written by one test
        // does not carry into the next.
        listOf("lat", "lng", "province", "city").forEach { System.clearProperty("baozang.location.$it") }
    }

    /**
     * Passes once at least one node has exactly this text. On timeout it prints the semantics tree
     * of every root, since dialogs and popups are separate roots, and then rethrows, so the
     * failure log shows what was really on screen.
     */
    private fun waitForText(text: String) = try {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(rule.onAllNodes(isRoot())[it].printToString()) }
        throw e
    }

    /**
     * Passes at once if the text is already absent, so on its own it does not prove the text was
     * ever shown.
     */
    private fun waitForNoText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** 图标按钮本身没有文字：点紧挨在文字 label 上方的那个可点按钮 */
    private fun clickButtonAbove(label: String) {
        val text = rule.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        val buttons = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // Candidates are clickable nodes whose bottom is at most 1 px below the label's top and
        // which span the label's horizontal centre; the one with the smallest gap wins. Example:
        // label top 500, buttons ending at 496 and 300 give gaps 4 and 200, so the first is
        // picked. minBy throws if nothing qualifies. The index is reused on a second query, which
        // relies on both queries returning nodes in the same order.
        val index = buttons.indices
            .filter { val b = buttons[it].boundsInRoot; b.bottom <= text.top + 1 && b.left <= text.center.x && b.right >= text.center.x }
            .minBy { text.top - buttons[it].boundsInRoot.bottom }
        rule.onAllNodes(hasClickAction())[index].performClick()
    }

    /**
     * onNodeWithText throws when zero or several nodes match; the sort check below catches that
     * and keeps polling.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** 设备在西湖边（定位替身的位置），跳过引导页，从“探索 → 服务”打开小程序页的“茶空间” */
    private fun openTeaspaceList(locationGranted: Boolean) {
        // Written before the activity launches so the app reads this position, province and city
        // as the device location.
        System.setProperty("baozang.location.lat", "30.2590")
        System.setProperty("baozang.location.lng", "120.1480")
        System.setProperty("baozang.location.province", "浙江省")
        System.setProperty("baozang.location.city", "杭州市")
        // When not granted, the app runs without location permission, which the prompt test
        // depends on.
        if (locationGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        // Robolectric's main looper is paused, so delayed splash work runs only when the clock is
        // advanced; the extra 100 ms moves past SPLASH_DURATION_MS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.explore)).performClick()
        waitForText("服务")
        // Requiring a click action narrows the match to the tappable entry, so onNode finds
        // exactly one node.
        rule.onNode(hasText("服务") and hasClickAction()).performClick()
        waitForText("茶空间")
        // onFirst is used because onNodeWithText would fail when more than one node carries this
        // text.
        rule.onAllNodesWithText("茶空间").onFirst().performClick()
    }

    // 定位到杭州：只列杭州的门店，近的在前；选苏州后只列苏州的门店
    @Test
    fun shopsOfTheLocatedCityAreSortedByDistanceAndTheCityCanBeChanged() {
        openTeaspaceList(locationGranted = true)
        waitForText("杭州市 ▾")
        waitForText("西溪茶空间")
        // 先按“全国”加载，首次定位后按定位城市重新加载
        waitForNoText("平江茶寮")
        // A smaller top means higher on screen, so the three local shops must read nearest first.
        // top throws while a shop is missing or doubled; runCatching turns that into false so the
        // wait keeps polling.
        rule.waitUntil(10_000) {
            runCatching { top("湖畔茶舍") < top("龙井问茶") && top("龙井问茶") < top("西溪茶空间") }.getOrDefault(false)
        }

        // The city header opens the picker; choosing another city must replace the list rather
        // than add to it, which the waitForNoText below checks.
        rule.onNodeWithText("杭州市 ▾").performClick()
        waitForText("苏州市")
        rule.onNodeWithText("苏州市").performClick()
        waitForText("平江茶寮")
        waitForNoText("湖畔茶舍")
        rule.onNodeWithText("苏州市 ▾").assertExists()
    }

    // 门店详情：电话拨号、导航弹出地图选择；餐品详情的“预约”拨打门店电话
    @Test
    fun shopDetailCallsAndNavigatesAndAMealIsPreBookedByPhone() {
        openTeaspaceList(locationGranted = true)
        waitForText("湖畔茶舍")
        rule.onNodeWithText("湖畔茶舍").performClick()
        waitForText("北山街 32 号")
        // Drops activities started so far, such as the launch itself, so each nextStartedActivity
        // below returns the one caused by the tap just before it.
        shadowOf(app).clearNextStartedActivities()

        clickButtonAbove("电话")
        // The call button must start an activity whose data is the shop's tel: URI.
        assertEquals("tel:0571-87650001", shadowOf(app).nextStartedActivity.dataString)
        // 装有高德地图时，导航弹出地图选择（系统地图之外列出高德）
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        clickButtonAbove("导航")
        val chooser = shadowOf(app).nextStartedActivity
        // With another map app present the app must wrap navigation in a chooser.
        // EXTRA_INITIAL_INTENTS holds the intents listed beside the default target, and it must
        // contain only that one package.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableArrayExtra overload is deprecated on newer API levels; the
        // suppression only silences that warning.
        @Suppress("DEPRECATION")
        val others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { (it as Intent).`package` }
        assertEquals(listOf("com.autonavi.minimap"), others)

        rule.onNodeWithText("双人").performClick()
        waitForText("明前龙井一壶，配茶点两样")
        // The first clickable node with this label is used. The resulting intent must be
        // ACTION_DIAL with the shop's number, so booking goes through the dialer instead of
        // placing a call.
        rule.onAllNodes(hasText("预约") and hasClickAction()).onFirst().performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0571-87650001", dial.dataString)
    }

    // 没有定位权限：列表照常加载（全国），两秒后提示开启定位；“暂不开启”关闭提示
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun withoutLocationPermissionThePromptShowsAndCanBeClosed() {
        openTeaspaceList(locationGranted = false)
        // Without permission the header stays on the nationwide choice, so shops from other cities
        // are listed.
        waitForText("全国 ▾")
        waitForText("平江茶寮")
        // The prompt is delayed on the paused main looper, so the clock moves 2.1 s, just past the
        // two seconds named in the test comment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        waitForText("开启定位")
        rule.onNodeWithText("暂不开启").performClick()
        // After dismissing, the prompt must disappear while the shop list stays on screen.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("开启定位").fetchSemanticsNodes().isEmpty() }
        assertTrue(rule.onAllNodesWithText("湖畔茶舍").fetchSemanticsNodes().isNotEmpty())
    }
}
