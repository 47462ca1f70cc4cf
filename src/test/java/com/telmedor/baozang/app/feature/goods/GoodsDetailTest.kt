/*
 * Tests the goods detail page reached from the home list and its add-to-cart flow against the
 * StubServer. The test puts a user into the app state and launches MainActivity. It opens the
 * detail, leaves through the textless back button, opens it again, then picks a spec and adds to
 * cart. serverCart reads the server's cart over HTTP, so the result is checked on the server and
 * not only on screen.
 */
package com.telmedor.baozang.app.feature.goods

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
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
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class GoodsDetailTest {
    companion object {
        private const val USER = "fx202400000001"
        private const val GOODS = "西湖龙井 明前特级 罐装"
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
     * Posts the user's id with isOrder 1 to the cart list endpoint and maps each entry of data to
     * a skuId–quantity pair. A missing field fails on !!.
     */
    private fun serverCart(): List<Pair<Long, Int>> {
        val connection = URL(server.url + "/api/cart/list").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"fuxiId":"$USER","isOrder":1}""".toByteArray()) }
        val body = Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() })
        return body.jsonObject["data"]!!.jsonArray.map {
            it.jsonObject["skuId"]!!.jsonPrimitive.content.toLong() to it.jsonObject["quantity"]!!.jsonPrimitive.content.toInt()
        }
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    // 首页点商品卡片进入详情（标题、价格）；登录用户选规格加入购物车后，服务端购物车里有这个 SKU
    @Test
    fun homeGoodsCardOpensDetailAndAddToCartReachesTheServer() {
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = USER, name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))

        // 首页商品是随机顺序，先滚动到这件商品
        rule.waitUntil(10_000) { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // 带价格的是商品卡片（首页的宝藏卡片也可能是这件商品）
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(GOODS) and hasText("¥"))
        // After the scroll the priced card is composed, so this single match can be clicked.
        rule.onNode(hasText(GOODS) and hasText("¥")).performClick()

        val addToCart = app.getString(R.string.add_to_cart)
        waitForText(addToCart)
        rule.onNodeWithText(GOODS).assertIsDisplayed()
        rule.onNodeWithText("388.0").assertIsDisplayed()
        // 顶栏左侧的返回按钮（没有文字）：进入详情就有尺寸，点它回到首页
        val back = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.top < 300f }
            .minBy { it.boundsInRoot.left }
        // Matches by id, requires a width of at least 36 dp, then clicks.
        rule.onNode(SemanticsMatcher("back") { it.id == back.id }).assertWidthIsAtLeast(36.dp).performClick()
        // The add-to-cart text disappearing confirms the detail page was left.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(addToCart).fetchSemanticsNodes().isEmpty() }
        // The same scroll and click reopen the detail page.
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(GOODS) and hasText("¥"))
        rule.onNode(hasText(GOODS) and hasText("¥")).performClick()
        waitForText(addToCart)

        // 底栏“加入购物车”打开规格弹窗，选 250g 后用弹窗里的按钮提交
        rule.onNodeWithText(addToCart).performClick()
        waitForText("250g")
        rule.onNodeWithText("250g").performClick()
        // With the spec dialog open, two nodes carry the add-to-cart text; the last is the
        // dialog's submit button.
        rule.onAllNodesWithText(addToCart).onLast().performClick()

        // The cart write is asynchronous, so the server is polled until an entry appears.
        rule.waitUntil(10_000) { serverCart().isNotEmpty() }
        // Picking 250g and submitting once must leave exactly one line on the server: SKU 1011
        // with quantity 1.
        assertEquals(listOf(1011L to 1), serverCart())
    }
}
