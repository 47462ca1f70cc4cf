/*
 * Caches a Retrofit instance for RegionApi and rebuilds it only when a different base URL is
 * requested. Each getInstance call still creates a fresh RegionApi proxy. The client runs requests
 * through ServerRedirectInterceptor, uses 30-second connect, read and write timeouts, and parses
 * responses with Gson.
 */
package com.telmedor.baozang.app.core.common.service

import com.telmedor.baozang.app.core.network.interceptor.ServerRedirectInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private var retrofit: Retrofit? = null
    private var currentBaseUrl: String = ""

    fun getInstance(baseUrl: String): RegionApi {
        // For example, calling with A and then A reuses the instance, while calling with A and
        // then B builds a new Retrofit and OkHttpClient.
        if (retrofit == null || currentBaseUrl != baseUrl) {
            currentBaseUrl = baseUrl
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!.create(RegionApi::class.java)
    }

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(ServerRedirectInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
