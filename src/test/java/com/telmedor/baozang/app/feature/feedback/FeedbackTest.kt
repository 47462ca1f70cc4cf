/*
 * Tests the feedback list and submission screens reached from the Me page's settings. The @Before
 * method logs the seeded user in on the StubServer, puts the user into the app state, launches
 * MainActivity and navigates to the list. Both tests therefore start with the newest item shown.
 * One test pages to older items; the other checks validation through the latest toast, then
 * submits and compares the list with the server's first page.
 */
package com.telmedor.baozang.app.feature.feedback

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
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
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import com.telmedor.baozang.app.feature.common.R as CommonR
import com.telmedor.baozang.app.feature.main.R as MainR

/**
 * 意见反馈：从设置页的“意见反馈”进入列表，列表底部进入提交
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class FeedbackTest {
    companion object {
        private const val NEWEST = "宝藏码的玩法说明能再详细一些吗"
        private const val OLDEST = "首页的商品能不能按茶类筛选？"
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
     * Posts JSON and parses the reply as an object. Reading the input stream of an error response
     * throws and fails the test.
     */
    private fun post(path: String, body: String): JsonObject {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Returns the latest toast's text. It searches a custom toast view depth-first, children in
     * index order, for the first TextView at any depth. It falls back to ShadowToast's text when
     * there is no view or no TextView, and returns null if no toast was shown.
     */
    private fun toastText(): String? {
        fun find(view: View): TextView? = view as? TextView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return ShadowToast.getLatestToast()?.view?.let { find(it) }?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** 种子用户从“我的”页右上角的设置进入意见反馈列表 */
    @Before
    fun openFeedbackList() {
        // 手机号登录（服务端记下最近登录的用户），应用随后保存空凭证，与登录页相同
        post("/api/user/login/phone", """{"phone":"13800138000","password":"baozang2024"}""")
        // The update calls suspend, so they run in runBlocking, finishing before the activity is
        // launched.
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = "fx202400000001", name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(app.getString(MainR.string.my_orders))
        // 设置图标没有文字：取顶栏右侧那个可点击的节点
        val width = rule.onRoot().fetchSemanticsNode().size.width
        // Takes the first clickable node that has no Text, starts within 300 px of the top and
        // begins right of the centre. first throws if no node matches.
        val icon = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().first {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.top < 300f &&
                it.boundsInRoot.left > width / 2
        }
        // Matching by semantics id clicks exactly the node found above.
        rule.onNode(SemanticsMatcher("settings icon") { it.id == icon.id }).performClick()
        waitForText(app.getString(CommonR.string.settings_feedback))
        rule.onNodeWithText(app.getString(CommonR.string.settings_feedback)).performClick()
        waitForText(NEWEST)
    }

    // 第一页从新到旧，带类型名称；上拉加载第二页，已处理的反馈显示客服回复
    @Test
    fun listShowsTheUsersFeedbackPageByPageWithReplies() {
        waitForText("功能建议") // 类型名称来自字典，随后才到
        rule.onAllNodesWithText(app.getString(R.string.status_unprocessed)).onFirst().assertExists()
        val list = rule.onAllNodes(hasScrollToNodeAction()).onFirst()
        // Scrolling throws until the second page holding the oldest item has loaded, so each
        // failure is caught and retried for up to 10 seconds.
        rule.waitUntil(10_000) { runCatching { list.performScrollToNode(hasText(OLDEST)) }.isSuccess }
        // This reply belongs to a processed item, so reaching it shows that replies are rendered.
        list.performScrollToNode(hasText("感谢建议，分类页已支持按茶类筛选，首页筛选会在后续版本加入"))
    }

    // 未选类型、未填内容时提示并留在提交页；填好后提交，返回列表，新反馈在最上面
    @Test
    fun submittedFeedbackShowsAtTheTopOfTheList() {
        rule.onNodeWithText(app.getString(R.string.feedback_submit)).performClick()
        waitForText(app.getString(R.string.feedback_type))
        waitForText("使用问题")
        rule.onNodeWithText(app.getString(R.string.submit)).performClick()
        // Lets the submit click's validation run so the toast exists before it is read.
        rule.waitForIdle()
        assertEquals(app.getString(R.string.please_select_type_and_fill_content), toastText())

        rule.onNodeWithText("使用问题").performClick()
        // The first editable field takes the content, the second the contact.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("订单详情页的物流信息能否显示预计送达时间")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("xiaoman@mail.test")
        rule.onNodeWithText(app.getString(R.string.submit)).performClick()

        // The newest seeded item showing again means the app has returned to the list.
        waitForText(NEWEST)
        waitForText("订单详情页的物流信息能否显示预计送达时间")
        // Asks for the first page newest first. Here data is the array itself, and its first entry
        // should be the feedback just submitted.
        val first = post("/app/feedback/page", """{"fuxiId":"fx202400000001","pageNum":1,"pageSize":10,"sort":"desc"}""")["data"]!!
            .jsonArray.first().jsonObject
        assertEquals("订单详情页的物流信息能否显示预计送达时间", first["content"]!!.jsonPrimitive.content)
        // The 使用问题 type picked above must be stored as "2".
        assertEquals("2", first["type"]!!.jsonPrimitive.content)
    }
}
