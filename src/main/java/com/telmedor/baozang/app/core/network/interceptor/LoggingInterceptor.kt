/*
 * Logs each request's method, URL, status code and elapsed time at debug level under the tag
 * Network, but only once init has copied BuildConfig.DEBUG into enabled. Before that, or in
 * release builds, calls pass straight through.
 */
package com.telmedor.baozang.app.core.network.interceptor

import android.util.Log
import com.telmedor.baozang.app.core.network.BuildConfig
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求日志拦截器：调试模式下记录每个请求的方法、地址、状态码和耗时
 */
class LoggingInterceptor @Inject constructor() : Interceptor {

    private var enabled = false

    /**
     * 注入后由 Hilt 调用，按构建类型开启日志
     */
    @Inject
    fun init() {
        enabled = BuildConfig.DEBUG
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!enabled) return chain.proceed(request)
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Integer division truncates, e.g. 2,750,000 ns logs as 2ms; if proceed throws, nothing is
        // logged.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "${request.method} ${request.url} -> ${response.code} (${tookMs}ms)")
        return response
    }

    private companion object {
        const val TAG = "Network"
    }
}
