/*
 * Tests the points features: the points page, exchanging goods for points and claiming a scanned
 * points code. One stub server runs for the whole class, so state carries across tests. The page
 * test uses the first seeded user, and the exchange and claim tests use the second, checking their
 * balances against a value read just before. Each test seeds app state with the server's current
 * balance, launches MainActivity and then navigates directly through the activity's navigator. The
 * scan tests skip the camera by handing the scanned text straight to a QRCodeScannerViewModel.
 */
package com.telmedor.baozang.app.feature.points

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.common.viewmodel.QRCodeScannerViewModel
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.PointsRoutes
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class PointsTest {
    companion object {
        // 积分页的用例用 1 号用户（余额 1200），兑换与领取的用例用 2 号用户（余额 560），互不影响
        private const val USER = "fx202400000001"
        private const val USER2 = "fx202400000002"
        /**
         * Set in startServer before any test, and shared by every test of the class until
         * stopServer.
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

    private fun post(path: String, body: String): JsonObject {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
    }

    /**
     * Reads data.pointsBalance from the user info as a Long, so tests can compare balances before
     * and after.
     */
    private fun serverBalance(fuxiId: String): Long =
        post("/api/user/info", """{"fuxiId":"$fuxiId"}""")["data"]!!.jsonObject["pointsBalance"]!!.jsonPrimitive.content.toLong()

    /**
     * Idles the main looper first so a toast posted from a coroutine has been shown; only direct
     * children of a custom layout are searched for the TextView.
     */
    private fun latestToast(): String {
        shadowOf(Looper.getMainLooper()).idle()
        val view = ShadowToast.getLatestToast().view
        return ((view as? TextView) ?: (view as ViewGroup).children.filterIsInstance<TextView>().first()).text.toString()
    }

    /**
     * The exact-match form of the diagnostic waitForText defined further down.
     */
    private fun waitForText(text: String) = waitForText(text, substring = false)

    /** 登录种子用户，跳过引导页，过了启动页 */
    private fun launchLoggedIn(fuxiId: String): ActivityScenario<MainActivity> {
        runBlocking {
            // The balance shown in the app starts from the server's current value, which earlier
            // tests in the class may have changed.
            app.appState.updateUserInfo(User(fuxiId = fuxiId, pointsBalance = serverBalance(fuxiId)))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        return scenario
    }

    /** 聊天里的积分转让卡片打开积分页（IMChatViewModel.openPointsTransferCard 发出的就是这条导航） */
    private fun openPointsPage(scenario: ActivityScenario<MainActivity>) {
        // navigate is called inside onActivity, so it runs on the main thread with the live
        // navigator.
        scenario.onActivity { it.navigator.navigate(PointsRoutes.Page) }
        waitForText(app.getString(R.string.points_title))
    }

    // 积分页：余额与记录；“积分兑换”列出上架商品（不含下架的），“兑换记录”列出用户的兑换订单
    @Test
    fun pointsPageShowsBalanceAndHistoryAndLeadsToExchangeGoodsAndRecords() {
        val scenario = launchLoggedIn(USER)
        openPointsPage(scenario)
        waitForText("积分奖励")
        // onFirst because the balance text can appear in more than one node.
        rule.onAllNodesWithText("1200").onFirst().assertExists()
        rule.onNodeWithText("积分转让").assertExists()
        rule.onNodeWithText("宝藏机会兑换").assertExists()

        rule.onNodeWithText(app.getString(R.string.points_exchange_entry)).performClick()
        waitForText("明前龙井 50g 罐装")
        rule.onNodeWithText("青花瓷杯 单只").assertExists()
        // The off-shelf item must be missing from the exchange list.
        rule.onNodeWithText("茶点礼盒 盒装").assertDoesNotExist()

        rule.onNodeWithText(app.getString(R.string.points_exchange_records_entry)).performClick()
        waitForText(app.getString(R.string.points_record_status_completed))
        // The goods list title disappearing shows the records tab replaced the exchange goods.
        rule.onNodeWithText("明前龙井 50g 罐装").assertDoesNotExist()
    }

    // 兑换：未选地址时不提交；选了地址后兑换成功，服务端扣掉 300 积分，弹出兑换成功窗，兑换订单带着这个地址
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun exchangeNeedsAnAddressThenDeductsThePoints() {
        post("/api/user/address/add",
            """{"fuxiId":"$USER2","name":"陈子墨","phone":"13900139000","province":"浙江省","city":"杭州市","district":"西湖区","detailAddress":"北山街 8 号","isDefault":2}""")
        // Read before launch, so the test also holds if earlier tests already spent or added
        // points for this user.
        val before = serverBalance(USER2)
        val scenario = launchLoggedIn(USER2)
        openPointsPage(scenario)
        rule.onNodeWithText(app.getString(R.string.points_exchange_entry)).performClick()
        waitForText("青花瓷杯 单只")
        rule.onNodeWithText("青花瓷杯 单只").performClick()
        waitForText("青花瓷品茗杯")
        waitForText(app.getString(R.string.points_exchange_action))
        rule.onNodeWithText(app.getString(R.string.points_exchange_action)).performClick()
        waitForText(app.getString(R.string.points_exchange_confirm_title))

        rule.onNodeWithText(app.getString(R.string.points_exchange_submit)).performClick()
        rule.waitForIdle()
        // A submit without an address only raises the select-address toast, and the balance stays
        // the same.
        assertEquals(app.getString(R.string.select_address), latestToast())
        assertEquals(before, serverBalance(USER2))

        rule.onNodeWithText(app.getString(R.string.select_address)).performClick()
        waitForText("北山街 8 号", substring = true)
        rule.onAllNodesWithText("北山街 8 号", substring = true).onFirst().performClick()
        // Name and phone rendered as one line mark the address as applied to the exchange form.
        waitForText("陈子墨 13900139000")
        rule.onNodeWithText(app.getString(R.string.points_exchange_submit)).performClick()
        // The item costs 300 points, so success means the stub balance drops by exactly 300.
        rule.waitUntil(10_000) { serverBalance(USER2) == before - 300 }
        waitForText(app.getString(R.string.points_exchange_view_records))

        val orders = post("/api/points/exchange/order/list", """{"fuxiId":"$USER2","pageNum":1,"pageSize":10}""")["data"]!!.jsonArray
        assertEquals("北山街 8 号", orders.first().jsonObject["detailAddress"]!!.jsonPrimitive.content)
    }

    /**
     * Catches any Throwable from the wait, prints the semantics tree of each root to stdout to
     * show what was on screen, and rethrows the same error.
     */
    private fun waitForText(text: String, substring: Boolean) = try {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(rule.onAllNodes(isRoot())[it].printToString()) }
        throw e
    }

    // 扫到积分码：积分码详情，领取后余额加上码上的积分
    @Test
    fun scannedPointsCodeShowsItsDetailAndReceivingAddsThePoints() {
        val before = serverBalance(USER2)
        val scenario = launchLoggedIn(USER2)
        scenario.onActivity { it.navigator.navigate(CommonRoutes.QRCodeScanner) }
        rule.waitForIdle()
        // 相机识别出的内容交给扫码页的处理：积分码链接打开领取页并关闭扫码页
        scenario.onActivity {
            // Builds a fresh view model on the activity's navigator and passes it the scanned link
            // as the camera would.
            QRCodeScannerViewModel(it.navigator, app.appState).getScannedContent("https://www.scan-host.example/p?c=PC8F3K2M9Q")
        }
        waitForText("+50 积分")
        rule.onNodeWithText("赞助商：明前茶社").assertExists()
        rule.onNodeWithText("领取").performClick()
        // Polls the stub until the code's 50 points have been credited.
        rule.waitUntil(10_000) { serverBalance(USER2) == before + 50 }
    }

    // 已被领完的积分码：提示“积分已被领取”，余额不变
    @Test
    fun aCodeThatIsAllClaimedWarnsAndLeavesTheBalance() {
        val before = serverBalance(USER2)
        val scenario = launchLoggedIn(USER2)
        scenario.onActivity { it.navigator.navigate(CommonRoutes.QRCodeScanner) }
        rule.waitForIdle()
        scenario.onActivity {
            QRCodeScannerViewModel(it.navigator, app.appState).getScannedContent("https://www.scan-host.example/p?c=PC7TD4W1ZX")
        }
        waitForText("+200 积分")
        rule.onNodeWithText("领取").performClick()
        // runCatching absorbs the failure from latestToast while no toast has been shown yet, and
        // polls until the expected text appears.
        rule.waitUntil(10_000) { runCatching { latestToast() }.getOrNull() == "积分已被领取" }
        // A fully claimed code leaves the balance unchanged.
        assertEquals(before, serverBalance(USER2))
    }
}
