/*
 * Drives the app from launch through the Me tab and its settings icon into the About screen, where
 * it checks the version name and version code and taps the download button. It then checks that
 * exactly one DownloadManager request was queued and that its URI points at the StubServer, which
 * is started once for the class and read through its url. Finally it fetches that URI over HTTP
 * and checks the status, MIME type and first archive entry.
 */
package com.telmedor.baozang.app.feature.common

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.MainActivity
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel
import com.telmedor.baozang.app.feature.main.R as MainR
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.zip.ZipInputStream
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
 * 设置 → 关于：显示清单里的版本（1.0.0，版本号 1）；服务端有更新的版本时可下载，安装包地址交给系统的下载管理器，
 * 且后端替代服务提供这个安装包。
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class AboutUpdateTest {
    /**
     * One StubServer serves every test in the class; it is created before any rule or activity
     * runs and is stopped after the last test.
     */
    companion object {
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

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun text(id: Int) = context.getString(id)

    /**
     * Polls for up to 10,000 ms until at least one node's text matches exactly; waitUntil fails
     * the test on timeout.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aboutShowsTheVersionAndHandsTheNewerApkToTheDownloadManager() {
        // The guide-shown flag must be stored before the launch call so that the app starts with
        // the guide already marked as seen.
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        // Advances the paused main looper 100 ms past the splash duration, so the splash timer has
        // fired before any node is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.onNodeWithText(text(MainR.string.me)).performClick()
        waitForText(text(MainR.string.not_logged_in))
        // 设置图标没有文字：取顶栏右侧那个可点击的节点
        val width = rule.onRoot().fetchSemanticsNode().size.width
        // first throws if nothing matches. The filter takes a clickable node with no Text whose
        // top edge is above 300 px and whose left edge lies past half the root width, e.g. left >
        // 500 for a 1000 px wide root.
        val icon = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().first {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.top < 300f &&
                it.boundsInRoot.left > width / 2
        }
        // The node is found again by its semantics id, because a fetched SemanticsNode cannot be
        // clicked directly.
        rule.onNode(SemanticsMatcher("settings icon") { it.id == icon.id }).performClick()
        waitForText(text(R.string.settings_about_app))
        rule.onNodeWithText(text(R.string.settings_about_app)).performClick()

        waitForText(context.getString(R.string.about_version, "1.0.0"))
        rule.onNodeWithText(context.getString(R.string.about_version_code, "1")).assertExists()
        // The button is waited for, not asserted, so it may appear later than the version rows.
        waitForText("下载新版本")
        rule.onNodeWithText("下载新版本").performClick()
        rule.waitForIdle()

        val downloadManager = context.getSystemService(DownloadManager::class.java)!!
        // Exactly one request must be queued, so a double tap or a retried enqueue would fail
        // here.
        assertEquals(1, shadowOf(downloadManager).requestCount)
        // The shadow DownloadManager answers the query with the enqueued request; the first row's
        // COLUMN_URI is the address that was handed over.
        val apkUrl = downloadManager.query(DownloadManager.Query()).use { cursor ->
            cursor.moveToFirst()
            cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
        }
        assertEquals(server.url + "/app/apk/fuxi-baozang-1.1.0.apk", apkUrl)

        // This opens a real connection to the StubServer, so the server must still be running at
        // this point.
        val connection = URL(apkUrl).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertEquals("application/vnd.android.package-archive", connection.contentType)
        // An APK is a zip archive, and the stub's first entry must be version.json.
        ZipInputStream(connection.inputStream).use { assertEquals("version.json", it.nextEntry!!.name) }
    }
}
