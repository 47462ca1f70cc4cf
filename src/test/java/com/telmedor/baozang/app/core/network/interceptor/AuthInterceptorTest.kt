/*
 * Checks that the token in auth storage goes out as the Authorization header of real HTTP
 * requests. A JDK HttpServer on a free local port records each request's path and header and
 * always returns the same JSON. A system property named by ServerRedirectInterceptor points the
 * NetworkModule client at this server, and the property is cleared after the test. The test saves
 * a token, sends a request, clears the token, sends again and compares the recorded lines.
 */
package com.telmedor.baozang.app.core.network.interceptor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.telmedor.baozang.app.core.datastore.datasource.auth.AuthStoreDataSourceImpl
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.network.di.NetworkModule
import com.telmedor.baozang.app.core.network.di.ServiceModule
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthInterceptorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val seen = mutableListOf<String>()

    // 本机上的小服务器：记下每个请求的路径和 Authorization 头
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            seen += "${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")}"
            val body = """{"code":200,"data":{"fuxiId":"F1"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        // stop(0) shuts down without waiting for open exchanges.
        server.stop(0)
        System.clearProperty(ServerRedirectInterceptor.SERVER_PROPERTY)
    }

    @Test
    fun storedTokenIsSentToTheServer() = runBlocking {
        System.setProperty(ServerRedirectInterceptor.SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}")
        MMKVUtils.init(context)
        val authStore = AuthStoreDataSourceImpl()
        val client = NetworkModule.provideOkHttpClient(
            AuthInterceptor(authStore), NetworkModule.provideLoggingInterceptor(), context
        )
        val service = ServiceModule.provideUserInfoService(NetworkModule.provideRetrofit(client))

        authStore.saveAuth(Auth(token = "tok-1"))
        // The fuxiId from the fixed body shows the response was parsed, not just sent.
        assertEquals("F1", service.getPersonInfo(UserInfoRequest()).data?.fuxiId)
        authStore.clearAuth()
        // The result is ignored, because only the recorded header matters.
        service.getPersonInfo(UserInfoRequest())

        // The token is expected exactly as stored, and the header is expected to be absent once
        // storage is cleared.
        assertEquals(listOf("/api/user/info tok-1", "/api/user/info null"), seen)
    }
}
