package com.telmedor.baozang.app.feature.order

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.auth.R as AuthR
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.feature.main.R as MainR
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
    companion object {
        private const val USER = "fx202400000001"
        private const val UNPAID = "西湖龙井 明前特级 罐装"
        private const val UNPAID_OCNUM = "OC202404010001"
        private const val SHIPPED = "苏式桃酥 手工糕点 500g"
    }

    // 每个测试一台新的后端替代服务：测试改动的订单不影响别的测试
    private val server = StubServer.start()

    @After
    fun stopServer() = server.stop()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun serverStatus(ocnum: String): Int {
        val connection = URL(server.url + "/api/order/detail").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"fuxiId":"$USER","ocnum":"$ocnum"}""".toByteArray()) }
        val answer = Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
        return answer["data"]!!.jsonObject["status"]!!.jsonPrimitive.content.toInt()
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForNoText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /** 登录种子用户，跳过引导页，打开“我的”标签 */
    private fun openMeTab() {
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = USER, name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(app.getString(MainR.string.my_orders))
    }

    // 从“我的订单”进入：全部页签列出用户的种子订单；待付款页签只剩待付款的订单；取消它后服务端订单变为已取消（51）
    @Test
    fun orderListShowsTheUsersOrdersAndAStatusTabFiltersThem() {
        openMeTab()
        rule.onNodeWithText(app.getString(MainR.string.my_orders)).performClick()
        waitForText(UNPAID)
        rule.onNodeWithText(SHIPPED).assertExists()
        rule.onNodeWithText("湖笔 狼毫小楷").assertDoesNotExist() // 另一用户的订单

        rule.onAllNodesWithText(app.getString(R.string.order_status_pending_payment)).onFirst().performClick()
        waitForNoText(SHIPPED)
        rule.onNodeWithText(UNPAID).assertExists()

        rule.onNodeWithText(app.getString(R.string.cancel_order)).performClick()
        waitForText("确认取消")
        rule.onNodeWithText("确认取消").performClick()
        rule.waitUntil(10_000) { serverStatus(UNPAID_OCNUM) == 51 }
    }

    // 手机号+密码登录（App 只存空令牌）后，“我的”页显示服务端按最近登录用户数出的订单数
    @Test
    fun afterAPasswordLoginTheMeTabShowsTheUsersOrderCounts() {
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(app.getString(MainR.string.not_logged_in))
        rule.onNodeWithText(app.getString(UiR.string.login)).performClick()
        waitForText(app.getString(AuthR.string.account_login))
        rule.onNodeWithText(app.getString(AuthR.string.account_login)).performClick()
        waitForText(app.getString(UiR.string.forgot_password))
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("13800138000")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("baozang2024")
        rule.onNodeWithText(app.getString(UiR.string.login)).performClick()
        waitForText(app.getString(MainR.string.pending_payment) + "(1)")
        rule.onNodeWithText(app.getString(MainR.string.pending_receipt) + "(1)").assertExists()
    }
}
