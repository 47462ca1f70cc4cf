/*
 * Checks that AppState's login state survives simulated restarts through MMKV and that logout
 * erases it. Each launch rebuilds AppState and its repositories on the same storage. The network
 * source is a dynamic proxy that throws IOException on every call, so only stored data can show
 * up. Dispatchers.Unconfined starts any coroutine AppState launches right away in the calling
 * thread.
 */
package com.telmedor.baozang.app.core.data.state

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.telmedor.baozang.app.core.data.repository.AuthStoreRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoStoreRepository
import com.telmedor.baozang.app.core.datastore.datasource.auth.AuthStoreDataSourceImpl
import com.telmedor.baozang.app.core.datastore.datasource.userinfo.UserInfoStoreDataSourceImpl
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.network.datasource.userinfo.UserInfoNetworkDataSource
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppStateTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // 每次像重新启动应用一样：重新打开 MMKV 文件，新建 AppState 并初始化；刷新用户信息的请求一律失败
    private fun launch(): AppState {
        MMKVUtils.init(context)
        // The proxy implements the network interface at runtime, and every method call lands in
        // the lambda and throws.
        val offline = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(UserInfoNetworkDataSource::class.java)
        ) { _, _, _ -> throw IOException("offline") } as UserInfoNetworkDataSource
        return AppState(
            AuthStoreRepository(AuthStoreDataSourceImpl()),
            UserInfoStoreRepository(UserInfoStoreDataSourceImpl()),
            UserInfoRepository(offline),
            CoroutineScope(Dispatchers.Unconfined)
        ).apply { initialize() }
    }

    @Test
    fun loginSurvivesRestartAndLogoutClearsIt() = runBlocking {
        val first = launch()
        assertFalse(first.isLoggedIn.value)
        assertNull(first.userInfo.value)

        first.updateAuth(Auth(token = "tok-1"))
        first.updateUserInfo(User(fuxiId = "F1", name = "甲"))
        // fuxiId follows the stored user info.
        assertEquals("F1", first.fuxiId.value)

        val second = launch()
        assertTrue(second.isLoggedIn.value)
        assertEquals("甲", second.userInfo.value?.name)
        assertEquals("F1", second.fuxiId.value)
        // A fresh data source reads the token, which shows it was written to storage and not only
        // held in memory.
        assertEquals("tok-1", AuthStoreDataSourceImpl().getToken())

        second.logout()
        val third = launch()
        assertFalse(third.isLoggedIn.value)
        assertNull(third.userInfo.value)
        // After logout fuxiId and the stored token read as empty strings, not null.
        assertEquals("", third.fuxiId.value)
        assertEquals("", AuthStoreDataSourceImpl().getToken())
    }
}
