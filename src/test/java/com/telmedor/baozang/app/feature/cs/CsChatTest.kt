/*
 * Tests the customer-service chat opened from a goods detail page, checking both the chat screen
 * and the messages stored on the StubServer. Each test first logs a user in on the server over raw
 * HTTP. openChatAs then puts that user into the app state, launches MainActivity and navigates
 * home → goods card → 客服. The tests read messages back through serverMessages, which posts to the
 * message-page endpoint, and compare them with the screen.
 */
package com.telmedor.baozang.app.feature.cs

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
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
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.feature.goods.R as GoodsR

/**
 * 客服聊天：从商品详情的“客服”进入
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class CsChatTest {
    companion object {
        private const val USER = "fx202400000001"
        private const val GOODS = "西湖龙井 明前特级 罐装"
        private const val NEWEST = "祝您品茶愉快"
        private const val OLDEST = "你好，想咨询一下明前龙井的保存方法"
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
     * Sends body as a JSON POST and parses the reply as a JSON object. HttpURLConnection throws
     * when the input stream of an error response is read, so a failed call fails the test.
     */
    private fun post(path: String, body: String): JsonObject {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
    }

    /** 服务端会话 1 的全部消息，从新到旧 */
    private fun serverMessages(fuxiId: String = USER, sessionId: Long = 1) =
        post("/cs/msg/page", """{"fuxiId":"$fuxiId","sessionId":$sessionId,"pageNum":1,"pageSize":100}""")["data"]!!
            .jsonObject["list"]!!.jsonArray.map { it.jsonObject }

    /**
     * Reads the text of the single editable node. onNode fails if there is none or more than one.
     */
    private fun inputText() = rule.onNode(hasSetTextAction()).fetchSemanticsNode()
        .config[SemanticsProperties.EditableText].text

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * 已在服务端以手机号登录的用户（服务端记下最近登录的用户；应用随后保存空凭证，与登录页相同），
     * 从首页商品详情的“客服”进入聊天
     */
    private fun openChatAs(fuxiId: String) {
        // The update calls suspend, so they run in runBlocking, finishing before the activity is
        // launched.
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = fuxiId))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))

        // The home list loads asynchronously, so the test waits for a scrollable node before
        // scrolling it.
        rule.waitUntil(10_000) { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // 带价格的是商品卡片（首页的宝藏卡片也可能是这件商品）
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(GOODS) and hasText("¥"))
        rule.onNode(hasText(GOODS) and hasText("¥")).performClick()
        waitForText(app.getString(GoodsR.string.customer_service))
        rule.onNodeWithText(app.getString(GoodsR.string.customer_service)).performClick()
    }

    /** 点“发送”直到输入框清空：连接还没建立时会提示“连接错误”并保留输入，用户再点一次 */
    private fun tapSend() {
        val send = app.getString(UiR.string.send)
        // Each poll clicks send only while text remains, then reports whether the field is empty,
        // so every poll is one retry. If the field never clears within 10 seconds, the test fails.
        rule.waitUntil(10_000) {
            if (inputText().isNotEmpty()) rule.onNodeWithText(send).performClick()
            inputText().isEmpty()
        }
    }

    // 种子用户进入已有会话：最新一页显示，上翻加载更早的一页，未读的客服消息在服务端标为已读；
    // 空白输入不发送，输入的文字经 WebSocket 发出，服务端保存后推回列表
    @Test
    fun goodsDetailCustomerServiceResumesTheSessionPagesHistoryAndSendsTypedText() {
        post("/api/user/login/phone", """{"phone":"13800138000","password":"baozang2024"}""")
        openChatAs(USER)
        waitForText(NEWEST)
        // 滚到列表顶部（反向布局的最后一项）加载第二页，即最早的 5 条
        val list = rule.onAllNodes(hasScrollToIndexAction()).onFirst()
        list.performScrollToIndex(20)
        // performScrollToNode throws while the oldest message is not yet in the list, so
        // runCatching turns each failure into another poll.
        rule.waitUntil(10_000) { runCatching { list.performScrollToNode(hasText(OLDEST)) }.isSuccess }
        // Waits until no message of a type other than "0" still has status "0", meaning entering
        // the chat marked every unread customer-service message read on the server.
        rule.waitUntil(10_000) { serverMessages().none { it["type"]!!.jsonPrimitive.content != "0" && it["status"]!!.jsonPrimitive.content == "0" } }

        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.onNodeWithText(app.getString(UiR.string.send)).performClick()
        // A whitespace-only message is not sent, so the three spaces stay in the field.
        assertEquals("   ", inputText())
        // performTextInput appends, so the field now holds the three spaces followed by the
        // question, the exact content asserted below.
        rule.onNode(hasSetTextAction()).performTextInput("请问龙井可以冲泡几次？")
        tapSend()

        waitForText("   请问龙井可以冲泡几次？")
        // Waits until the server holds 26 messages. The page is newest first, so first() below is
        // the message just sent.
        rule.waitUntil(10_000) { serverMessages().size == 26 }
        val sent = serverMessages().first()
        assertEquals("   请问龙井可以冲泡几次？", sent["content"]!!.jsonObject["data"]!!.jsonPrimitive.content)
        // Type "0" marks a message the user sent, the type excluded from the unread check above.
        assertEquals("0", sent["type"]!!.jsonPrimitive.content)
    }

    // 新用户（短信验证码登录时建号）没有会话：进入时建一个，列表为空，发出的第一条消息存进这个会话
    @Test
    fun aNewUsersFirstVisitCreatesASession() {
        post("/api/user/verificationCode", """{"phone":"13700001111","type":"login"}""")
        // Requests a login code, reads it back with sentCode and logs in with it. The fuxiId in
        // the reply belongs to the account that login created.
        val fuxiId = post("/api/user/login/phone", """{"phone":"13700001111","code":"${server.sentCode("13700001111")}"}""")["data"]!!
            .jsonObject["fuxiId"]!!.jsonPrimitive.content
        openChatAs(fuxiId)

        waitForText(app.getString(UiR.string.no_more_messages))
        // The session was created on entry, so its id is read from the server rather than relying
        // on serverMessages' default of 1.
        val session = Json.parseToJsonElement(URL("${server.url}/cs/session/detail?fuxiId=$fuxiId").readText()).jsonObject["data"]!!.jsonObject
        val sessionId = session["id"]!!.jsonPrimitive.content.toLong()
        rule.onNode(hasSetTextAction()).performTextInput("你好")
        tapSend()
        waitForText("你好")
        rule.waitUntil(10_000) { serverMessages(fuxiId, sessionId).size == 1 }
        assertEquals("你好", serverMessages(fuxiId, sessionId).first()["content"]!!.jsonObject["data"]!!.jsonPrimitive.content)
    }
}
