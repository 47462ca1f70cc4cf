/*
 * Robolectric end-to-end tests of the chat features: conversation list, friend requests, text and
 * image messages, points transfer, sharing goods, notifications, history paging and camera
 * capture. A StubServer answers HTTP and an ImRelay carries IM, both started once for the class.
 * The app reaches the relay through ClientCoreSDK, while RelayClient opens a second socket to play
 * the friend, sending and reading newline-delimited JSON. Before each test the IM singletons are
 * rebuilt for the current Application. startAs then seeds the user, starts IM login, launches
 * MainActivity and waits until the SDK reports that user connected. Assertions check the UI, the
 * local message repository, the server and what the friend received.
 */
package com.telmedor.baozang.app.feature.chat

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.common.config.IMMessageStatus
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.chat.manager.IMClientManager
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
import com.telmedor.baozang.app.feature.goods.R as GoodsR
import com.telmedor.baozang.app.core.ui.R as CoreUiR
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Socket
import java.net.URL
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.x52im.mobileimsdk.android.ClientCoreSDK
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import stubs.server.im.ImRelay

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class ChatTest {
    companion object {
        private const val ME = "fx202400000001"
        private const val FRIEND = "fx202400000002"
        private const val GOODS = "西湖龙井 明前特级 罐装"
        private lateinit var server: StubServer
        /**
         * A var because the offline test replaces it mid-test; any test that runs later uses the
         * restarted relay.
         */
        private lateinit var relay: ImRelay

        @BeforeClass
        @JvmStatic
        fun startServers() {
            server = StubServer.start()
            relay = ImRelay.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            relay.stop()
            server.stop()
        }
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var friendClient: RelayClient? = null
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * The IM client and the process lifecycle are one per process and outlive Robolectric's
     * per-test Application: each test gets a fresh IM client bound to its own AppState and
     * database, and logs in as the app does when it comes to the foreground.
     */
    @Before
    fun freshImClient() {
        ClientCoreSDK.getInstance().release()
        // The field is private and static, so reflection clears it. getInstance with arguments
        // then builds a new manager bound to this test's AppState and repository.
        IMClientManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        IMClientManager.getInstance(app, app.appState, app.messageRepository)
    }

    @After
    fun closeFriend() {
        friendClient?.close()
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Fails if the text is still on screen after 10 s.
     */
    private fun waitForNoText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /** 登录种子用户，跳过引导页，等 IM 登录完成，打开“探索”标签 */
    private fun startAs(fuxiId: String, name: String, pointsBalance: Long = 0, openFind: Boolean = true) {
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = fuxiId, name = name, pointsBalance = pointsBalance))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        // Starts IM login before launch with the password stored under "saved_password", which may
        // be absent.
        IMClientManager.getInstance()!!.checkAndDoLogin(fuxiId, MMKVUtils.getString("saved_password"))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        // All three must hold, so a connection still logged in as a different user does not end
        // the wait.
        rule.waitUntil(10_000) {
            val sdk = ClientCoreSDK.getInstance()
            sdk.isLoginHasInit && sdk.isConnectedToServer && sdk.currentLoginInfo?.loginUserId == fuxiId
        }
        // With openFind false the app stays on its start tab.
        if (!openFind) return
        rule.onNodeWithText(app.getString(MainR.string.explore)).performClick()
        waitForText("通讯录")
    }

    private fun back() {
        // The back press must run on the main thread, hence onActivity; idling afterwards lets the
        // pop finish.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    /** 切换登录用户（两个账号轮流登录） */
    private fun switchUser(fuxiId: String, name: String) = runBlocking {
        app.appState.updateUserInfo(User(fuxiId = fuxiId, name = name))
    }

    /**
     * Sends a JSON POST straight to the stub and parses the reply with org.json; an HTTP error
     * status throws from inputStream.
     */
    private fun post(path: String, body: String): JSONObject {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(connection.inputStream.use { it.readBytes().decodeToString() })
    }

    /** 在服务端注册一个新用户，返回其 fuxiId */
    private fun registerUser(phone: String): String {
        // sentCode is read right after the request returns, so the stub must have recorded the
        // code by then.
        post("/api/user/verificationCode", """{"phone":"$phone","type":"register"}""")
        val code = server.sentCode(phone)
        return post("/api/user/register", """{"phone":"$phone","code":"$code","password":"pw123456"}""")
            .getJSONObject("data").getString("fuxiId")
    }

    /** 通讯录标题栏右侧的“添加”图标（没有文字） */
    private fun clickTopBarAction() {
        // Picks the clickable node in the top 200 px of the root with the largest left edge, which
        // is the rightmost title-bar icon. maxBy throws if there is none.
        val node = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 200f }
            .maxBy { it.boundsInRoot.left }
        // Matching on the semantics id targets exactly that node, since it has no text to match.
        rule.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()
    }

    /** 商品详情标题栏右侧的“分享”图标（没有文字） */
    private fun clickGoodsShare() {
        // Same rule on the goods detail: the rightmost clickable node near the top is the share
        // icon.
        val node = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 200f }
            .maxBy { it.boundsInRoot.left }
        rule.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()
    }

    // 聊天列表：打开时取回离线消息并按好友列出最后一条；好友新发来消息时刷新；长按删除会话
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun conversationsListOfflineMessagesRefreshOnNewMessageAndDeleteOnLongPress() {
        // Opening the chat tab must show the seed conversation's last message, fetched as offline
        // messages.
        startAs(ME, "林小满")
        rule.onNode(hasText("聊天") and hasClickAction()).performClick()
        waitForText("周六下午三点，老地方见")
        rule.onNodeWithText("陈子墨").assertExists()

        // A new message from the same friend replaces the preview, so the old last message
        // disappears.
        friendClient = RelayClient(FRIEND).also { it.sendText(to = ME, text = "记得带上新茶具") }
        waitForText("记得带上新茶具")
        rule.onNodeWithText("周六下午三点，老地方见").assertDoesNotExist()

        rule.onNodeWithText("陈子墨").performTouchInput { longClick() }
        waitForText("确定要删除聊天消息吗？")
        // onFirst is used because more than one node carries the delete text.
        rule.onAllNodesWithText("删除").onFirst().performClick()
        waitForNoText("陈子墨")
    }

    // 好友：查无此号时提示；新用户按手机号搜到林小满并发出申请；林小满登录后在“新的朋友”里通过，双方出现在各自的通讯录里
    @Test
    fun friendsSearchByPhoneRequestAndAccept() {
        // A freshly registered user has no friends, so the seed friend must be absent from its
        // contacts.
        val newcomer = registerUser("13700137000")
        startAs(newcomer, "用户7000")
        rule.onNodeWithText("通讯录").performClick()
        waitForText("新的朋友")
        rule.onNodeWithText("陈子墨").assertDoesNotExist()
        clickTopBarAction()
        rule.onNode(hasSetTextAction()).performTextInput("13000000000")
        rule.onNodeWithText("搜索").performClick()
        waitForText("没有找到用户")
        // Cleared first because performTextInput appends to the previous number.
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("13800138000")
        rule.onNodeWithText("搜索").performClick()
        waitForText("林小满")
        rule.onNodeWithText("添加").performClick()
        // Waits until the server records exactly one pending request for the seed user.
        rule.waitUntil(10_000) {
            post("/api/user/friend/request/list", """{"fuxiId":"$ME","pageNum":"1","pageSize":"10"}""")
                .getJSONArray("data").length() == 1
        }

        back()
        back()
        // Switches the app's user without relaunching; the contacts page then loads the seed
        // user's friends.
        switchUser(ME, "林小满")
        rule.onNodeWithText("通讯录").performClick()
        waitForText("陈子墨")
        rule.onNodeWithText("用户7000").assertDoesNotExist()
        rule.onNodeWithText("新的朋友").performClick()
        waitForText("用户7000")
        rule.onNodeWithText("通过").performClick()
        // Acceptance shows on the server as exactly one friend in the newcomer's list.
        rule.waitUntil(10_000) {
            post("/api/user/friend/list", """{"fuxiId":"$newcomer"}""").getJSONArray("data").length() == 1
        }

        back()
        back()
        rule.onNodeWithText("通讯录").performClick()
        // After leaving and reopening contacts, the new friend appears next to the existing one.
        waitForText("用户7000")
        rule.onNodeWithText("陈子墨").assertExists()
    }

    /** 从通讯录打开与陈子墨的聊天 */
    private fun openChatWithFriend() {
        rule.onNodeWithText("通讯录").performClick()
        waitForText("陈子墨")
        rule.onNodeWithText("陈子墨").performClick()
        // The input hint appearing means the chat screen is open.
        waitForText(app.getString(CoreUiR.string.input_message_hint))
    }

    private fun sendText(text: String) {
        // onNode requires exactly one editable field on the chat screen.
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithText(app.getString(CoreUiR.string.send)).performClick()
    }

    /**
     * Searches the newest 50 stored messages with the friend for this exact text. Returns null
     * when it is not stored, which is how deletion is checked.
     */
    private fun storedStatus(text: String): Int? = runBlocking {
        app.messageRepository.getFriendMessage(FRIEND, limit = 50).first().firstOrNull { it.message == text }?.status
    }

    // 聊天：发出的文本经中转送达好友并存入本地，重进聊天仍在；好友的回复显示出来；IM 断开时发出的消息标为未发送
    @Test
    fun chatSendsTextThroughTheRelayStoresItAndMarksItUnsentWhenOffline() {
        startAs(ME, "林小满")
        openChatWithFriend()
        // The friend connects only now, so earlier traffic is not in its queue.
        friendClient = RelayClient(FRIEND)
        sendText("今晚七点茶室见")
        // "from" is the sender id. "data" is a JSON string whose "message" field holds the text.
        val received = friendReceives()
        assertEquals(ME, received.getString("from"))
        assertEquals("今晚七点茶室见", JSONObject(received.getString("data")).getString("message"))
        friendClient!!.sendText(to = ME, text = "好的，我带茶点")
        waitForText("好的，我带茶点")

        back()
        rule.onNodeWithText("陈子墨").performClick()
        waitForText("今晚七点茶室见")
        // After the round trip the reopened chat still shows the message, and it is stored with
        // SEND status.
        assertEquals(IMMessageStatus.SEND.value, storedStatus("今晚七点茶室见"))

        // Restarting the relay drops the app's connection. The SDK must report the disconnect
        // before the next send, or that send could still go out.
        relay.stop()
        relay = ImRelay.start()
        rule.waitUntil(10_000) { !ClientCoreSDK.getInstance().isConnectedToServer }
        sendText("还在路上吗")
        // A message sent while disconnected is stored with UNSEND status.
        rule.waitUntil(10_000) { storedStatus("还在路上吗") == IMMessageStatus.UNSEND.value }
        // The screen is expected to show this notice for the unsent message.
        waitForText("你撤回了一条消息")
    }

    private fun serverBalance(fuxiId: String): Long =
        post("/api/user/info", """{"fuxiId":"$fuxiId"}""").getJSONObject("data").getLong("pointsBalance")

    // 积分转让：超过余额时不弹确认框；转让 200 后双方的服务端余额变化，页面余额更新，聊天里出现转让卡片并送达好友；
    // 点卡片打开宝藏积分页，列出这笔转出，显示服务端的余额
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun pointsTransferChecksTheBalanceThenTransfersAndSendsACard() {
        // The seeded balance of 1200 is what the transfer page shows and checks against.
        startAs(ME, "林小满", pointsBalance = 1200)
        openChatWithFriend()
        friendClient = RelayClient(FRIEND)
        rule.onNodeWithContentDescription(app.getString(CoreUiR.string.more_functions)).performClick()
        rule.onNodeWithText(app.getString(CoreUiR.string.chat_function_transfer)).performClick()
        waitForText(app.getString(R.string.points_transfer_balance, 1200))

        // The amount is the first editable field; the note is the second.
        val amount = rule.onAllNodes(hasSetTextAction()).onFirst()
        // 5000 is more than 1200, so confirming must not open the dialog.
        amount.performTextInput("5000")
        rule.onNodeWithText(app.getString(R.string.points_transfer_confirm)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(app.getString(R.string.points_transfer_dialog_title)).assertDoesNotExist()

        // Cleared because performTextInput would append 200 to 5000.
        amount.performTextClearance()
        amount.performTextInput("200")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("茶钱")
        rule.onNodeWithText(app.getString(R.string.points_transfer_confirm)).performClick()
        waitForText(app.getString(R.string.points_transfer_dialog_content, "陈子墨", "200"))
        // onLast picks the dialog's confirm button, since the form's button carries the same text.
        rule.onAllNodesWithText(app.getString(R.string.points_transfer_confirm)).onLast().performClick()
        // 1200 - 200 = 1000, shown on the page, on the server and in AppState.
        waitForText(app.getString(R.string.points_transfer_balance, 1000))
        assertEquals(1000L, serverBalance(ME))
        // The friend's server balance is expected to be 760 after receiving the 200.
        assertEquals(760L, serverBalance(FRIEND))
        assertEquals(1000L, app.appState.userInfo.value?.pointsBalance)

        val card = friendReceives()
        // "typeu" carries the message type, so the friend's copy must be a points-transfer card.
        assertEquals(IMMessageType.POINTS_TRANSFER.value, card.getInt("typeu"))
        back()
        waitForText(app.getString(CoreUiR.string.chat_card_points_transfer_title))
        rule.onNodeWithText(app.getString(CoreUiR.string.chat_card_points_transfer_title)).performClick()
        // The points page lists the -200 entry. onFirst is used because 1000 may appear on more
        // than one node.
        waitForText("-200")
        rule.onAllNodesWithText("1000").onFirst().assertExists()
    }

    /** 首页商品流里打开“西湖龙井 明前特级 罐装”的详情 */
    private fun openGoodsDetail() {
        // Waits for a scrollable feed before searching it.
        rule.waitUntil(10_000) { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // 带价格的是商品卡片（首页的宝藏卡片也可能是这件商品）
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(GOODS) and hasText("¥"))
        rule.onNode(hasText(GOODS) and hasText("¥")).performClick()
        waitForText(app.getString(GoodsR.string.add_to_cart))
    }

    // 转发：商品详情的分享打开“选择一个聊天”，选中好友并确认后，商品卡片经中转送达好友并存入与好友的聊天
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun shareFromGoodsDetailSendsTheGoodsCardToTheChosenFriend() {
        // The goods feed is on the start tab, so Explore is not opened.
        startAs(ME, "林小满", openFind = false)
        friendClient = RelayClient(FRIEND)
        openGoodsDetail()
        clickGoodsShare()
        waitForText(app.getString(R.string.select_a_chat))
        waitForText("陈子墨")
        rule.onNodeWithText("陈子墨").performClick()
        waitForText(app.getString(R.string.forward_to, "陈子墨"))
        // The platform OK string labels the forward confirmation.
        rule.onNodeWithText(app.getString(android.R.string.ok)).performClick()
        // After sending, the app returns to the goods detail.
        waitForText(app.getString(GoodsR.string.add_to_cart))

        val card = friendReceives()
        assertEquals(IMMessageType.GOODS.value, card.getInt("typeu"))
        // Two levels of JSON: "data" is a JSON string, and its "message" field is itself a JSON
        // string of the goods info.
        val info = JSONObject(JSONObject(card.getString("data")).getString("message"))
        assertEquals("101", info.getString("id"))
        assertEquals(GOODS, info.getString("title"))
        // The shared card must also be stored locally in the friend's chat as a goods message.
        rule.waitUntil(10_000) {
            runBlocking { app.messageRepository.getFriendMessage(FRIEND, limit = 50).first() }
                .any { it.type == IMMessageType.GOODS.value }
        }
    }

    // 通知：应用在后台时好友发来消息，系统通知里带着好友；点通知打开与该好友的聊天，消息在其中
    @Test
    fun aChatNotificationTapOpensThatFriendsChat() {
        // Granting POST_NOTIFICATIONS lets the app post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        startAs(ME, "林小满", openFind = false)
        // Moving the activity to CREATED stops it, so the incoming message arrives while the app
        // is in the background.
        scenario.moveToState(Lifecycle.State.CREATED)
        friendClient = RelayClient(FRIEND).also { it.sendText(to = ME, text = "我到楼下了") }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            notifications.allNotifications.isNotEmpty()
        }
        // single() requires exactly one notification. savedIntent is the intent its content
        // PendingIntent wraps.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent

        scenario.moveToState(Lifecycle.State.RESUMED)
        // Delivers the tap's intent to the running activity through onNewIntent instead of
        // launching a new one.
        scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, tap) }
        waitForText(app.getString(CoreUiR.string.input_message_hint))
        waitForText("我到楼下了")
        rule.onNodeWithText("陈子墨").assertExists()
    }

    // 聊天记录：先显示最新的 50 条，滚到最早处再载入更早的一页；长按复制、转发、删除；点商品卡片打开商品详情
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun chatHistoryPagesLongPressActionsAndACardOpensItsPage() {
        startAs(ME, "林小满")
        friendClient = RelayClient(FRIEND)
        // Message n is stamped base + n seconds, so the 60 texts and then the card are strictly
        // ordered.
        val base = 1735100000L
        for (n in 1..60) friendClient!!.sendText(to = ME, text = "第${n}条", createTimestamp = base + n)
        val card = JSONObject().put("id", "101").put("title", GOODS).put("image", "").put("price", "¥388.00")
        // The card JSON goes as the message text with the GOODS type, matching what the app sends.
        friendClient!!.sendText(to = ME, text = card.toString(), createTimestamp = base + 61, type = IMMessageType.GOODS.value)
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The limit of 100 keeps the count from being capped below the 61 expected.
            runBlocking { app.messageRepository.getFriendMessage(FRIEND, limit = 100).first() }.size == 61
        }

        openChatWithFriend()
        waitForText(GOODS)
        // Of the 61 messages, the newest 50 are the card plus texts 12 to 60, so text 1 is not
        // loaded yet.
        rule.onNodeWithText("第1条").assertDoesNotExist()
        val list = rule.onNode(hasScrollToIndexAction())
        // Index 49 is the far end of the 50 loaded rows, which triggers the earlier page.
        list.performScrollToIndex(49)
        // runCatching retries because the scroll throws until the earlier page contains text 1.
        rule.waitUntil(10_000) { runCatching { list.performScrollToNode(hasText("第1条")) }.isSuccess }

        list.performScrollToNode(hasText("第60条"))
        rule.onNodeWithText("第60条").performTouchInput { longClick() }
        rule.onNodeWithText(app.getString(CoreUiR.string.copy)).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("第60条", clipboard.primaryClip!!.getItemAt(0).text.toString())

        rule.onNodeWithText("第59条").performTouchInput { longClick() }
        rule.onNodeWithText(app.getString(CoreUiR.string.delete)).performClick()
        waitForNoText("第59条")
        // Deletion also removes the message from local storage, so its status lookup returns null.
        assertEquals(null, storedStatus("第59条"))

        rule.onNodeWithText("第58条").performTouchInput { longClick() }
        rule.onNodeWithText(app.getString(CoreUiR.string.forward)).performClick()
        waitForText(app.getString(R.string.select_a_chat))
        rule.onNodeWithText("陈子墨").performClick()
        rule.onNodeWithText(app.getString(android.R.string.ok)).performClick()
        val forwarded = friendReceives()
        // The forwarded copy reaches the friend with the original text.
        assertEquals("第58条", JSONObject(forwarded.getString("data")).getString("message"))

        list.performScrollToNode(hasText(GOODS))
        rule.onNodeWithText(GOODS).performClick()
        waitForText(app.getString(GoodsR.string.add_to_cart))
    }

    /** 好友那一端收到的下一条消息（等待时让主线程继续运行） */
    private fun friendReceives(): JSONObject {
        // A var captured by the wait lambda, so the polled message survives the wait.
        var line: JSONObject? = null
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Non-blocking poll that skips lines of other ops. Idling first lets the app write on
            // the main thread.
            line = friendClient!!.poll("data")
            line != null
        }
        return line!!
    }

    // 图片：从相册选一张图，经七牛替代上传到服务端，图片消息（服务端文件地址）送达好友
    @Test
    fun anImageFromThePickerIsUploadedAndSent() {
        // A small file whose exact bytes are compared with the download afterwards.
        val picture = File(app.cacheDir, "tea.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3)) }
        startAs(ME, "林小满")
        openChatWithFriend()
        friendClient = RelayClient(FRIEND)
        rule.onNodeWithContentDescription(app.getString(CoreUiR.string.more_functions)).performClick()
        rule.onNodeWithText(app.getString(CoreUiR.string.photo)).performClick()
        rule.waitForIdle()
        scenario.onActivity {
            // The picker the photo button started is answered with RESULT_OK and the file URI.
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }

        val image = friendReceives()
        assertEquals(IMMessageType.IMAGE.value, image.getInt("typeu"))
        val url = JSONObject(image.getString("data")).getString("message")
        // The sent message holds a stub URL under the chat image path that ends in .png.
        assertTrue(url, url.startsWith(server.url + "/files/chat/image/") && url.endsWith(".png"))
        // The uploaded file must download unchanged.
        assertArrayEquals(picture.readBytes(), URL(url).readBytes())
    }

    // 拍摄：相机权限已给、这台机器没有相机时，拍摄页打开、显示提示而不崩溃，关闭后回到聊天
    @Test
    fun cameraCaptureOpensWithoutACameraAndCloses() {
        // The camera permission is granted so the capture page opens without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        startAs(ME, "林小满")
        openChatWithFriend()
        rule.onNodeWithContentDescription(app.getString(CoreUiR.string.more_functions)).performClick()
        rule.onNodeWithText(app.getString(CoreUiR.string.camera)).performClick()
        waitForText("轻触拍照，长按摄像")
        val provider = ProcessCameraProvider.getInstance(app)
        // Waits for the CameraX provider future, so the page has finished its camera setup before
        // it is closed.
        rule.waitUntil(10_000) { provider.isDone }
        rule.waitForIdle()
        rule.onNodeWithContentDescription("关闭").performClick()
        waitForText(app.getString(CoreUiR.string.input_message_hint))
    }

    /** 中转服务器上的第二个客户端（好友那一端）：登录、发消息、收消息。 */
    private class RelayClient(private val userId: String) {
        /**
         * "host:port" read from the property ImRelay.SERVER_PROPERTY. Only the port is used, on
         * loopback.
         */
        private val address = System.getProperty(ImRelay.SERVER_PROPERTY)!!
        private val socket = Socket(InetAddress.getLoopbackAddress(), address.substringAfter(':').toInt())
        private val writer = OutputStreamWriter(socket.getOutputStream(), Charsets.UTF_8)
        /**
         * Filled by the reader thread and drained by next and poll.
         */
        private val lines = LinkedBlockingQueue<JSONObject>()
        /**
         * Incremented for each message sent, so every message gets a distinct fp.
         */
        private var nextFp = 990000000000L

        init {
            // Daemon thread that parses each line into the queue. It ends at end of stream, where
            // readLine returns null, or on a read error, which runCatching swallows.
            Thread {
                val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8))
                runCatching { while (true) lines.put(JSONObject(reader.readLine() ?: break)) }
            }.apply { isDaemon = true }.start()
            // Logs in with an empty token; the check throws unless the reply's code is 0.
            write(JSONObject().put("op", "login").put("userId", userId).put("token", ""))
            check(next("login").getInt("code") == 0)
        }

        /** 发一条文本消息（扩展字段与应用发出的相同）；createTimestamp 为秒。 */
        fun sendText(to: String, text: String, createTimestamp: Long = System.currentTimeMillis() / 1000, type: Int = 1) {
            // The extension fields match what the app sends; createTimestamp goes as seconds in a
            // string.
            val ext = JSONObject()
                .put("message", text).put("fromName", "陈子墨").put("fromAvatar", "")
                .put("toName", "林小满").put("toAvatar", "").put("friendRelation", "3")
                .put("createTimestamp", createTimestamp.toString())
            // "data" is the extension JSON as a string; "typeu" is the type, 1 by default.
            write(JSONObject().put("op", "data").put("fp", (nextFp++).toString()).put("to", to)
                .put("data", ext.toString()).put("typeu", type))
        }

        /** 下一条 op 相同的消息（最多等 10 秒）。 */
        fun next(op: String): JSONObject {
            while (true) {
                // Lines of other ops are dropped. Each wait is up to 10 s, so steady unrelated
                // traffic can make the whole call take longer.
                val line = lines.poll(10, TimeUnit.SECONDS) ?: error("relay sent no $op")
                if (line.optString("op") == op) return line
            }
        }

        /** 已到的下一条 op 相同的消息，没有时为 null（不等待）。 */
        fun poll(op: String): JSONObject? {
            while (true) {
                // Returns null once the queue is empty. Lines of other ops are dropped and cannot
                // be read again later.
                val line = lines.poll() ?: return null
                if (line.optString("op") == op) return line
            }
        }

        private fun write(line: JSONObject) {
            // One JSON object per line, flushed right away so the relay gets it at once.
            writer.write(line.toString() + "\n")
            writer.flush()
        }

        /**
         * Closing the socket makes the reader thread's readLine fail, which ends that thread.
         */
        fun close() = socket.close()
    }
}
