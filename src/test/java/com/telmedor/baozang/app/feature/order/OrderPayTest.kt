/*
 * Checks paying for an order under Robolectric against a stub backend, which every test instance
 * starts and stops. Each test logs the seeded user in by writing app state directly, launches
 * MainActivity, idles past the splash and walks the Compose screens to the pay page. It then
 * checks the toast the app shows and reads the order status back from the stub over HTTP. In two
 * tests PaidPayTask stands in for the Alipay SDK's PayTask. It notifies the stub of a successful
 * trade before returning, so the backend already holds the order as paid when the app handles the
 * result.
 */
package com.telmedor.baozang.app.feature.order

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alipay.sdk.app.PayTask
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.cart.R as CartR
import com.telmedor.baozang.app.feature.main.R as MainR
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * Every test runs in a 411dp by 1500dp configuration, and the clicks below find their targets
 * through waitForText rather than by scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class OrderPayTest {
    /**
     * Seeded stub data: the user id, the title and order number of that user's unpaid order, and
     * the title of the goods line the cart test adds.
     */
    companion object {
        private const val USER = "fx202400000001"
        private const val UNPAID = "西湖龙井 明前特级 罐装"
        private const val UNPAID_OCNUM = "OC202404010001"
        private const val CART_GOODS = "苏式桃酥 手工糕点 500g"
    }

    // 效果协程排进测试调度器，在主线程上继续（与 App 里一样）；默认的 Unconfined 调度器会让支付页的效果在
    // withContext(IO) 之后留在 IO 线程上导航
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    /**
     * The same Application instance the launched activity uses, so its appState can be filled in
     * before launch.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Created with each test instance, and JUnit 4 builds a new instance per test method, so every
     * test gets a fresh stub; stopServer shuts it down afterwards.
     */
    private val server = StubServer.start()

    @After
    fun stopServer() = server.stop()

    /**
     * Sends the body as JSON and returns the raw response text; HttpURLConnection throws an
     * IOException from inputStream on an error status, which fails the test.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /**
     * Reads data.status of the order as an Int; a response without data or status throws a
     * NullPointerException at the double-bang.
     */
    private fun serverStatus(ocnum: String): Int {
        val connection = URL(server.url + "/api/order/detail").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"fuxiId":"$USER","ocnum":"$ocnum"}""".toByteArray()) }
        val answer = Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
        return answer["data"]!!.jsonObject["status"]!!.jsonPrimitive.content.toInt()
    }

    /**
     * Polls the semantics tree for up to 10 seconds until at least one node has exactly this text,
     * otherwise waitUntil throws a ComposeTimeoutException.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForNoText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /** 最近一个提示的文字（成功/错误提示是自定义布局，文字在其中第一个 TextView） */
    private fun latestToast(): String {
        // Only looks at the last toast shown, so a test has to wait for the screen change before
        // calling this.
        val view = ShadowToast.getLatestToast().view
        // A plain toast view is the TextView itself; for a custom layout only the direct children
        // are searched, and first() throws if none of them is a TextView.
        val text = view as? TextView ?: (view as ViewGroup).let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<TextView>().first()
        }
        return text.text.toString()
    }

    /** 登录种子用户，从“我的”进入待付款订单，点“立即支付”到支付页 */
    private fun openPayPageOfTheUnpaidOrder() {
        // The user and an empty Auth are stored before the activity starts, so the app opens
        // already logged in.
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = USER, name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        // Marking the guide as shown makes the splash skip the guide screen.
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        // Advances the main looper past the splash delay, with 100 ms of margin, so the main
        // screen is composed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        waitForText(app.getString(MainR.string.me))
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(app.getString(MainR.string.my_orders))
        rule.onNodeWithText(app.getString(MainR.string.my_orders)).performClick()
        waitForText(UNPAID)
        // onNodeWithText needs exactly one match; the seeded list has one unpaid order, so exactly
        // one pay-now button.
        rule.onNodeWithText(app.getString(R.string.pay_now)).performClick()
        waitForText(app.getString(R.string.order_pay))
    }

    // 待付款订单“立即支付”：支付页按配置 pay.mode.list 列出支付方式；去支付拿到预支付串后调起支付宝，用户没有付款（取消），
    // 回到订单列表，订单仍待付款
    @Test
    fun payingAnUnpaidOrderThatTheUserCancelsKeepsItUnpaid() {
        // The real PayTask runs here with no shadow, and the test expects the cancel branch from
        // it.
        openPayPageOfTheUnpaidOrder()
        waitForText(app.getString(R.string.pay_method_alipay))
        rule.onNodeWithText(app.getString(R.string.pay_method_points)).assertExists()
        rule.onNodeWithText(app.getString(R.string.pay_method_wechat)).assertDoesNotExist()

        // The button label carries the order total from the seeded order, 388.00 formatted with
        // two decimals.
        rule.onNodeWithText("去支付 ¥388.00").performClick()
        // The pay page's title disappearing is the sign the app has navigated away after the
        // payment call.
        waitForNoText(app.getString(R.string.order_pay))
        assertEquals(app.getString(R.string.payment_cancel), latestToast())
        waitForText(UNPAID)
        // Still 10, the status the unpaid order is seeded with, so a cancelled payment changed
        // nothing on the stub.
        assertEquals(10, serverStatus(UNPAID_OCNUM))
    }

    // 支付宝答“已付款”（9000，支付宝服务器先通知了后端）：提示支付成功，回到列表并刷新，订单变为待发货
    @Test
    @Config(shadows = [PaidPayTask::class], instrumentedPackages = ["com.alipay.sdk.app"])
    fun aPaidAlipayPaymentMakesTheOrderAwaitShipment() {
        // With PaidPayTask active, the same click reaches the notify endpoint before the app sees
        // the result.
        openPayPageOfTheUnpaidOrder()
        rule.onNodeWithText("去支付 ¥388.00").performClick()
        waitForNoText(app.getString(R.string.order_pay))
        assertEquals(app.getString(R.string.payment_success), latestToast())
        // 20 comes from the stub having processed PaidPayTask's success notification.
        assertEquals(20, serverStatus(UNPAID_OCNUM))
    }

    // 购物车结算 → 确认订单（选地址）→ 提交 → 支付，支付宝答“已付款”：打开这张新订单的详情，订单待发货
    @Test
    @Config(shadows = [PaidPayTask::class], instrumentedPackages = ["com.alipay.sdk.app"])
    fun afterPayingANewOrderItsDetailOpens() {
        // Seeds an address and a cart line of 2 at 39.9 through the stub before launch, which is
        // why the pay button later reads 79.80.
        post("/api/user/address/add", """{"fuxiId":"$USER","name":"林小满","phone":"13800138000","province":"浙江省","city":"杭州市","district":"西湖区","detailAddress":"龙井路 1 号","isDefault":2}""")
        post("/api/cart/add", """{"fuxiId":"$USER","spuId":108,"skuId":1081,"title":"$CART_GOODS","salePrice":39.9,"quantity":2}""")
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = USER, name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        waitForText(app.getString(MainR.string.cart))
        rule.onNodeWithText(app.getString(MainR.string.cart)).performClick()
        waitForText(CART_GOODS)
        rule.onNodeWithText(app.getString(CartR.string.select_all)).performClick()
        // settle_account_count is formatted with 1 for the single cart line that select-all picks.
        waitForText(app.getString(CartR.string.settle_account_count, 1))
        rule.onNodeWithText(app.getString(CartR.string.settle_account_count, 1)).performClick()

        waitForText("点击添加收货地址")
        rule.onNodeWithText("点击添加收货地址").performClick()
        waitForText("龙井路 1 号")
        rule.onNodeWithText("龙井路 1 号").performClick()
        waitForText(app.getString(R.string.submit_order))
        // Waiting for the address's phone number to appear makes sure the selected address is
        // applied before submitting.
        waitForText("13800138000")
        rule.onNodeWithText(app.getString(R.string.submit_order)).performClick()

        waitForText("去支付 ¥79.80")
        rule.onNodeWithText("去支付 ¥79.80").performClick()
        // After paying, the app opens the new order's detail, whose status label shows pending
        // delivery.
        waitForText(app.getString(R.string.order_status_pending_delivery))
        // The list is newest first, so a page of size 1 holds just the order placed above; its
        // number is then looked for on the detail screen.
        val ocnum = Json.parseToJsonElement(post("/api/order/list", """{"fuxiId":"$USER","pageNum":1,"pageSize":1}"""))
            .jsonObject["data"]!!.jsonArray.first().jsonObject["ocnum"]!!.jsonPrimitive.content
        waitForText(ocnum)
        assertEquals(20, serverStatus(ocnum))
    }
}

/**
 * 测试里的支付宝：用户付了款。像支付宝服务器那样把支付结果通知后端（out_trade_no 取自支付串），再告诉 App 已付款（9000）。
 */
@Implements(PayTask::class)
class PaidPayTask {
    /**
     * Stands in for PayTask.payV2. orderInfo is split on '&', the biz_content pair is URL-decoded
     * and out_trade_no is read from that JSON. For example,
     * biz_content=%7B%22out_trade_no%22%3A%22X%22%7D decodes to {"out_trade_no":"X"}. first()
     * throws if there is no biz_content pair, and the double-bang throws if out_trade_no is
     * missing.
     */
    @Implementation
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> {
        val bizContent = orderInfo.split('&').first { it.startsWith("biz_content=") }
            .let { URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val ocnum = Json.parseToJsonElement(bizContent).jsonObject["out_trade_no"]!!.jsonPrimitive.content
        // The shadow holds no reference to the test's server, so it reads the base URL from the
        // system property named by StubServer.PROPERTY.
        val connection = URL(System.getProperty(StubServer.PROPERTY) + "/api/pay/alipay/notify").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"out_trade_no":"$ocnum","trade_status":"TRADE_SUCCESS"}""".toByteArray()) }
        // A non-200 answer throws an IllegalStateException instead of returning a paid result.
        check(connection.responseCode == 200)
        return mapOf("resultStatus" to "9000", "result" to "", "memo" to "")
    }
}
