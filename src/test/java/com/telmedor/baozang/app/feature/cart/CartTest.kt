/*
 * One Robolectric UI test checking that the cart tab shows the server's cart for a logged-in user
 * and that a quantity tap reaches the server. It seeds login state and a cart line through the
 * API, launches MainActivity, taps the plus control and reads the quantity back from
 * /api/cart/list. The StubServer is started once for the class, so cart state would carry over to
 * any other test added here.
 */
package com.telmedor.baozang.app.feature.cart

import android.os.Looper
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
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
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class CartTest {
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
     * Sends a JSON POST straight to the stub and parses the reply as a JSON object; an HTTP error
     * status throws from inputStream.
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
     * single() throws unless the cart holds exactly one line. The quantity is read as text and
     * then converted, so a JSON number or a JSON string both work.
     */
    private fun serverQuantity(): Int = post("/api/cart/list", """{"fuxiId":"$USER","isOrder":1}""")["data"]!!
        .jsonArray.single().jsonObject["quantity"]!!.jsonPrimitive.content.toInt()

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    // 登录用户的购物车标签列出服务端购物车里的商品；点数量的“+”后，服务端的数量随之改变
    @Test
    fun cartTabListsTheUsersGoodsAndAQuantityChangeReachesTheServer() {
        // 与一键登录一样：保存用户信息与（空）凭证
        runBlocking {
            // Seeds logged-in state directly; runBlocking is needed because the updates suspend.
            app.appState.updateUserInfo(User(fuxiId = USER, name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        // Puts 2 units in the server cart before launch so the tab loads them. The reply is not
        // checked.
        post("/api/cart/add", """{"fuxiId":"$USER","spuId":101,"skuId":1011,"title":"$GOODS","salePrice":388.0,"quantity":2}""")

        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        // Skipping the guide and advancing past the splash lands on the main screen, where the
        // cart tab is chosen by its resource string.
        rule.onNodeWithText(app.getString(MainR.string.cart)).performClick()
        waitForText(GOODS)

        // Finds the node showing the quantity "2" and takes its clickable siblings; the last one
        // is treated as plus. onNodeWithText fails if "2" appears on more than one node.
        rule.onNodeWithText("2").onSiblings().filter(hasClickAction()).onLast().performClick()
        // One tap takes the quantity from 2 to 3. The UI is awaited first, then the server value
        // is checked.
        waitForText("3")
        assertEquals(3, serverQuantity())
    }
}
