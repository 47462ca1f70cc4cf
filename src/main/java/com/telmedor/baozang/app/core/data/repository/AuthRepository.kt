/*
 * Exposes authentication network calls (WeChat app login, phone login, one-click login,
 * registration, verification code, token refresh, captcha) as flows. Each method wraps one suspend
 * call on the injected data source in a cold flow that emits that call's NetworkResponse once and
 * then completes.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.Captcha
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.auth.AuthNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The injected data source is the only state, so calls from any method share nothing else.
 */
class AuthRepository @Inject constructor(private val authNetworkDataSource: AuthNetworkDataSource) {


    fun loginByWxApp(params: Map<String, String>): Flow<NetworkResponse<Auth>> =
        flow {
            // The request runs only when the flow is collected, and again on every new collection.
            // Any exception it throws reaches the collector.
            emit(authNetworkDataSource.loginByWxApp(params = params))
        }.flowOn(Dispatchers.IO)

    fun register(params: Map<String, String>): Flow<NetworkResponse<User>> =
        flow {
            emit(authNetworkDataSource.register(params = params))
        }.flowOn(Dispatchers.IO)

    fun getVerificationCode(params: Map<String, String>): Flow<NetworkResponse<String>> =
        flow {
            emit(authNetworkDataSource.getVerificationCode(params = params))
        }.flowOn(Dispatchers.IO)

    fun refreshToken(params: Map<String, String>):Flow<NetworkResponse<Auth>> =
        flow {
            emit(authNetworkDataSource.refreshToken(params = params))
        }.flowOn(Dispatchers.IO)

    fun loginByPhone( params:Map<String, String>):Flow<NetworkResponse<User>> =
        flow {
            emit(authNetworkDataSource.loginByPhone(params = params))
        }.flowOn(Dispatchers.IO)

    fun oneClickLogin( params:Map<String, String>):Flow<NetworkResponse<User>> =
        flow {
            emit(authNetworkDataSource.oneClickLogin(params = params))
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other methods, getCaptcha sends no parameter map.
     */
    fun getCaptcha():Flow<NetworkResponse<Captcha>> =
        flow {
            emit(authNetworkDataSource.getCaptcha())
        }.flowOn(Dispatchers.IO)
}
