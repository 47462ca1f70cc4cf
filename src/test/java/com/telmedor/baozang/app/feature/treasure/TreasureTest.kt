/*
 * Robolectric UI tests for the treasure features: the public list and detail, buying extra dig
 * chances with points, radar exploring and digging, burying a treasure, and treasure orders. A new
 * StubServer is started before each test and stopped after it, so points spent, treasures buried
 * and orders changed in one test never reach another. launch sets the fake location, can grant
 * permission, and seeds the logged-in user with a balance read from the server. It then skips the
 * guide and waits for the main screen. Tests drive the UI and check results through post and its
 * wrappers points, treasure, buried and orders. advanceUntil steps the paused looper clock for the
 * radar and dig timers.
 */
package com.telmedor.baozang.app.feature.treasure

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.core.common.R as CommonR
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
class TreasureTest {
    companion object {
        private const val XIAOMAN = "fx202400000001" // 1200 积分，已有一个埋藏中的宝藏
        private const val ZIMO = "fx202400000002" // 560 积分，没有埋藏中的宝藏
        /**
         * Goods name whose appearance shows that a treasure list has finished loading.
         */
        private const val T1_GOODS = "西湖龙井 明前特级 罐装"
        /**
         * Fake-location system properties; launch sets all six and stopServer clears them after
         * each test.
         */
        private val LOCATION = mapOf(
            "baozang.location.lat" to "30.2600",
            "baozang.location.lng" to "120.1530",
            "baozang.location.province" to "浙江省",
            "baozang.location.city" to "杭州市",
            "baozang.location.district" to "西湖区",
            "baozang.location.address" to "浙江省杭州市西湖区北山街",
        )
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Created per test, unlike the class-wide servers in the other test classes, so each test
     * starts from the server's seed data.
     */
    private lateinit var server: StubServer
    /**
     * Kept so tests can send back presses to the activity and navigate through its navigator
     * directly.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun startServer() {
        server = StubServer.start()
    }

    @After
    fun stopServer() {
        LOCATION.keys.forEach { System.clearProperty(it) }
        server.stop()
    }

    /**
     * Sends body as a JSON POST to the stub server and parses the reply as a JSON object. Reading
     * inputStream throws on an HTTP error status, so a failed call fails the test.
     */
    private fun post(path: String, body: String): JsonObject {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
    }

    /**
     * Reads data.pointsBalance; the !! calls fail the test if the field is missing.
     */
    private fun points(fuxiId: String): Long =
        post("/api/user/info", """{"fuxiId":"$fuxiId"}""")["data"]!!.jsonObject["pointsBalance"]!!.jsonPrimitive.content.toLong()

    private fun treasure(tcode: String): JsonObject =
        post("/api/treasure/code/detail", """{"tcode":"$tcode"}""")["data"]!!.jsonObject

    /**
     * Names of the treasures this user created, from the first page of up to 100.
     */
    private fun buried(fuxiId: String): List<String> =
        post("/api/treasure/code/userBury/list", """{"createrId":"$fuxiId","pageNum":1,"pageSize":100}""")["data"]!!
            .jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content }

    private fun orders(fuxiId: String): JsonArray =
        post("/api/treasure/order/list", """{"fuxiId":"$fuxiId","pageNum":1,"pageSize":100}""")["data"]!!.jsonArray

    /**
     * Matches substrings, so labels with extra text around the wanted words still count; every
     * wait in this file relies on that.
     */
    private fun has(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = rule.waitUntil(10_000) { has(text) }

    private fun waitForNoText(text: String) = rule.waitUntil(10_000) { !has(text) }

    /** 让主线程的时钟往前走（雷达每 10 秒探索一次、挖宝结果 5 秒后揭晓），直到 condition 成立。 */
    private fun advanceUntil(seconds: Int = 30, condition: () -> Boolean) {
        // Each round lets Compose settle, checks the condition, moves the main-looper clock one
        // second, then sleeps 20 ms of real time to give other threads a moment. After the rounds
        // run out it falls back to a 5 s real-time wait. With the radar scanning every 10 s, the
        // default 30 rounds cover three scans.
        repeat(seconds) {
            rule.waitForIdle()
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        rule.waitUntil(5_000, condition)
    }

    /**
     * Reads the text of the first TextView child of the latest toast's view. Returns null when no
     * toast was shown or its view is not a ViewGroup.
     */
    private fun latestToast(): String? = (ShadowToast.getLatestToast()?.view as? ViewGroup)
        ?.children?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()

    /** 设好位置、授予定位权限、登录 fuxiId 对应的种子用户，跳过引导页，停在首页。 */
    private fun launch(fuxiId: String?, name: String = "", locationPermission: Boolean = true) {
        LOCATION.forEach { (key, value) -> System.setProperty(key, value) }
        if (locationPermission) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A null fuxiId leaves nobody logged in. Otherwise the user is stored with the balance
        // fetched from the server, so balance screens match the server from the start. runBlocking
        // makes the state updates finish before the activity launches.
        if (fuxiId != null) runBlocking {
            app.appState.updateUserInfo(User(fuxiId = fuxiId, name = name, pointsBalance = points(fuxiId)))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        // The me tab's label appearing marks the main screen as ready.
        waitForText(app.getString(MainR.string.me))
    }

    private fun openMyTreasures(goods: String) {
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(app.getString(MainR.string.treasure_title))
        rule.onNodeWithText(app.getString(MainR.string.treasure_title)).performClick()
        // Waiting for a known goods name proves the list loaded, not just the screen title.
        waitForText(goods)
    }

    /** 从“我的宝藏”进入埋藏页，选第一个商品、用当前位置（或搜到的地点 place）、起名、选图标，然后提交。 */
    private fun buryFromMyTreasures(name: String, place: String? = null) {
        rule.onNodeWithContentDescription("创建宝藏").performClick()
        waitForText("选择商品")
        rule.onNodeWithText("选择商品").performClick()
        // Waits until the spec cards show their choose labels before tapping one.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("选择").fetchSemanticsNodes().isNotEmpty() }
        // 点规格卡片上的“选择”字样（卡片中间是图片，点图片打开规格详情）
        rule.onAllNodesWithText("选择", useUnmergedTree = true).onFirst().performClick()
        // The form now shows the chosen goods and no longer offers the pick-goods button, which
        // confirms the selection was applied.
        waitForText("宝藏商品")
        waitForNoText("选择商品")
        if (place == null) {
            rule.onNodeWithText("获取当前位置").performClick()
            waitForText("使用")
            rule.onNodeWithText("使用").performClick()
        } else {
            // The first text field is the place search box. The name input below uses onNode,
            // which passes only when exactly one text field is on screen by then.
            rule.onAllNodes(hasSetTextAction())[0].performTextInput(place)
            rule.onNodeWithText("搜索").performClick()
            // 结果行的地址带省市区（输入框里只有关键词）
            waitForText("杭州市西湖区$place")
            rule.onAllNodesWithText("杭州市西湖区$place", substring = true).onFirst().performClick()
        }
        // The clear button appears once a place is set, marking the location step as done.
        waitForText("清除")
        rule.onNode(hasSetTextAction()).performTextInput(name)
        // The icon is chosen by its emoji text before submitting.
        rule.onNodeWithText("🏺").performClick()
        rule.onNodeWithText("确认埋藏").performClick()
    }

    /** 首页“更多宝藏”打开公开宝藏列表。 */
    private fun openTreasureList() {
        waitForText("更多宝藏")
        rule.onNodeWithText("更多宝藏").performClick()
        waitForText(T1_GOODS)
    }

    // 首页“更多宝藏”打开公开宝藏列表（活动宝藏不在其中），点一个宝藏打开它的详情与中奖者
    @Test
    fun treasureListFromHomeOpensADetailWithItsWinners() {
        launch(XIAOMAN, "林小满")
        openTreasureList()
        rule.onNodeWithText("青花瓷品茗杯 四只装").assertExists()
        rule.onNodeWithText("临安山核桃仁 罐装 200g").assertDoesNotExist()

        rule.onNodeWithText(T1_GOODS).performClick()
        waitForText("西湖边的龙井宝藏")
        waitForText("陈子墨") // 中奖者
    }

    // 详情页：挖宝人列表可进可回；用 100 宝藏积分增加挖宝机会，服务端扣积分、加机会
    @Test
    fun detailPaysBaozangPointsForMoreChance() {
        launch(XIAOMAN, "林小满")
        openTreasureList()
        rule.onNodeWithText(T1_GOODS).performClick()
        waitForText("西湖边的龙井宝藏")
        rule.onNodeWithText("挖宝人").performClick()
        // Opening the diggers list hides the winners section; back must return to the detail with
        // its add-chance button.
        waitForNoText("中奖者")
        // Back is routed through the activity's dispatcher, the same path the system back button
        // takes.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("增加机会")

        rule.onNodeWithText("增加机会").performClick()
        // The dialog shows the balance that launch seeded from the server.
        waitForText("当前宝藏积分：1200")
        rule.onNode(hasSetTextAction()).performTextInput("100")
        rule.onNodeWithText("确认支付").performClick()
        // The server is polled because payment completes asynchronously: 1200 − 100 leaves 1100.
        rule.waitUntil(10_000) { points(XIAOMAN) == 1100L }
        assertEquals("100", treasure("T20240001")["extraChance"]!!.jsonPrimitive.content)
        // The payment dialog must close after success.
        waitForNoText("确认支付")
    }

    // 发现页“雷达寻宝”：定位后雷达列出附近的宝藏，选中一个挖宝，挖中的宝藏列出并生成待提交收货的订单；“位置”打开定位页
    @Test
    fun exploreFindsNearbyTreasuresDigsOneAndOpensTheLocationPage() {
        launch(XIAOMAN, "林小满")
        rule.onNodeWithText(app.getString(MainR.string.explore)).performClick()
        waitForText("雷达寻宝")
        rule.onNodeWithText("雷达寻宝").performClick()
        // The radar scans on a timer, so the looper clock is advanced until the nearby treasure
        // appears.
        advanceUntil { has("湖畔茶礼") }
        rule.onNodeWithText("紫砂壶寻宝", substring = true).assertDoesNotExist() // 远在宜兴

        rule.onNodeWithText("湖畔茶礼", substring = true).performClick()
        waitForText("已选：湖畔茶礼")
        rule.onNodeWithText("挖宝").performClick()
        // The dig result is revealed after a delay; advancing the clock moves past it.
        advanceUntil { has("已挖到的宝藏") }
        // Finds the order created for the dug treasure; status 11 is the awaiting-submission state
        // named in the test comment.
        val order = orders(XIAOMAN).map { it.jsonObject }.first { it["tcode"]!!.jsonPrimitive.content == "T20240005" }
        assertEquals("11", order["status"]!!.jsonPrimitive.content)

        rule.onNodeWithText("位置").performClick()
        waitForText("我的位置")
        waitForText("浙江省杭州市西湖区北山街")
    }

    // 没有定位权限时，雷达页请用户去授权
    @Test
    fun exploreWithoutLocationPermissionAsksForIt() {
        launch(XIAOMAN, "林小满", locationPermission = false)
        rule.onNodeWithText(app.getString(MainR.string.explore)).performClick()
        waitForText("雷达寻宝")
        rule.onNodeWithText("雷达寻宝").performClick()
        waitForText("需要开启位置权限才能探索附近的宝藏")
        rule.onNodeWithText("去授权").assertExists()
    }

    // 没登录时挖宝先去登录，服务端没有挖宝记录
    @Test
    fun digWithoutLoginOpensLogin() {
        // No user is logged in for this test.
        launch(null)
        rule.onNodeWithText(app.getString(MainR.string.explore)).performClick()
        waitForText("雷达寻宝")
        rule.onNodeWithText("雷达寻宝").performClick()
        advanceUntil { has("湖畔茶礼") }
        rule.onNodeWithText("湖畔茶礼", substring = true).performClick()
        waitForText("已选：湖畔茶礼")
        rule.onNodeWithText("挖宝").performClick()
        // The selection disappears when digging leads away to login instead of digging.
        waitForNoText("已选：湖畔茶礼")
        // The count stays at 3, which the test comment ties to the server having no dig record.
        assertEquals(3, treasure("T20240005")["count"]!!.jsonPrimitive.content.toInt())
    }

    // “我的宝藏”→ 创建：选商品、搜地点“龙井路”选中龙井村、起名、选图标后埋藏，服务端有了埋在龙井村的这个宝藏
    @Test
    fun buryATreasureFromMyTreasures() {
        launch(ZIMO, "陈子墨")
        openMyTreasures(T1_GOODS)
        buryFromMyTreasures("茶园里的宝藏", place = "龙井路")
        // Polls the server until the new treasure is listed, since submission is asynchronous.
        rule.waitUntil(10_000) { "茶园里的宝藏" in buried(ZIMO) }
        // Takes the new treasure's tcode from the same list. Its latitude must be the searched
        // place's, not the fake device latitude set by launch.
        val tcode = post("/api/treasure/code/userBury/list", """{"createrId":"$ZIMO","pageNum":1,"pageSize":100}""")["data"]!!
            .jsonArray.map { it.jsonObject }.first { it["name"]!!.jsonPrimitive.content == "茶园里的宝藏" }["tcode"]!!.jsonPrimitive.content
        assertEquals("30.2273", treasure(tcode)["latitude"]!!.jsonPrimitive.content)
    }

    // 已有埋藏中的宝藏时不能再埋：提示，服务端不新增
    @Test
    fun aSecondBuriedTreasureIsRefused() {
        launch(XIAOMAN, "林小满")
        openMyTreasures("宜兴紫砂壶 朱泥西施 220ml")
        // Server list captured before the attempt; the refusal must leave it unchanged.
        val before = buried(XIAOMAN)
        buryFromMyTreasures("第二个宝藏")
        // The refusal reaches the user only as a toast, so the latest toast is polled.
        rule.waitUntil(10_000) { latestToast() == "已有埋藏的宝藏，无法继续埋藏" }
        assertEquals(before, buried(XIAOMAN))
    }

    // “我的宝藏”列出埋的宝藏与统计；详情里用 10 积分增加机会（比例取配置 points.chance.rate = 10）
    @Test
    fun myBuriedTreasureGetsChanceForPoints() {
        launch(ZIMO, "陈子墨")
        openMyTreasures(T1_GOODS)
        rule.onNodeWithText("苏式桃酥 手工糕点 500g").assertExists()
        rule.onNodeWithText("总数").assertExists()

        rule.onNodeWithText(T1_GOODS).performClick()
        // Tapping the goods opens the chance dialog with the seeded balance.
        waitForText("当前宝藏积分：560")
        rule.onNode(hasSetTextAction()).performTextInput("10")
        rule.onNodeWithText("确认").performClick()
        // 560 − 10 leaves 550. extraChance then reads 100, ten times the 10 points paid, matching
        // the rate in the test comment.
        rule.waitUntil(10_000) { points(ZIMO) == 550L }
        assertEquals("100", treasure("T20240001")["extraChance"]!!.jsonPrimitive.content)
    }

    // 藏宝订单：已收货页签列出待收货与已收货的订单；在详情里确认收货，服务端订单变为已收货（40）
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun treasureOrderIsConfirmedAsReceived() {
        launch(XIAOMAN, "林小满")
        // Navigates straight to the order list through the activity's navigator, skipping the menu
        // path.
        scenario.onActivity { it.navigator.navigate(TreasureRoutes.OrderList()) }
        waitForText("宜兴紫砂壶 朱泥西施 220ml")
        rule.onNodeWithText("苏式桃酥 手工糕点 500g").assertExists()
        rule.onNodeWithText("泾县宣纸 四尺生宣 50张").assertDoesNotExist() // 待提交收货，在另一页签

        rule.onNodeWithText("宜兴紫砂壶 朱泥西施 220ml").performClick()
        waitForText("确认收货")
        // More than one node may carry this label, so the first is tapped; a confirmation dialog
        // then needs its OK.
        rule.onAllNodesWithText("确认收货").onFirst().performClick()
        waitForText("确定")
        rule.onNodeWithText("确定").performClick()
        // Polls until this order's server status becomes 40, the received state named in the test
        // comment.
        rule.waitUntil(10_000) {
            orders(XIAOMAN).map { it.jsonObject }.first { it["onum"]!!.jsonPrimitive.content == "TO2024000002" }["status"]!!
                .jsonPrimitive.content == "40"
        }
    }

    // 藏宝订单：未领取页签里的订单选一个收货地址后领取，服务端订单填上地址并发货（30）
    @Test
    fun treasureOrderIsReceivedToAnAddress() {
        // Adds an address on the server before launch so the address picker has an entry to
        // choose.
        post(
            "/api/user/address/add",
            """{"fuxiId":"$XIAOMAN","name":"林小满","phone":"13800138000","province":"浙江省","city":"杭州市",""" +
                """"district":"西湖区","detailAddress":"文三路 100 号","isDefault":2}""",
        )
        launch(XIAOMAN, "林小满")
        scenario.onActivity { it.navigator.navigate(TreasureRoutes.OrderList()) }
        waitForText("宜兴紫砂壶 朱泥西施 220ml")
        // Switches to the unclaimed tab by its shared string resource, since those orders are not
        // on the default tab.
        rule.onNodeWithText(app.getString(CommonR.string.order_status_un_receive)).performClick()
        waitForText("泾县宣纸 四尺生宣 50张")
        rule.onNodeWithText("泾县宣纸 四尺生宣 50张").performClick()
        waitForText("点击添加收货地址")
        rule.onNodeWithText("点击添加收货地址").performClick()
        waitForText("文三路 100 号")
        rule.onNodeWithText("文三路 100 号").performClick()
        // Picking the address returns to the detail, where the add-address prompt is gone.
        waitForNoText("点击添加收货地址")

        // Unqualified R resolves to this package's R class, which holds the receive label.
        rule.onNodeWithText(app.getString(R.string.receive)).performClick()
        // Passes only when the order is both shipped (status 30) and carries the chosen address.
        rule.waitUntil(10_000) {
            orders(XIAOMAN).map { it.jsonObject }.first { it["onum"]!!.jsonPrimitive.content == "TO2024000001" }
                .let { it["status"]!!.jsonPrimitive.content == "30" && it["detailAddress"]?.jsonPrimitive?.content == "文三路 100 号" }
        }
    }
}
