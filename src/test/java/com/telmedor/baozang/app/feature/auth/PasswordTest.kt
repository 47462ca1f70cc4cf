/*
 * Robolectric tests for resetting a forgotten password with an email code and changing it with an
 * SMS code. One StubServer is shared by the class, but the two tests touch different accounts, so
 * test order does not matter. Each test reads the code the stub recorded through sentCode, fills
 * the form, and waits for a toast. It then proves the new password either through UI login or by
 * posting straight to the login endpoint with loginCode. Toasts are read from Robolectric's record
 * of shown toasts, because they are not part of the Compose semantics tree.
 */
package com.telmedor.baozang.app.feature.auth

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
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
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.feature.main.R as MainR
import com.telmedor.baozang.app.feature.user.R as UserR

/**
 * 忘记密码（邮箱验证码）与修改密码（短信验证码）：服务端发出的验证码加新密码之后，新密码能登录、旧密码被拒；
 * 错的验证码被拒，提示服务端的原因。
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordTest {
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

    private fun text(id: Int) = app.getString(id)

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Idles the main looper on each poll so posted toasts get shown. A toast matches if its view
     * is a TextView with this text, or a ViewGroup whose first direct TextView child has it. Any
     * toast shown earlier in the test also counts.
     */
    private fun waitForToast(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).shownToasts.any { toast ->
            val view = toast.view
            val label = if (view is ViewGroup) view.children.filterIsInstance<TextView>().firstOrNull() else view as? TextView
            label?.text?.toString() == text
        }
    }

    /** 可编辑的输入框里的第 index 个 */
    private fun input(index: Int, value: String) {
        // Only enabled editable fields are counted, so indices skip disabled ones. Replacement
        // overwrites the current value, which lets a field be corrected later in place.
        rule.onAllNodes(hasSetTextAction() and isEnabled())[index].performTextReplacement(value)
    }

    private fun launch() {
        MMKVUtils.putString(SplashViewModel.KEY_GUIDE_SHOWN, SplashViewModel.GUIDE_SHOWN)
        // The scenario is not kept, because these tests never touch the activity directly.
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS + 100))
        rule.waitForIdle()
    }

    /** 服务端的密码登录：答复的 code */
    private fun loginCode(phone: String, password: String): Int {
        // Posts the JSON login body straight to the stub, bypassing the app, and returns the
        // reply's "code". The !! and .int throw if it is missing or not an integer.
        val connection = URL(server.url + "/api/user/login/phone").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // Phone and password are inserted into the JSON text as-is, so they must contain no quotes
        // or backslashes.
        connection.outputStream.use { it.write("""{"phone":"$phone","password":"$password"}""".toByteArray()) }
        val answer = Json.parseToJsonElement(connection.inputStream.use { it.readBytes().decodeToString() }).jsonObject
        return answer["code"]!!.jsonPrimitive.int
    }

    // 账号密码登录 → 忘记密码：错的验证码被拒；服务端发到邮箱的验证码设新密码后回到登录页，旧密码登录被拒，新密码登录成功
    @Test
    fun resetByEmailCodeLetsTheNewPasswordLogIn() {
        launch()
        rule.onNodeWithText(text(MainR.string.me)).performClick()
        waitForText(text(MainR.string.not_logged_in))
        rule.onNodeWithText(text(UiR.string.login)).performClick()
        waitForText(text(R.string.account_login))
        rule.onNodeWithText(text(R.string.account_login)).performClick()
        waitForText(text(UiR.string.forgot_password))
        rule.onNodeWithText(text(UiR.string.forgot_password)).performClick()
        waitForText(text(UiR.string.reset_password_button))

        // Reset form order among enabled fields: 0 phone, 1 email, 2 code, 3 new password, 4
        // confirmation.
        input(0, "13900139000")
        input(1, "zimo@mail.test")
        rule.onNodeWithText(text(UiR.string.get_verification_code)).performClick()
        rule.waitUntil(10_000) { server.sentCode("zimo@mail.test") != null }
        val code = server.sentCode("zimo@mail.test")!!
        // Guarantees a wrong code: "1111" when the real code is "0000", otherwise "0000".
        input(2, if (code == "0000") "1111" else "0000")
        input(3, "newzimo2025")
        input(4, "newzimo2025")
        rule.onNodeWithText(text(UiR.string.reset_password_button)).performClick()
        // The server's rejection of the wrong code must surface as this toast before the real code
        // is tried.
        waitForToast("验证码错误或已过期")

        // Only the code field is replaced; the phone, email and both password fields keep their
        // values.
        input(2, code)
        rule.onNodeWithText(text(UiR.string.reset_password_button)).performClick()
        waitForToast("修改成功")
        // A successful reset returns to the login form, which shows the forgot-password link
        // again.
        waitForText(text(UiR.string.forgot_password))

        // These login fields use appending input and an index without the enabled filter. This
        // relies on the form being empty after the return.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("13900139000")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("zimo88888")
        rule.onNodeWithText(text(UiR.string.login)).performClick()
        waitForToast("手机号或密码错误")
        // Replacement is used so the new password does not get appended to the rejected one.
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("newzimo2025")
        rule.onNodeWithText(text(UiR.string.login)).performClick()
        waitForText("陈子墨")
    }

    // 个人资料 → 修改密码：验证码框收服务端发到手机的验证码，新密码随后能登录，旧密码不能
    @Test
    fun changeBySmsCodeReplacesThePassword() {
        // Seeds a logged-in user straight into AppState before launch, so the Me tab shows the
        // user without a UI login. runBlocking is needed because the updates suspend.
        runBlocking {
            app.appState.updateUserInfo(User(fuxiId = "fx202400000001", name = "林小满", phone = "13800138000"))
            app.appState.updateAuth(Auth())
        }
        launch()
        rule.onNodeWithText(text(MainR.string.me)).performClick()
        waitForText("林小满")
        rule.onNodeWithText("林小满").performClick()
        waitForText(text(UserR.string.change_password))
        rule.onNodeWithText(text(UserR.string.change_password)).performClick()
        waitForText(text(UiR.string.get_verification_code))

        // The code is sent to the phone seeded above. Field order here is 0 code, 1 new password,
        // 2 confirmation.
        rule.onNodeWithText(text(UiR.string.get_verification_code)).performClick()
        rule.waitUntil(10_000) { server.sentCode("13800138000") != null }
        input(0, server.sentCode("13800138000")!!)
        input(1, "xiaoman2025")
        input(2, "xiaoman2025")
        rule.onNodeWithText(text(UserR.string.confirm)).performClick()
        waitForToast("修改成功")

        // The server itself must accept the new password and reject the old one; a code of 200
        // means success.
        assertEquals(200, loginCode("13800138000", "xiaoman2025"))
        assertNotEquals(200, loginCode("13800138000", "baozang2024"))
    }
}
