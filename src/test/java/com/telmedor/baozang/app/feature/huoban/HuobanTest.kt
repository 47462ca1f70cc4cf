/*
 * Each test launches MainActivity through ActivityScenario, reaches the partner assistant with
 * openPartnerAssistant, logs in with login and then walks one business flow. Results are checked
 * on screen and also on the stub server, using post and its wrappers equity, partnerRecord and
 * treasures. The click, input and waitFor helpers poll the semantics tree or Robolectric's toast
 * shadow for up to 10 seconds, idling the paused main looper wherever callbacks must run. Image
 * selection is faked by pickImage, which answers the last activity started for result with a file
 * URI. pickImage needs the scenario, so openPartnerAssistant must come first.
 */
package com.telmedor.baozang.app.feature.huoban

import android.os.Looper
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.ui.test.performImeAction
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
 * 开通了供货、分销、流量主；每个测试有自己的服务端，数据互不影响。
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class HuobanTest {
    companion object {
        /**
         * Seed partner id, sent as fatherId, fuxiId and createrId in the direct server requests
         * below.
         */
        private const val PARTNER = "fx202400000001"
        private const val PHONE = "13800138000"
        private const val PASSWORD = "baozang2024"

        /** 一张 1×1 的 PNG */
        private val PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        )
    }

    /**
     * An empty rule launches nothing; each test starts the activity itself in
     * openPartnerAssistant.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Set only by openPartnerAssistant; pickImage reads it, so it can only be used after that
     * call.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    private lateinit var server: StubServer

    /**
     * A fresh server for each test, unlike the class-level server in the other test classes, so
     * transfers, card changes and created codes do not carry over to the next test.
     */
    @Before
    fun startServer() {
        server = StubServer.start()
    }

    @After
    fun stopServer() = server.stop()

    private fun text(id: Int) = app.getString(id)

    /**
     * On timeout it prints the whole semantics tree of the first root before rethrowing, so a
     * failed wait shows what was actually on screen.
     */
    private fun waitForText(text: String) = try {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(rule.onAllNodes(isRoot()).onFirst().printToString())
        throw e
    }

    /** 点第一个带这段文字、可点击的节点（同名的标题不可点击）；在可滚动的容器里时先滚到它 */
    private fun click(text: String) {
        waitForText(text)
        // Titles with the same text have no click action, so the clickable matches are tried
        // first; only when there are none does it fall back to the first node with that text.
        val clickable = rule.onAllNodes(hasText(text) and hasClickAction())
        val node = if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable.onFirst() else rule.onAllNodesWithText(text).onFirst()
        runCatching { node.performScrollTo() } // 不在可滚动的容器里时不用滚
        node.performClick()
    }

    /** 等最近一条提示是 text（ToastUtils 的提示是自绘的视图，文字在其中的 TextView 里） */
    private fun waitForToast(text: String) = rule.waitUntil(10_000) {
        // The looper is idled on every poll so that a toast posted from a background result is
        // actually shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        (textOf(ShadowToast.getLatestToast()?.view) ?: ShadowToast.getTextOfLatestToast()) == text
    }

    /**
     * Depth-first search that returns the text of the first TextView in child order; a view with
     * no TextView gives null, and the caller then falls back to the shadow's plain toast text.
     */
    private fun textOf(view: View?): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textOf(view.getChildAt(it)) }
        else -> null
    }

    /**
     * index counts editable nodes in semantics order; on the login page, for example, 0 is the
     * phone field and 1 the password field.
     */
    private fun input(index: Int, value: String) {
        rule.onAllNodes(hasSetTextAction())[index].performTextInput(value)
    }

    private fun post(path: String, body: String): JsonElement? {
        // Talks HTTP to the stub server directly, bypassing the app, so tests can read server
        // state.
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // getInputStream throws on an error status, so a failing request ends the test; the
        // response must be a JSON object.
        val answer = Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
        // Returns only the data member, or null when the response has no such key.
        return answer["data"]
    }

    /**
     * The !! turns a missing data member into a NullPointerException.
     */
    private fun equity(): JsonElement = post("/api/huoban/equity", """{"fatherId":"$PARTNER"}""")!!

    /** 启动 App（跳过引导页），从“探索 → 服务”打开伙伴助手 */
    private fun openPartnerAssistant() {
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Advances virtual time just past the splash duration, so the main screen exists before
        // the explore tab is clicked.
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
        // The account center entry only appears on the partner home, so its text marks a finished
        // login.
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
        // Polls until the stub server has recorded a code for this phone; that code is then typed,
        // so no real message is needed.
        rule.waitUntil(10_000) { server.sentCode(phone) != null }
        // Field order on the registration page: 0 phone, 1 code, 2 password, 3 password
        // confirmation.
        input(1, server.sentCode(phone)!!)
        input(2, "partner2024")
        input(3, "partner2024")
        rule.onNodeWithText(text(UiR.string.register)).performClick()

        // Registration returns to the partner login page, whose title login waits for.
        login(phone, "partner2024")
        waitForText("宝藏积分")
        // A new partner has no opened business, so the supply and distribution entries are absent.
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
        // Staying on the login page is checked by the account center entry being absent after the
        // toast.
        waitForToast("账号密码错误")
        rule.onNodeWithText("账户中心").assertDoesNotExist()
    }

    /**
     * Logs in through the API and returns its data object as the partner record; the defaults are
     * the seed partner.
     */
    private fun partnerRecord(phone: String = PHONE, password: String = PASSWORD) =
        post("/api/huoban/login", """{"account":"$phone","password":"$password"}""")!!.jsonObject

    /**
     * contentOrNull gives null both for a missing key and for a JSON null; a record that is not an
     * object throws ClassCastException.
     */
    private fun field(record: JsonElement?, name: String) = (record as JsonObject)[name]?.jsonPrimitive?.contentOrNull

    /** 等服务端满足 condition；其间让主线程处理上传等回调 */
    private fun waitForServer(condition: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /** 最近打开的照片选择器（不是权限请求）返回 image */
    private fun pickImage(image: File) = scenario.onActivity { activity ->
        val shadow = shadowOf(activity)
        // Drains every intent started for result, because permission requests may be started
        // alongside the picker; last throws NoSuchElementException when nothing but permission
        // requests was started.
        val picker = generateSequence { shadow.nextStartedActivityForResult }
            .last { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        // Answers the picker with RESULT_OK and the file's URI as data, the way a gallery app
        // would.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    private fun back() {
        Espresso.pressBack()
        // Waits for compose to settle so the next lookup sees the screen that back returned to.
        rule.waitForIdle()
    }

    // 首页只显示已开通的业务（供货、分销、流量主）；供货业务页显示余额，明细列出收入，权限页显示任期
    @Test
    fun homeShowsTheOpenedBusinessesAndSupplyShowsBalanceRecordsAndTenure() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        waitForText("流量主")
        rule.onNodeWithText("分销").assertExists()
        // Businesses the seed partner has not opened must not be listed.
        rule.onNodeWithText("酒店民宿").assertDoesNotExist()
        rule.onNodeWithText("餐饮").assertDoesNotExist()

        click("创建宝藏")
        // Supply balance of the seed partner.
        waitForText("1280.5")
        click(text(UiR.string.action_details))
        waitForText("明细")
        // Exactly two sales income entries are expected among the supply records.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("销售收入").fetchSemanticsNodes().size == 2 }
        back()
        click(text(R.string.action_power))
        waitForText("年限：3年")
    }

    // 提现要有银行卡：在账户中心绑卡后，分销余额提现超过余额被拦下，提现 100 后服务端与业务页余额都减少
    @Test
    fun cashoutNeedsABankCardAndTakesTheAmountOffTheBalance() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("分销")
        waitForText("356.0")
        click(text(UiR.string.action_cashout))
        // This text shows when no card is bound; an amount is still entered so the submit reaches
        // the card check.
        waitForText("请先添加银行卡")
        input(0, "100")
        click("提现")
        waitForToast("请选择银行卡")
        // Two backs leave the cashout page and the business page, returning to the partner home.
        back()
        back()

        click("账户中心")
        click(text(R.string.bank_card))
        // The add button is an icon, so it is found by its content description and not by text.
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("添加银行卡")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription("添加银行卡")).performClick()
        waitForText("银行名称")
        input(0, "杭州银行")
        input(1, "6228480012345678")
        input(2, "林小满")
        click("提交")
        // Waits until the server's equity record holds the new card number before looking at the
        // UI.
        waitForServer { field(equity(), "bankCardNumber") == "6228480012345678" }
        waitForText("借记卡") // 回到银行卡页
        waitForText("杭州银行")
        back()
        back()

        click("分销")
        click(text(UiR.string.action_cashout))
        // The bound card is shown masked except for its last four digits.
        waitForText("**** **** **** 5678")
        input(0, "500")
        click("提现")
        // 500 exceeds the 356.0 balance, so the app refuses it with a toast.
        waitForToast("提现金额不能超过可用余额")
        // Only the amount field is replaced, so 500 becomes 100.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("100")
        click("提现")
        // 356.0 minus 100 gives 256.0 on the server, and the business page then has to show the
        // same value.
        waitForServer { field(equity(), "distributionBalance") == "256.0" }
        waitForText("256.0")
    }

    // 流量主的推广码页显示推广码，推广链接是配置 promotion.link 加上推广码
    @Test
    fun promotionCodePageShowsTheCodeAndTheConfiguredLink() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("流量主")
        click(text(R.string.promotion_code))
        waitForText("XM2024")
        waitForText("https://www.shop.example/huoban/register?from=promotion&promcode=XM2024")
    }

    // 账户中心（没有 App 用户登录）：改简称后账户中心与服务端都是新简称（空简称不提交）；换头像（照片选择器选一张图，上传后服务端是这位伙伴的新头像）
    @Test
    fun accountCenterChangesTheShortNameAndTheAvatar() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("账户中心")
        click(text(R.string.shortname))
        waitForText("新简称") // 修改页不显示顶部栏，以输入框标签为准
        // Clearing the field exercises the empty check, which must show a toast instead of
        // submitting.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("")
        click(text(R.string.confirm))
        waitForToast("请输入新简称")
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("小满茶铺西湖店")
        click(text(R.string.confirm))
        // The record is read through the login API, so this checks the stored short name and not
        // the screen.
        waitForServer { field(partnerRecord(), "shortName") == "小满茶铺西湖店" }
        // The logout label confirms the screen is back on the account center.
        waitForText(text(R.string.logout))
        waitForText("小满茶铺西湖店")

        // 上传要用账户中心打开时取来的上传凭证：它的请求在改简称之前就已答复
        click(text(R.string.avatar))
        // Writes the PNG bytes into the app cache so the picker result points to a readable file.
        pickImage(File(app.cacheDir, "avatar.png").apply { writeBytes(PNG) })
        // The stored avatar must be a URL under the stub server's avatar file path, which shows
        // the upload reached the server.
        waitForServer { field(partnerRecord(), "avatar")?.startsWith(server.url + "/files/avatar/") == true }
        waitForToast("头像更新成功")
    }

    // 删除银行卡（确认对话框，窄屏）：银行卡页不再显示该卡，服务端解绑
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun bankCardDetailDeletesTheCardAfterConfirmation() {
        openPartnerAssistant()
        // A second seeded partner, one that has a bank card bound.
        login("13900139000", "zimo88888")
        click("账户中心")
        click(text(R.string.bank_card))
        click("招商银行")
        click("删除银行卡")
        waitForText("确认删除")
        click("删除")
        // Card fields sit under equity in this partner's record; null means the key is gone or
        // holds JSON null.
        waitForServer { field(partnerRecord("13900139000", "zimo88888")["equity"], "bankCardNumber") == null }
        // Done once no node shows the bank name any more.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("招商银行").fetchSemanticsNodes().isEmpty() }
    }

    // 宝藏积分：余额与明细；没填数量时提示；转让 500 给一个用户手机号后服务端余额减少；不存在的手机号提示“手机号不存在”
    @Test
    fun pointsShowBalanceAndRecordsAndTransferToAPhoneNumber() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("宝藏积分")
        // Seed points balance.
        waitForText("3000")
        click(text(UiR.string.action_details))
        waitForText("积分明细")
        waitForText("积分充值")
        back()

        click("转让")
        waitForText("接收宝藏积分的账号")
        input(0, "13600136000")
        click("确定")
        // The amount field is still empty, so the amount check runs before any phone lookup.
        waitForToast("请输入有效的积分数量")
        input(1, "500")
        click("确定")
        // This phone has no account on the stub server, so the transfer is refused.
        waitForToast("手机号不存在")
        // Only the phone field at index 0 is replaced; the 500 in field 1 stays.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("13900139000")
        click("确定")
        waitForServer {
            // pointsBalance returns a bare number as data: 3000 minus 500 gives 2500.
            post("/api/huoban/pointsBalance", """{"fuxiId":"$PARTNER"}""")!!.jsonPrimitive.content == "2500"
        }
        waitForToast("转让成功")
    }

    // 供货伙伴的宝藏码列表（卡片是宝藏的商品）与详情，宝藏订单按状态分页签，打开一个订单看详情
    @Test
    fun treasureListDetailAndTreasureOrders() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("创建宝藏")
        click(text(R.string.supply_action_treasure))
        waitForText("宜兴紫砂壶 朱泥西施 220ml")
        // Treasure cards are labelled with this code prefix; clicking one opens the treasure
        // detail.
        click("宝藏码：T20240002")
        waitForText("宝藏详情")
        back()
        // Two backs leave the detail page and the list, returning to the supply business page.
        back()

        click(text(R.string.supply_action_order))
        waitForText("宜兴紫砂壶 朱泥西施")
        rule.onNodeWithText("泾县宣纸 四尺单宣").assertDoesNotExist() // 待收货，在另一页签
        click("宜兴紫砂壶 朱泥西施")
        waitForText("HT202404100001")
    }

    // 待收货的宝藏订单点“确认收货”弹出确认框，取消后关上
    @Test
    fun confirmReceiptOnAPartnerOrderOpensTheDialogAndCancelClosesIt() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("创建宝藏")
        click(text(R.string.supply_action_order))
        click("待收货")
        waitForText("泾县宣纸 四尺单宣")
        click("确认收货")
        // The dialog's cancel button uses the platform's cancel string.
        click(text(android.R.string.cancel))
        // The dialog counts as closed once no node shows the cancel label.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(android.R.string.cancel)).fetchSemanticsNodes().isEmpty() }
    }

    // 创建宝藏码：填标题、名称，选主图（照片选择器返回一张图片），上传后服务端有这个待审核的宝藏码，列表里它的详情有这个名称
    @Test
    fun treasureCreateUploadsTheMainImageAndCreatesTheCode() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("创建宝藏")
        click(text(R.string.supply_action_create_treasure))
        waitForText("创建宝藏码")
        input(0, "西湖龙井寻宝")
        input(1, "明前龙井 50g")
        // 机会率只收整数：单个负号不收，超出范围的数按 1000000 算
        val chance = rule.onNode(hasSetTextAction() and hasText("请输入机会率", substring = true))
        chance.performScrollTo().performTextInput("-")
        chance.performTextInput("99999999999")
        waitForText("机会率等于百分之百")
        click("创建")
        waitForToast("主图不能为空")

        // The first add-image button belongs to the main image.
        rule.onAllNodes(hasContentDescription(text(UiR.string.add_image)))[0].performScrollTo().performClick()
        val image = File(app.cacheDir, "main.png").apply { writeBytes(PNG) }
        pickImage(image)
        rule.waitUntil(10_000) {
            // Waits until the picked image shows as selected before submitting.
            rule.onAllNodes(hasContentDescription(text(UiR.string.selected_image))).fetchSemanticsNodes().isNotEmpty()
        }
        click("创建")
        waitForServer {
            // The new treasure must exist with a sku image under the stub server's URL, which
            // shows the main image was uploaded before the code was created.
            treasures().any { field(it, "name") == "西湖龙井寻宝" && field(it.jsonObject["sku"], "image")?.startsWith(server.url) == true }
        }
        // Takes the greatest tcode by string comparison as the code just created.
        val tcode = treasures().map { field(it, "tcode")!! }.maxOf { it }
        click(text(R.string.supply_action_treasure))
        click("宝藏码：$tcode")
        waitForText("明前龙井 50g")
    }

    // 分销 → 我的帮手：列出这位伙伴的帮手，新绑定的在前
    @Test
    fun helperListShowsThePartnersHelpers() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("分销")
        click(text(R.string.distribution_action_helper))
        waitForText("唐远山")
        waitForText("顾听雨")
    }

    // 邀请帮手：按手机号找到陈子墨并邀请；他（App 用户）在“我的 → 我的助手”同意后，伙伴的帮手列表里有他
    @Test
    fun invitedUserAcceptsAndShowsInTheHelperList() {
        runBlocking {
            // An app user with an empty Auth is stored before launch, so the Me tab runs as this
            // user, who receives the invitation.
            app.appState.updateUserInfo(User(fuxiId = "fx202400000002", name = "陈子墨"))
            app.appState.updateAuth(Auth())
        }
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("分销")
        click(text(R.string.distribution_action_invite_helper))
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        input(0, "13900139000")
        // The IME action on the phone field runs the search by phone before the invite button is
        // clicked.
        rule.onAllNodes(hasSetTextAction())[0].performImeAction()
        click(text(R.string.helper_add_invite))
        waitForToast("邀请已发出")

        // Presses back at most five times, stopping once the bottom Me tab is visible again.
        repeat(5) { if (rule.onAllNodesWithText(text(MainR.string.me)).fetchSemanticsNodes().isEmpty()) back() }
        rule.onNodeWithText(text(MainR.string.me)).performClick()
        click(text(MainR.string.helper_title))
        waitForText("林小满 邀请您成为他的分销帮手。")
        rule.onAllNodesWithText("同 意").onFirst().performClick() // 新的邀请在前
        waitForText("您成为了 林小满 的分销帮手。")
        back()

        rule.onNodeWithText(text(MainR.string.explore)).performClick()
        click("服务")
        // The partner stays logged in, so reopening the assistant reaches the partner home without
        // another login.
        click("伙伴助手")
        click("分销")
        click(text(R.string.distribution_action_helper))
        waitForText("陈子墨")
    }

    // 分销 → 客户列表：这位伙伴的客户，带到期日与帮手
    @Test
    fun customerListShowsThePartnersCustomers() {
        openPartnerAssistant()
        login(PHONE, PASSWORD)
        click("分销")
        click(text(R.string.distribution_action_customer))
        waitForText("江浸月")
        waitForText("到期日：2025-08-15")
        waitForText("帮手：唐远山")
        waitForText("白露晞")
    }

    /**
     * Lists up to 50 codes created by the seed partner; data must be a JSON array.
     */
    private fun treasures() =
        post("/api/huoban/treasure/code/list", """{"createrId":"$PARTNER","pageSize":50}""")!!.jsonArray
}
