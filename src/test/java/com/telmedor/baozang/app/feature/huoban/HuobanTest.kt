package com.telmedor.baozang.app.feature.huoban

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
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

/**
 * 伙伴助手：从“探索 → 服务”的小程序页进入，伙伴登录后走各项业务。种子伙伴 fx202400000001（13800138000）
 * 开通了供货、分销、流量主；每个测试启动一个新的服务端，数据互不影响。
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class HuobanTest {
    companion object {
        private const val PARTNER = "fx202400000001"
        private const val PHONE = "13800138000"
        private const val PASSWORD = "baozang2024"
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

    private fun text(id: Int) = app.getString(id)

    private fun waitForText(text: String) = try {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(rule.onAllNodes(isRoot()).onFirst().printToString())
        throw e
    }

    /** 点第一个带这段文字、可点击的节点（同名的标题不可点击）；在可滚动的容器里时先滚到它 */
    private fun click(text: String) {
        waitForText(text)
        val clickable = rule.onAllNodes(hasText(text) and hasClickAction())
        val node = if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable.onFirst() else rule.onAllNodesWithText(text).onFirst()
        runCatching { node.performScrollTo() } // 不在可滚动的容器里时不用滚
        node.performClick()
    }

    /** 最近一条提示（ToastUtils 的提示是一个 TextView） */
    private fun waitForToast(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        ((ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()) == text
    }

    private fun input(index: Int, value: String) {
        rule.onAllNodes(hasSetTextAction())[index].performTextInput(value)
    }

    private fun post(path: String, body: String): JsonElement? {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val answer = Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
        return answer["data"]
    }

    private fun equity(): JsonElement = post("/api/huoban/equity", """{"fatherId":"$PARTNER"}""")!!

    /** 启动 App（跳过引导页；可先登录 App 用户），从“探索 → 服务”打开伙伴助手 */
    private fun openPartnerAssistant(appUser: Boolean = false) {
        if (appUser) runBlocking {
            app.appState.updateUserInfo(User(fuxiId = PARTNER, name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(text(MainR.string.explore)).performClick()
        click("服务")
        click("伙伴助手")
    }

    /** 在伙伴登录页用手机号与密码登录，等到伙伴首页 */
    private fun login(phone: String, password: String) {
        waitForText("伙伴登录")
        input(0, phone)
        input(1, password)
        rule.onNodeWithText(text(UiR.string.login)).performClick()
        waitForText("账户中心")
    }

    // 新伙伴：注册账号后用它登录，首页只有积分、没有开通的业务；账户中心退出后再进伙伴助手又要登录
    @Test
    fun newPartnerRegistersLogsInAndLogsOut() {
        val phone = "13700137000"
        openPartnerAssistant()
        click(text(UiR.string.go_register))
        waitForText(text(UiR.string.welcome_register))
        input(0, phone)
        rule.onNodeWithText(text(UiR.string.get_verification_code)).performClick()
        rule.waitUntil(10_000) { server.sentCode(phone) != null }
        input(1, server.sentCode(phone)!!)
        input(2, "partner2024")
        input(3, "partner2024")
        rule.onNodeWithText(text(UiR.string.register)).performClick()

        login(phone, "partner2024")
        waitForText("宝藏积分")
        rule.onNodeWithText("创建宝藏").assertDoesNotExist()
        rule.onNodeWithText("分销").assertDoesNotExist()

        click("账户中心")
        click(text(R.string.logout))
        waitForText("伙伴助手")
        rule.onNodeWithText("账户中心").assertDoesNotExist()
        click("伙伴助手")
        waitForText("伙伴登录")
    }

    // 密码不对：提示“账号密码错误”，留在登录页
    @Test
    fun wrongPasswordShowsTheCredentialsErrorAndStaysOnLogin() {
        openPartnerAssistant()
        waitForText("伙伴登录")
        input(0, PHONE)
        input(1, "wrongpass1")
        rule.onNodeWithText(text(UiR.string.login)).performClick()
        waitForToast("账号密码错误")
        rule.onNodeWithText("账户中心").assertDoesNotExist()
    }
}
