/*
 * Adds the stored token, as it is, as the Authorization header of each request when the token is
 * non-empty; otherwise the request is forwarded unchanged.
 */
package com.telmedor.baozang.app.core.network.interceptor

import com.telmedor.baozang.app.core.datastore.datasource.auth.AuthStoreDataSource
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为请求添加登录凭证：已保存的 token 非空时加上请求头 Authorization: token
 */
class AuthInterceptor @Inject constructor(
    private val authStoreDataSource: AuthStoreDataSource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // intercept cannot suspend, so runBlocking blocks this OkHttp thread while the token is
        // read, once per request.
        val token = runBlocking { authStoreDataSource.getToken() }
        val request = chain.request()
        if (token.isEmpty()) return chain.proceed(request)
        // header() replaces any Authorization value already set rather than adding a second one.
        return chain.proceed(
            request.newBuilder()
                .header("Authorization", token)
                .build()
        )
    }
}
