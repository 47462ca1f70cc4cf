/*
 * Drives the user feature end to end under Robolectric, checking both what the Compose UI shows
 * and what a local StubServer received. Each test writes a signed-in user into app.appState and
 * sets the guide flag. It then launches MainActivity and moves the paused main looper past the
 * splash delay. After that it moves between screens by clicking nodes found by their localized
 * text. Changes made in the UI are checked by reading the server's JSON over HTTP. The footprint
 * test instead writes to the database before launch. One server, started before the first test and
 * stopped after the last, serves every test in the class.
 */
package com.telmedor.baozang.app.feature.user

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.data.repository.FootprintRepository
import com.telmedor.baozang.app.core.database.datasource.footprint.FootprintDataSource
import com.telmedor.baozang.app.core.database.di.DatabaseModule
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.Footprint
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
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

/**
 * Robolectric lays out each screen at 411 by 1500 dp, and text finders only reach nodes that are
 * composed, so this height decides how much of each page is found without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class UserTest {
    companion object {
        /**
         * The fuxiId given to the seeded user, and the id the server is asked about when results
         * are checked.
         */
        private const val USER = "fx202400000001"
        /**
         * Serves as the seeded name, as the header text clicked to open the profile, and as the
         * text that shows the Me tab has loaded.
         */
        private const val NAME = "林小满"
        private const val PHONE = "13800138000"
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

    /**
     * The getter is what JUnit reads as the rule. The empty rule starts no activity, so each test
     * can seed state before launching MainActivity itself.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Cast to the app's own Application so appState is reachable; all string lookups go through
     * its resources.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls for up to 10 000 ms until at least one node with the text exists, and fails the test
     * on timeout. It tests that the node exists, not that it is visible.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    // 已登录的种子用户打开“我的”标签
    private fun openMeTab() {
        // Blocks until both updates finish, so the activity launched below already sees a
        // signed-in user.
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = USER, name = NAME, phone = PHONE))
            app.appState.updateAuth(Auth())
        }
        // Written before launch, like the user state, so SplashViewModel finds it on its first
        // read.
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        // Robolectric's main looper does not advance on its own. Idling for the splash duration
        // plus 100 ms runs the delayed work queued during launch; if SPLASH_DURATION_MS were 2000,
        // the clock would move 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        // MainR holds the main feature's strings such as the tab label, while R here is the user
        // feature's own.
        rule.onNodeWithText(app.getString(MainR.string.me)).performClick()
        waitForText(NAME)
    }

    // 从“我的”标签点头部进入个人资料
    private fun openProfile() {
        openMeTab()
        // The name in the Me tab's header is what opens the profile.
        rule.onNodeWithText(NAME).performClick()
        waitForText(app.getString(R.string.profile_title))
    }

    // 个人资料显示用户的昵称与手机号
    @Test
    fun profileShowsTheUsersData() {
        openProfile()
        rule.onNodeWithText(PHONE).assertExists()
        rule.onNodeWithText(NAME).assertExists()
    }

    // 改昵称：保存后个人资料显示新昵称，服务端的用户也改了
    @Test
    fun nameChangeShowsInTheProfileAndReachesTheServer() {
        openProfile()
        // Opens the nickname editor; its confirm button is the sign that it is showing.
        rule.onNodeWithText(app.getString(R.string.nickname)).performClick()
        waitForText(app.getString(R.string.confirm))
        // The editor's only editable node is taken. Replacement clears the current name first,
        // where performTextInput would append to it.
        rule.onNode(hasSetTextAction()).performTextReplacement("林满满")
        rule.onNodeWithText(app.getString(R.string.confirm)).performClick()

        // Waiting for the title first makes sure the editor has closed before the new name is
        // looked for on the profile.
        waitForText(app.getString(R.string.profile_title))
        waitForText("林满满")
        // A plain GET to the stub server; the user sits under data, and a missing key fails the
        // test through the non-null assertion.
        val user = Json.parseToJsonElement(URL(server.url + "/api/user/info?fuxiId=$USER").readText())
            .jsonObject["data"]!!.jsonObject
        assertEquals("林满满", user["name"]!!.jsonPrimitive.content)
    }

    // 新增地址（含地区选择）保存后回到地址列表即可看到，服务端也存下了
    @Test
    fun addedAddressShowsInTheListAndOnTheServer() {
        openProfile()
        rule.onNodeWithText(app.getString(R.string.address_list_title)).performClick()
        waitForText(app.getString(R.string.address_add_new))
        rule.onNodeWithText(app.getString(R.string.address_add_new)).performClick()
        waitForText(app.getString(R.string.save_address))

        // Each field is matched by being editable and showing its own label text, which tells the
        // three inputs apart.
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.contact_person))).performTextInput("陈小武")
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.phone_number))).performTextInput("13911112222")
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.detail_address))).performTextInput("北山街 8 号")
        // The region picker goes one level per click: province, then city, then district, each
        // list showing after the previous pick.
        rule.onNodeWithText(app.getString(R.string.please_select_region)).performClick()
        waitForText("浙江省")
        rule.onNodeWithText("浙江省").performClick()
        waitForText("杭州市")
        rule.onNodeWithText("杭州市").performClick()
        waitForText("西湖区")
        rule.onNodeWithText("西湖区").performClick()
        // The form shows the chosen region with spaces between the parts, while the list checked
        // below shows it run together.
        waitForText("浙江省 杭州市 西湖区")
        rule.onNodeWithText(app.getString(R.string.save_address)).performClick()

        waitForText("浙江省杭州市西湖区")
        rule.onNodeWithText("陈小武").assertExists()
        // single() fails unless exactly one address is stored for USER.
        val saved = Json.parseToJsonElement(URL(server.url + "/api/user/address?fuxiId=$USER").readText())
            .jsonObject["data"]!!.jsonArray.single().jsonObject
        assertEquals("北山街 8 号", saved["detailAddress"]!!.jsonPrimitive.content)
        assertEquals("西湖区", saved["district"]!!.jsonPrimitive.content)
    }

    // 浏览过的商品出现在足迹页，清空后不再显示
    @Test
    fun footprintPageListsViewedGoodsAndClearsThem() {
        // Written straight to the database before the activity starts, so the footprint page has
        // one entry when it first loads.
        runBlocking {
            FootprintRepository(FootprintDataSource(DatabaseModule.provideDatabase(app).footprintDao()))
                .addFootprint(Footprint(goodsSpuId = 101, goodsTitle = "西湖龙井", goodsSellingPrice = 388f, createTime = 1))
        }
        openMeTab()
        // More than one node carries the footprint label, so onNodeWithText would fail; the first
        // match is clicked.
        rule.onAllNodesWithText(app.getString(MainR.string.my_footprint))[0].performClick()
        waitForText(app.getString(R.string.footprint_title))
        waitForText("西湖龙井")

        // The clear button's text includes the entry count, here 1 for the one seeded footprint.
        rule.onNodeWithText(app.getString(R.string.clear_with_count, 1)).performClick()
        // Passes only once no node with the goods title is left.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("西湖龙井").fetchSemanticsNodes().isEmpty() }
    }
}
