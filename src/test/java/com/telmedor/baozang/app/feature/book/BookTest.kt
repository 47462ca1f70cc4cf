/*
 * Robolectric UI tests for the book mini program reached through Explore → Services. They cover
 * listing books, an owner unlisting and editing a book, and publishing a book with a cover, two
 * photos and a region. Each test starts its own StubServer in @Before and stops it in @After, so
 * books created or changed never reach another test. Actions go through Compose, results are
 * checked by posting to the server's book endpoints directly, and image picks are answered by
 * feeding a file URI back to the activity's pending activity-for-result.
 */
package com.telmedor.baozang.app.feature.book

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.Application
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
import com.telmedor.baozang.app.core.ui.R as UiR
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class BookTest {
    companion object {
        /**
         * Seed user id used both in app state and in request bodies.
         */
        private const val USER = "fx202400000001"
    }

    // 每个用例一个新的后端替身：发布的新书不会出现在别的用例的书格里
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
    }

    @After
    fun stopServer() = server.stop()

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Sends a JSON POST straight to the stub and parses the whole reply as a JSON object. An HTTP
     * error status makes inputStream throw.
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
     * Reads a book's server record by id from the reply's "data"; the !! throws if it is absent.
     */
    private fun serverBook(id: Long): JsonObject = post("/api/book/userbook/detail", """{"id":$id}""")["data"]!!.jsonObject

    /**
     * On timeout, prints every root's semantics tree before rethrowing, so the failure log shows
     * what was on screen.
     */
    private fun waitForText(text: String) = try {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(rule.onAllNodes(isRoot())[it].printToString()) }
        throw e
    }

    /**
     * Idles the main looper so a toast posted by the last click is shown. Returns its text from
     * the TextView itself or from the first TextView child of its layout, or null if no toast was
     * shown.
     */
    private fun latestToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val view = ShadowToast.getLatestToast()?.view ?: return null
        return ((view as? TextView) ?: (view as ViewGroup).children.filterIsInstance<TextView>().first()).text.toString()
    }

    /** 书格里的一本本书（封面卡片），按 id 从新到旧 */
    private val bookCards = hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())

    /**
     * Exact equality: the wait keeps polling while there are more or fewer clickable cards inside
     * a scrollable list than expected.
     */
    private fun waitForBooks(count: Int) = rule.waitUntil(10_000) { rule.onAllNodes(bookCards).fetchSemanticsNodes().size == count }

    /** 登录 1 号用户，跳过引导页，从“探索 → 服务”打开小程序页的“武夷书院” */
    private fun openBookHome(): ActivityScenario<MainActivity> {
        // Seeds a logged-in user directly instead of going through login.
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = USER, name = "林小满"))
            app.appState.updateAuth(Auth())
        }
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Advances the paused main looper past the splash so the main screen appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(app.getString(MainR.string.explore)).performClick()
        waitForText("服务")
        // Requires a clickable node, since the same text may appear on nodes that cannot be
        // tapped.
        rule.onNode(hasText("服务") and hasClickAction()).performClick()
        waitForText("武夷书院")
        rule.onNodeWithText("武夷书院").performClick()
        // The share button appearing marks the book home as loaded.
        waitForText("分享图书")
        return scenario
    }

    // 书院首页列出上架中的四本书；别人的书可以联系主人，不能编辑；“我的图书”列出自己的两本（含已下架的）
    @Test
    fun homeListsListedBooksAndMyBooksListsTheUsersOwn() {
        val scenario = openBookHome()
        waitForBooks(4)
        // Card order follows the seed data newest first; index 1 belongs to another user, so
        // detail offers contact and no edit.
        rule.onAllNodes(bookCards)[1].performClick() // 茶经（2 号用户的）
        waitForText("茶经")
        rule.onNodeWithText("联系ta").assertExists()
        rule.onNodeWithText("编辑").assertDoesNotExist()
        // Back goes through the dispatcher to return from the detail to the book home.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        waitForText("我的图书")
        rule.onNodeWithText("我的图书").performClick()
        // The home count of four and this count of two differ because this list includes the
        // user's unlisted book.
        waitForBooks(2)
        rule.onAllNodes(bookCards)[0].performClick()
        waitForText("长物志")
        rule.onNodeWithText("已下架").assertExists()
    }

    // 主人下架自己的书，再把书名改掉：服务端都记下了
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun ownerTakesTheBookOffAndEditsIt() {
        openBookHome()
        waitForBooks(4)
        // Index 3 is the oldest card, which the later assertions treat as server book id 1, owned
        // by this user.
        rule.onAllNodes(bookCards)[3].performClick() // 红楼梦
        waitForText("上架中")
        // Tapping the status label asks for confirmation before unlisting.
        rule.onNodeWithText("上架中").performClick()
        waitForText("确认下架？")
        rule.onNodeWithText("确认").performClick()
        waitForText("已下架")
        // The status is compared as text content, so a JSON number or a JSON string both pass.
        assertEquals("1", serverBook(1)["status"]!!.jsonPrimitive.content)

        rule.onNodeWithText("编辑").performClick()
        waitForText("编辑图书")
        // Finds the editable field whose text includes the name label, then overwrites the current
        // title.
        rule.onNode(hasSetTextAction() and hasText("书名")).performTextReplacement("红楼梦（程乙本）")
        // The same create button saves an edit; it is scrolled into view before the click.
        rule.onNodeWithText("创建").performScrollTo().performClick()
        // Saving is asynchronous, so poll the server until the name changes. The unchanged author
        // then shows the other fields were kept.
        rule.waitUntil(10_000) { serverBook(1)["name"]!!.jsonPrimitive.content == "红楼梦（程乙本）" }
        assertEquals("曹雪芹", serverBook(1)["author"]!!.jsonPrimitive.content)
    }

    // 发布图书：书名、封面必填；封面和两张实拍图上传到七牛替身，地区来自地区数据，服务端存下这本书，实拍图可由 Book 读回
    @Test
    @Config(qualifiers = "w320dp-h1500dp")
    fun creatingABookNeedsNameAndCoverAndUploadsTheCover() {
        val scenario = openBookHome()
        rule.onNodeWithText("分享图书").performClick()
        waitForText("发布图书")

        // An empty submit is expected to report the missing name first, and only after that the
        // missing cover.
        rule.onNodeWithText("创建").performScrollTo().performClick()
        assertEquals("书名不能为空", latestToast())
        rule.onNode(hasSetTextAction() and hasText("书名")).performTextInput("人间词话")
        rule.onNodeWithText("创建").performScrollTo().performClick()
        assertEquals("封面不能为空", latestToast())

        // 封面一张，实拍图两张：封面选好后只剩实拍图的“添加图片”
        for ((n, name) in listOf("cover.png", "photo1.png", "photo2.png").withIndex()) {
            // Each pick is a cache file holding the PNG bytes, so its upload can be compared byte
            // for byte later.
            val picture = File(app.cacheDir, name).apply { writeBytes(PNG) }
            // waitForIdle lets the click start the picker before its pending request is read.
            rule.onAllNodes(hasContentDescription(app.getString(UiR.string.add_image))).onFirst().performScrollTo().performClick()
            rule.waitForIdle()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            }
            // Counts selected images in the unmerged tree. After pick n (0-based) there must be n
            // + 1, so after photo1 there are two.
            rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription(app.getString(UiR.string.selected_image)), true).fetchSemanticsNodes().size == n + 1 }
        }

        // The region picker goes province, then city, then district; each level is waited for
        // before it is tapped.
        rule.onNodeWithText("所在地区").performScrollTo().performClick()
        waitForText("浙江省")
        rule.onNodeWithText("浙江省").performClick()
        waitForText("杭州市")
        rule.onNodeWithText("杭州市").performClick()
        waitForText("西湖区")
        rule.onNodeWithText("西湖区").performClick()
        // The joined region string shows all three levels were applied.
        waitForText("浙江省 杭州市 西湖区")

        rule.onNodeWithText("创建").performScrollTo().performClick()
        // 上传结果从上传线程投递到主线程：等待时让主线程把它们处理掉
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Polls the first page (20 items) of the user's list until a book with this name is
            // stored.
            post("/api/book/userbook/list", """{"fuxiId":"$USER","pageNum":1,"pageSize":20}""")["data"]!!.jsonArray
                .any { it.jsonObject["name"]?.jsonPrimitive?.content == "人间词话" }
        }
        // Fetches again after the wait to read the full stored record.
        val book = post("/api/book/userbook/list", """{"fuxiId":"$USER","pageNum":1,"pageSize":20}""")["data"]!!.jsonArray
            .first { it.jsonObject["name"]?.jsonPrimitive?.content == "人间词话" }.jsonObject
        assertEquals("西湖区", book["district"]!!.jsonPrimitive.content)
        val coverUrl = book["cover"]!!.jsonPrimitive.content
        // The cover must point at the stub, not at any outside host; the URL is the failure
        // message.
        assertTrue(coverUrl, coverUrl.startsWith(server.url))
        // Downloading the cover must return exactly the bytes that were written.
        assertTrue(URL(coverUrl).readBytes().contentEquals(PNG))
        // The server keeps the photos in one string; Book.getImageList turns it into URLs, and two
        // are expected.
        val photos = Book(images = book["images"]!!.jsonPrimitive.content).getImageList()
        assertEquals(2, photos.size)
        assertTrue(photos.toString(), photos.all { URL(it).readBytes().contentEquals(PNG) })
    }

    /**
     * As a property it is set when the test instance is built, before any test method runs, even
     * though it is declared last.
     */
    private val PNG = byteArrayOf(
        0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 0x49, 0x48, 0x44, 0x52,
        0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0, 0x90.toByte(), 0x77, 0x53, 0xDE.toByte(),
        0, 0, 0, 0x0C, 0x49, 0x44, 0x41, 0x54, 0x08, 0xD7.toByte(), 0x63, 0xF8.toByte(), 0xCF.toByte(), 0xC0.toByte(), 0, 0, 0x03, 0x01, 0x01, 0, 0x18, 0xDD.toByte(), 0x8D.toByte(), 0xB0.toByte(),
        0, 0, 0, 0, 0x49, 0x45, 0x4E, 0x44, 0xAE.toByte(), 0x42, 0x60, 0x82.toByte(),
    )
}
