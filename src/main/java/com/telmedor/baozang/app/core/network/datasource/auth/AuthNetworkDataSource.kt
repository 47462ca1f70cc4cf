package com.telmedor.baozang.app.core.network.datasource.auth

import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.Captcha
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * 认证模块 网络数据源接口
 */
interface AuthNetworkDataSource {
    /**
     * 微信小程序登录
     */
    suspend fun loginByWxApp(params: Map<String, String>): NetworkResponse<Auth>

    /**
     * 用户注册
     */
    suspend fun register(params: Map<String, String>): NetworkResponse<User>

    /**
     * 获取验证码
     */
    suspend fun getVerificationCode(params: Map<String, String>): NetworkResponse<String>

    /**
     * 刷新令牌
     */
    suspend fun refreshToken(params: Map<String, String>): NetworkResponse<Auth>

    /**
     * 手机号验证码登录
     */
    suspend fun loginByPhone(params: Map<String, String>): NetworkResponse<User>

    /**
     * 一键登录
     */
    suspend fun oneClickLogin(params: Map<String, String>): NetworkResponse<User>

    /**
     * 获取图形验证码
     */
    suspend fun getCaptcha(): NetworkResponse<Captcha>
}
