/*
 * Implements the authentication data source by handing each call to an AuthService that the
 * dependency injector supplies through the constructor. Every method is a suspending pass-through:
 * the caller's parameter map goes to the service unchanged, and the service's NetworkResponse
 * comes back unchanged. No method adds validation, caching or error handling, so any exception the
 * service throws reaches the caller.
 */
package com.telmedor.baozang.app.core.network.datasource.auth

import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.Captcha
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.AuthService
import javax.inject.Inject

/**
 * 认证模块 接口具体实现类
 */
class AuthNetworkDataSourceImpl @Inject constructor(
    private val authService: AuthService
) : BaseNetworkDataSource(), AuthNetworkDataSource {

    /**
     * 微信小程序登录
     */
    override suspend fun loginByWxApp(params: Map<String, String>): NetworkResponse<Auth> {
        // The result type here is Auth, while phone and one-click login return User.
        return authService.loginByWxApp(params)
    }

    /**
     * 用户注册
     */
    override suspend fun register(params: Map<String, String>): NetworkResponse<User> {
        return authService.register(params)
    }

    /**
     * 获取验证码
     */
    override suspend fun getVerificationCode(params: Map<String, String>): NetworkResponse<String> {
        return authService.getVerificationCode(params)
    }

    /**
     * 刷新令牌
     */
    override suspend fun refreshToken(params: Map<String, String>): NetworkResponse<Auth> {
        return authService.refreshToken(params)
    }

    /**
     * 手机号验证码登录
     */
    override suspend fun loginByPhone(params: Map<String, String>): NetworkResponse<User> {
        return authService.loginByPhone(params)
    }

    /**
     * 一键登录
     */
    override suspend fun oneClickLogin(params: Map<String, String>): NetworkResponse<User> {
        return authService.oneClickLogin(params)
    }

    /**
     * 获取图形验证码
     */
    override suspend fun getCaptcha(): NetworkResponse<Captcha> {
        // Takes no input, unlike every other method here, each of which forwards a string map.
        return authService.getCaptcha()

    }

}
