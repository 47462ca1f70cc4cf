/*
 * intercept rebuilds every request with the URL that redirect returns. redirect reads the system
 * property on each call, so changing the property at runtime affects the next request without
 * building new clients.
 */
package com.telmedor.baozang.app.core.network.interceptor

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 系统属性 baozang.server（如 http://127.0.0.1:8080）设置时，把请求改发到该地址的协议、主机和端口，
 * 路径和查询参数不变；未设置时请求原样发出。应用的每个 OkHttpClient 都先加入它，网页页加载的网址也经 [redirect]。
 */
object ServerRedirectInterceptor : Interceptor {

    const val SERVER_PROPERTY = "baozang.server"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder().url(redirect(request.url.toString())).build())
    }

    /** url 换成 baozang.server 的协议、主机和端口；未设置或不是 http(s) 网址时原样返回 */
    fun redirect(url: String): String {
        val server = System.getProperty(SERVER_PROPERTY)?.toHttpUrlOrNull() ?: return url
        // The port is copied explicitly, so a server URL without a port gives the scheme's default
        // (80 or 443) rather than the original request's port.
        return url.toHttpUrlOrNull()?.newBuilder()
            ?.scheme(server.scheme)
            ?.host(server.host)
            ?.port(server.port)
            ?.build()?.toString() ?: url
    }
}
