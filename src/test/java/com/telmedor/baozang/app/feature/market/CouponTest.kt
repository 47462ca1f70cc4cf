/*
 * Logs the seed user in on the stub server and in appState, then launches MainActivity past the
 * splash. The first test checks the Me page's coupon list and that its use button opens only goods
 * above the coupon's threshold. The second test claims a coupon on a goods detail page and
 * confirms it by reading the user's coupons back from the server. Each test has its own server,
 * because the property initialiser runs once per test instance and @After stops it.
 */
package com.telmedor.baozang.app.feature.market

import android.os.Looper
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.feature.goods.R as GoodsR
import com.telmedor.baozang.app.feature.main.R as MainR
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
class CouponTest {
    companion object {
        /**
         * The goods whose detail page offers the coupons.
         */
        private const val GOODS = "西湖龙井 明前特级 罐装"
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * JUnit creates a new instance for each test method, so this starts one server per test.
     */
    private val server = StubServer.start()

    @After
    fun stopServer() = server.stop()

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Returns the raw response body; callers search it as plain text.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /** 与密码登录一样：服务端记下登录，App 存用户信息与空凭证；然后启动 App */
    private fun launchAfterPasswordLogin() {
        // Logs in on the server first, so that later calls naming no user, such as the user coupon
        // page, are answered for this user.
        post("/api/user/login/phone", """{"phone":"13800138000","password":"baozang2024"}""")
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = "fx202400000001", name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        // Advances virtual time just past the splash duration so the bottom tabs exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
    }

    // 密码登录后，“我的”页的“我的优惠券”列出用户领到的券；“去使用”打开够满减门槛的商品列表
    @Test
    fun theCouponPageListsTheUsersCouponsAndACouponOpensTheGoodsList() {
        launchAfterPasswordLogin()
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(app.getString(MainR.string.coupon_title))
        rule.onNodeWithText(app.getString(MainR.string.coupon_title)).performClick()

        waitForText("新人专享券")
        rule.onNodeWithText("茶叶满减券").assertDoesNotExist() // 没领过的券
        // onNodeWithText fails if more than one node shows this label, so exactly one listed
        // coupon is expected to offer it.
        rule.onNodeWithText(app.getString(UiR.string.coupon_use)).performClick()
        waitForText(app.getString(GoodsR.string.search_goods))
        waitForText("安溪铁观音 清香型") // 198.0，够满 100
        rule.onNodeWithText("湖笔 狼毫小楷").assertDoesNotExist() // 68.0，不够满 100
    }

    // 商品详情的“领券”：登录用户领取商品的券，服务端把券记到该用户名下
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun aLoggedInUserReceivesAGoodsCouponOnGoodsDetail() {
        launchAfterPasswordLogin()
        // Waits for a scrollable list to be composed.
        rule.waitUntil(10_000) { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // 带价格的是商品卡片（首页的宝藏卡片也可能是这件商品）
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(GOODS) and hasText("¥"))
        rule.onNode(hasText(GOODS) and hasText("¥")).performClick()
        waitForText("新人专享券 茶叶满减券")
        rule.onNodeWithText("新人专享券 茶叶满减券").performClick()
        waitForText(app.getString(UiR.string.coupon_receive))
        rule.onAllNodesWithText(app.getString(UiR.string.coupon_receive)).onLast().performClick() // 茶叶满减券（新人专享券已领过）
        // Polls the server's coupon page for the logged-in user until its body mentions the
        // claimed coupon; the body "{}" names no user.
        rule.waitUntil(10_000) { post("/market/coupon/user/page", "{}").contains("茶叶满减券") }
    }
}
