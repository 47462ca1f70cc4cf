/*
 * Exercises the order features end to end with Robolectric, the Compose test rule and a stub
 * backend that every test instance starts. Tests log in by seeding app state, or through the real
 * password form in one case. They drive the UI through text and semantics matchers, then check the
 * outcome by posting to the stub's order, cart, coupon and comment endpoints. Because each test
 * has its own server, orders one test cancels, deletes or creates never reach another. Helpers
 * share the launch, buy-now and wait steps, and scenario is only set once launchLoggedIn has run.
 */
package com.telmedor.baozang.app.feature.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.telmedor.baozang.app.feature.goods.R as GoodsR
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.auth.R as AuthR
import com.telmedor.baozang.app.feature.cart.R as CartR
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.feature.main.R as MainR
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class OrderTest {
    /**
     * Titles and order numbers of the user's seeded orders, one for each state the tests need.
     */
    companion object {
        private const val USER = "fx202400000001"
        private const val UNPAID = "西湖龙井 明前特级 罐装"
        private const val UNPAID_OCNUM = "OC202404010001"
        private const val SHIPPED = "苏式桃酥 手工糕点 500g"
        private const val SHIPPED_OCNUM = "OC202404030003"
        private const val COMPLETE = "安溪铁观音 清香型"
        private const val AWAITING_SHIPMENT = "青花瓷品茗杯 四只装"
        private const val AWAITING_SHIPMENT_OCNUM = "OC202404020002"
        private const val COMPLETE_OCNUM = "OC202403150004"
    }

    // 每个测试一台新的后端替代服务：测试改动的订单不影响别的测试
    private val server = StubServer.start()

    @After
    fun stopServer() = server.stop()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set only by launchLoggedIn; reading it in a test that never called that helper throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Same request shape as the other helpers, but parses the reply into a JsonObject so callers
     * can index data directly.
     */
    private fun post(path: String, body: String): JsonObject {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
    }

    private fun serverStatus(ocnum: String): Int =
        serverOrder(ocnum)["status"]!!.jsonPrimitive.content.toInt()

    /**
     * Returns the data object of the order detail; a missing data field throws at the double-bang.
     */
    private fun serverOrder(ocnum: String): JsonObject =
        post("/api/order/detail", """{"fuxiId":"$USER","ocnum":"$ocnum"}""")["data"]!!.jsonObject

    /** 服务端该用户的订单，新的在前 */
    private fun serverOrders(): List<JsonObject> =
        post("/api/order/list", """{"fuxiId":"$USER","pageNum":1,"pageSize":50}""")["data"]!!.jsonArray.map { it.jsonObject }

    /** 登录种子用户（与密码登录一样：服务端记下登录，App 存用户信息与空凭证）、跳过引导页并启动 App（首页） */
    private fun launchLoggedIn() {
        // The login reply is not read; only the stub recording this user as logged in matters.
        post("/api/user/login/phone", """{"phone":"13800138000","password":"baozang2024"}""")
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = USER, name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        // Kept in scenario so the comment test can reach the activity to answer the image picker.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
    }

    /** 首页商品卡片 → 详情 → 立即购买（250g）→ 订单确认页 */
    private fun buyNowFromHome() {
        // Waits for any scrollable container, meaning the home feed has composed.
        rule.waitUntil(10_000) { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // 带价格的是商品卡片（首页的宝藏卡片也可能是这件商品）
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(UNPAID) and hasText("¥"))
        // Both matchers must hold on one node, so the title has to sit in the same merged node as
        // a price.
        rule.onNode(hasText(UNPAID) and hasText("¥")).performClick()
        val buyNow = app.getString(GoodsR.string.buy_now)
        waitForText(buyNow)
        rule.onNodeWithText(buyNow).performClick()
        waitForText("250g")
        rule.onNodeWithText("250g").performClick()
        // After choosing the 250g spec, two nodes carry the buy-now text; onLast takes the later
        // one in the tree to confirm the spec.
        rule.onAllNodesWithText(buyNow).onLast().performClick()
        waitForText(app.getString(R.string.submit_order))
    }

    /**
     * With substring true a node matches when the text is contained in its label, which address
     * lines that carry a region prefix need.
     */
    private fun waitForText(text: String, substring: Boolean = false) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForNoText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /** 登录种子用户，跳过引导页，打开“我的”标签 */
    private fun openMeTab() {
        launchLoggedIn()
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(app.getString(MainR.string.my_orders))
    }

    // 从“我的订单”进入：全部页签列出用户的种子订单；待付款页签只剩待付款的订单；取消它后服务端订单变为已取消（51）
    @Test
    fun orderListShowsTheUsersOrdersAndAStatusTabFiltersThem() {
        openMeTab()
        rule.onNodeWithText(app.getString(MainR.string.my_orders)).performClick()
        waitForText(UNPAID)
        // onFirst because the same title can appear in more than one node of a row.
        rule.onAllNodesWithText(SHIPPED).onFirst().assertExists()
        rule.onNodeWithText("湖笔 狼毫小楷").assertDoesNotExist() // 另一用户的订单

        // The status text shows up both as a tab and as a row label; the first node in the tree is
        // taken as the tab.
        rule.onAllNodesWithText(app.getString(R.string.order_status_pending_payment)).onFirst().performClick()
        // The shipped order disappearing shows the tab filtered the list, before the unpaid one is
        // checked again.
        waitForNoText(SHIPPED)
        waitForText(UNPAID)

        rule.onNodeWithText(app.getString(R.string.cancel_order)).performClick()
        waitForText("确认取消")
        rule.onNodeWithText("确认取消").performClick()
        // Cancelling reaches the stub asynchronously, so the detail is polled until its status
        // reads 51.
        rule.waitUntil(10_000) { serverStatus(UNPAID_OCNUM) == 51 }
    }

    // 手机号+密码登录（App 只存空令牌）后，“我的”页显示服务端按最近登录用户数出的订单数
    @Test
    fun afterAPasswordLoginTheMeTabShowsTheUsersOrderCounts() {
        // No app state is seeded here, so the counts only appear if the form login really stores
        // the user.
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(app.getString(MainR.string.not_logged_in))
        rule.onNodeWithText(app.getString(UiR.string.login)).performClick()
        waitForText(app.getString(AuthR.string.account_login))
        rule.onNodeWithText(app.getString(AuthR.string.account_login)).performClick()
        waitForText(app.getString(UiR.string.forgot_password))
        // Relies on the phone field coming before the password field among the editable nodes.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("13800138000")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("baozang2024")
        rule.onNodeWithText(app.getString(UiR.string.login)).performClick()
        // Each count is the label followed by the number in parentheses, so this waits for exactly
        // one order pending payment.
        waitForText(app.getString(MainR.string.pending_payment) + "(1)")
        rule.onNodeWithText(app.getString(MainR.string.pending_receipt) + "(1)").assertExists()
    }

    // 立即购买 → 订单确认：没选地址时提交被拒；从地址列表选地址、选优惠券、写备注后提交，服务端有了新的待付款订单，并打开支付页
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun buyNowPlacesAnOrderWithAddressCouponAndRemark() {
        post("/api/user/address/add", """{"fuxiId":"$USER","name":"林小满","phone":"13800138000","province":"浙江省","city":"杭州市","district":"西湖区","detailAddress":"龙井路 1 号","isDefault":2}""")
        launchLoggedIn()
        buyNowFromHome()
        // Counted after reaching the confirm page, so the rejected submit below can be shown to
        // create nothing.
        val ordersBefore = serverOrders().size

        rule.onNodeWithText(app.getString(R.string.submit_order)).performClick()
        rule.waitForIdle()
        // The toast view is cast straight to TextView, so this assertion expects a plain toast
        // rather than a custom layout.
        assertEquals(app.getString(R.string.select_address), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(ordersBefore, serverOrders().size)

        // 地址卡片 → 地址列表（选择模式）→ 选中地址后回到确认页
        rule.onNodeWithText("点击添加收货地址").performClick()
        waitForText("龙井路 1 号", substring = true)
        rule.onNodeWithText("龙井路 1 号", substring = true).performClick()
        waitForText(app.getString(R.string.submit_order))
        waitForText("13800138000")

        rule.onNodeWithText(app.getString(R.string.select_coupon)).performClick()
        waitForText(app.getString(UiR.string.goods_select))
        rule.onNodeWithText(app.getString(UiR.string.goods_select)).performClick()
        waitForText("新人专享券")
        // The remark box is the only editable node on the confirm page, so onNode finds exactly
        // one.
        rule.onNode(hasSetTextAction()).performTextInput("请用礼盒包装")
        rule.onNodeWithText(app.getString(R.string.submit_order)).performClick()

        waitForText(app.getString(R.string.order_pay))
        // The list is newest first, so the first order is the one just submitted.
        val order = serverOrders().first()
        assertEquals(ordersBefore + 1, serverOrders().size)
        assertEquals(10, order["status"]!!.jsonPrimitive.content.toInt())
        assertEquals("请用礼盒包装", order["remark"]!!.jsonPrimitive.content)
        assertEquals("林小满", order["logistics"]!!.jsonObject["name"]!!.jsonPrimitive.content)
        // Sums totalPrice over the order's goods lines to get the amount before the coupon.
        val goodsTotal = order["children"]!!.jsonArray.sumOf { it.jsonObject["totalPrice"]!!.jsonPrimitive.content.toDouble() }
        assertEquals(goodsTotal - 20.0, order["amount"]!!.jsonPrimitive.content.toDouble(), 0.001) // 新人专享券减 20
        // Formats the expected button label with two decimals; a goods total of 50.0, for example,
        // gives 30.00.
        rule.onNodeWithText("去支付 ¥%.2f".format(goodsTotal - 20.0)).assertExists()
    }

    // 购物车结算 → 确认订单：选地址、选优惠券后提交；服务端购物车里不再有这件商品，所选的优惠券记为已使用
    @Test
    fun anOrderFromTheCartLeavesTheCartAndUsesTheCoupon() {
        post("/api/user/address/add", """{"fuxiId":"$USER","name":"林小满","phone":"13800138000","province":"浙江省","city":"杭州市","district":"西湖区","detailAddress":"龙井路 1 号","isDefault":2}""")
        // Quantity 3 of one line: the settle label still counts 1, because it counts selected
        // lines.
        post("/api/cart/add", """{"fuxiId":"$USER","spuId":108,"skuId":1081,"title":"苏式桃酥 手工糕点 500g","salePrice":39.9,"quantity":3}""")
        launchLoggedIn()
        rule.onNodeWithText(app.getString(MainR.string.cart)).performClick()
        waitForText("苏式桃酥 手工糕点 500g")
        rule.onNodeWithText(app.getString(CartR.string.select_all)).performClick()
        rule.onNodeWithText(app.getString(CartR.string.settle_account_count, 1)).performClick()
        waitForText("点击添加收货地址")
        rule.onNodeWithText("点击添加收货地址").performClick()
        waitForText("龙井路 1 号", substring = true)
        rule.onNodeWithText("龙井路 1 号", substring = true).performClick()
        waitForText("13800138000")
        rule.onNodeWithText(app.getString(R.string.select_coupon)).performClick()
        waitForText(app.getString(UiR.string.goods_select))
        rule.onNodeWithText(app.getString(UiR.string.goods_select)).performClick()
        waitForText("新人专享券")
        rule.onNodeWithText(app.getString(R.string.submit_order)).performClick()

        waitForText(app.getString(R.string.order_pay))
        // The ordered line has to be gone from the stub's cart, leaving it empty.
        assertEquals(0, post("/api/cart/list", """{"fuxiId":"$USER"}""")["data"]!!.jsonArray.size)
        // single() fails unless the user has exactly one coupon, so it must be the one just
        // selected.
        val coupon = post("/market/coupon/user/page", """{"fuxiId":"$USER","pageNum":1,"pageSize":10}""")["data"]!!.jsonArray.single()
        // A useStatus of 1 is what the test expects once the coupon has been used.
        assertEquals(1, coupon.jsonObject["useStatus"]!!.jsonPrimitive.content.toInt())
    }

    // 列表里点开待收货的订单：详情页标题是订单状态，列出收货地址、商品与订单号
    @Test
    fun openingAnOrderFromTheListShowsItsGoodsAndAddress() {
        openMeTab()
        rule.onNodeWithText(app.getString(MainR.string.my_orders)).performClick()
        waitForText(SHIPPED)
        rule.onAllNodesWithText(SHIPPED).onFirst().performClick()
        // The order number showing up marks the detail page as loaded.
        waitForText(SHIPPED_OCNUM)
        rule.onNodeWithText(app.getString(R.string.order_status_pending_receipt)).assertExists()
        rule.onNodeWithText("龙井路 1 号", substring = true).assertExists()
        rule.onAllNodesWithText(SHIPPED).onFirst().assertExists()
    }

    // 已完成页签里删除订单：确认后这个页签重新加载，不再列出它
    @Test
    fun deletingACompleteOrderRemovesItFromTheCompleteTab() {
        openMeTab()
        rule.onNodeWithText(app.getString(MainR.string.my_orders)).performClick()
        waitForText(COMPLETE)
        // The complete tab may lie beyond the visible part of the tab row, so it is scrolled into
        // view before the click.
        rule.onAllNodesWithText(app.getString(R.string.order_status_complete)).onFirst().performScrollTo().performClick()
        // The shipped order vanishing confirms the tab switch before the delete button is used.
        waitForNoText(SHIPPED)
        rule.onNodeWithText(app.getString(R.string.delete_order)).performClick()
        waitForText("确认删除")
        rule.onNodeWithText("确认删除").performClick()
        // The title disappearing after confirming means the tab reloaded without the deleted
        // order.
        waitForNoText(COMPLETE)
    }

    // 已完成订单的详情：查看物流列出服务端的物流轨迹；去评价打分、写评价后提交，服务端该商品多了这条评价；列表里它有再次购买
    @Test
    fun aCompleteOrderShowsItsLogisticsAndTakesAComment() {
        openMeTab()
        rule.onNodeWithText(app.getString(MainR.string.my_orders)).performClick()
        waitForText(COMPLETE)
        // Checked on the list before leaving it: complete orders offer a rebuy button.
        rule.onAllNodesWithText(app.getString(R.string.rebuy)).onFirst().assertExists()
        rule.onAllNodesWithText(COMPLETE).onFirst().performClick()
        waitForText(COMPLETE_OCNUM)

        rule.onNodeWithText(app.getString(R.string.view_logistics)).performClick()
        waitForText("快件已签收", substring = true)
        // Leaves the logistics screen through its back button, whose content description is the
        // fixed text used here.
        rule.onNodeWithContentDescription("返回").performClick()
        waitForText(COMPLETE_OCNUM)

        rule.onNodeWithText(app.getString(R.string.go_to_comment)).performClick()
        waitForText(app.getString(R.string.submit_comment))
        // The clickable siblings of the rating label are taken as stars; index 4 is the fifth one,
        // matching the starCount of 5 asserted below.
        rule.onNodeWithText(app.getString(R.string.please_rate)).onSiblings().filter(hasClickAction())[4].performClick()
        rule.onNode(hasSetTextAction()).performTextInput("香气清雅，回甘明显")
        // A small file of fixed bytes in the cache dir; it is compared byte for byte after the
        // upload round trip.
        val picture = File(app.cacheDir, "comment.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3)) }
        rule.onNodeWithContentDescription(app.getString(UiR.string.add_image)).performClick()
        scenario.onActivity {
            // The add-image click starts a picker for a result; Robolectric records that intent,
            // and the test answers it with the file's URI as the picked image.
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
        // Waits until the picked image shows up as a selected image before submitting.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(app.getString(UiR.string.selected_image)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(app.getString(R.string.submit_comment)).performClick()
        // Goods 103 is the complete order's goods line, the same id the rebuy test uses for that
        // title.
        val comments = { post("/goods/comment/page", """{"goodsId":103,"page":1,"size":10}""")["data"]!!.jsonArray }
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle() // 上传的结果在主线程上交给提交
            comments().isNotEmpty()
        }
        // Taken as the newest comment, which is the one this test submitted.
        val comment = comments().first().jsonObject
        assertEquals("香气清雅，回甘明显", comment["content"]!!.jsonPrimitive.content)
        assertEquals(5, comment["starCount"]!!.jsonPrimitive.content.toInt())
        assertEquals(COMPLETE_OCNUM, comment["orderId"]!!.jsonPrimitive.content)
        // 评价的图片在它上传到的地址（COS 上传地址）可取回
        assertArrayEquals(picture.readBytes(), URL(comment["pics"]!!.jsonArray[0].jsonPrimitive.content).readBytes())
    }

    // 待发货订单“申请退款”：退款原因来自服务端字典，选好原因提交后，服务端记下该订单的退款申请
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun aRefundRequestWithAReasonFromTheDictionaryReachesTheServer() {
        openMeTab()
        rule.onNodeWithText(app.getString(MainR.string.my_orders)).performClick()
        waitForText(AWAITING_SHIPMENT)
        // 列表新的在前：待收货的订单在前，待发货的这一单在后
        rule.onAllNodesWithText(app.getString(R.string.order_refund_button)).onLast().performClick()
        // The placeholder marks the reason picker, whose options come from the stub's dictionary.
        waitForText(app.getString(R.string.please_select))
        rule.onNodeWithText(app.getString(R.string.please_select)).performClick()
        waitForText("发货太慢")
        rule.onNodeWithText("发货太慢").performClick()
        // The chosen reason replacing the placeholder shows the selection took effect before
        // submitting.
        waitForNoText(app.getString(R.string.please_select))
        rule.onNodeWithText(app.getString(R.string.submit)).performClick()
        // Polled because the refund request reaches the stub asynchronously; refund stays absent
        // until then.
        rule.waitUntil(10_000) { serverOrder(AWAITING_SHIPMENT_OCNUM)["refund"] != null }
        assertEquals("发货太慢", serverOrder(AWAITING_SHIPMENT_OCNUM)["refund"]!!.jsonObject["reason"]!!.jsonPrimitive.content)
    }

    // 两件商品的已取消订单：详情页的删除弹窗按返回收起后还能再打开；再次购买（详情页与列表）列出两件商品，选一件打开它的详情
    @Test
    fun rebuyingAnOrderOfTwoGoodsPicksOneInTheGoodsModal() {
        // Builds two goods lines whose skuId is the spuId with 1 appended, so 101 gives 1011 and
        // 103 gives 1031.
        val goods = listOf(101 to UNPAID, 103 to COMPLETE).joinToString(",") { (spuId, title) -> """{"spuId":$spuId,"skuId":${spuId}1,"title":"$title","quantity":1}""" }
        // Creates the order straight on the stub and closes it next, so it shows up as a cancelled
        // order with two goods.
        val ocnum = post("/api/order/add", """{"fuxiId":"$USER","amount":1,"logistics":{"name":"林小满"},"children":[$goods]}""")["data"]!!.jsonObject["ocnum"]!!.jsonPrimitive.content
        post("/api/order/close", """{"userId":"$USER","ocnum":"$ocnum"}""")
        val rebuy = app.getString(R.string.rebuy)
        val buyNow = app.getString(GoodsR.string.buy_now)
        openMeTab()
        rule.onNodeWithText(app.getString(MainR.string.my_orders)).performClick()
        waitForText(rebuy)
        // Opens the new order through its first goods title; its number on the detail page
        // confirms the right order.
        rule.onAllNodesWithText(UNPAID).onFirst().performClick()
        waitForText(ocnum)
        rule.onNodeWithText(app.getString(R.string.delete_order)).performClick()
        waitForText("确认删除")
        // Back dismisses the delete dialog without confirming, and the wait below proves it
        // closed.
        Espresso.pressBack()
        waitForNoText("确认删除")

        rule.onNodeWithText(rebuy).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(rebuy).fetchSemanticsNodes().size == 4 } // 按钮、弹窗标题、每件商品一个
        // The last rebuy node is taken as the modal's second goods row, the one for the
        // complete-order title checked next.
        rule.onAllNodesWithText(rebuy).onLast().performClick()
        waitForText(buyNow)
        rule.onNodeWithText(COMPLETE).assertExists()
        Espresso.pressBack()
        waitForText(ocnum)
        // Two backs go from the goods page to the order detail and then to the list.
        Espresso.pressBack()

        waitForText(app.getString(R.string.order_list))
        rule.onAllNodesWithText(rebuy).onFirst().performClick()
        // The list already shows rebuy buttons of its own, so only a count above three is awaited
        // before taking the last node as a goods row.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(rebuy).fetchSemanticsNodes().size > 3 }
        rule.onAllNodesWithText(rebuy).onLast().performClick()
        waitForText(buyNow)
        rule.onNodeWithText(COMPLETE).assertExists()
    }
}
