/*
 * Opens the QR scanner from the home screen's top-right icon, with camera permission granted and
 * no camera present. It waits for the CameraX provider's initialisation to finish, then closes the
 * scanner with the top-left icon and waits for home to return. The test makes no explicit
 * assertion, so it passes when no exception or wait timeout occurs along the way. The home screen
 * counts as shown while the Me label text is present.
 */
package com.telmedor.baozang.app.feature.common

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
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
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * 首页右上角的扫码：相机权限已给、这台机器没有相机时，扫码页打开、CameraX 完成初始化而不崩溃，关闭后回到首页。
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class QRCodeScannerTest {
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

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Uses an exact-text match and serves both to wait for the home screen and to detect leaving
     * it.
     */
    private fun textShown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** 顶栏里没有文字的可点图标：右侧或左侧那个 */
    private fun clickTopIcon(right: Boolean) {
        val width = rule.onRoot().fetchSemanticsNode().size.width
        // The Boolean comparison picks a node in the right half when right is true and in the left
        // half otherwise; the node must also be clickable, have no Text and start above 300 px.
        val icon = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().first {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.top < 300f &&
                (it.boundsInRoot.left > width / 2) == right
        }
        rule.onNode(SemanticsMatcher("top icon") { it.id == icon.id }).performClick()
    }

    @Test
    fun scannerOpensWithoutACameraAndCloses() {
        // The permission is granted before launch, so the scanner screen already has it when it
        // opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        val home = app.getString(MainR.string.me)
        rule.waitUntil(10_000) { textShown(home) }

        clickTopIcon(right = true)
        // The Me label disappearing is taken as the sign that the scanner screen has replaced
        // home.
        rule.waitUntil(10_000) { !textShown(home) }
        // 扫码页向 CameraX 要相机；等它的初始化结束、主线程上的回调也跑完
        val provider = ProcessCameraProvider.getInstance(app)
        // getInstance returns a future; polling isDone waits for initialisation to end, whether it
        // succeeded or failed.
        rule.waitUntil(10_000) { provider.isDone }
        // Lets main-thread callbacks queued by the finished future run before the close icon is
        // searched.
        rule.waitForIdle()

        clickTopIcon(right = false)
        rule.waitUntil(10_000) { textShown(home) }
    }
}
