/*
 * Declares Retrofit suspend endpoints for sign-in and sign-up: captcha, WeChat app login, token
 * refresh, verification codes, registration, one-click login and phone login. Every call except
 * the captcha fetch sends a string-to-string map as its body, so the caller chooses the field
 * names and a misspelled key is not caught at compile time.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.Captcha
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthService {
    
    /**
     * Paths without a leading slash, like this one, resolve under the base URL's path, while those
     * starting with a slash replace that path.
     */
    @GET("user/login/captcha")
    suspend fun getCaptcha(): NetworkResponse<Captcha>
    
    /**
     * 微信登录
     */
    @POST("user/login/wxApp")
    suspend fun loginByWxApp(@Body params: Map<String, String>): NetworkResponse<Auth>
    
    /**
     * 刷新Token
     */
    @POST("user/login/refreshToken")
    suspend fun refreshToken(@Body params: Map<String, String>): NetworkResponse<Auth>
    
    @POST("/api/user/verificationCode") // 获取验证码
    suspend fun getVerificationCode(@Body params: Map<String, String>): NetworkResponse<String>

    @POST("/api/user/register") // 注册
    suspend fun register(@Body params: Map<String, String>): NetworkResponse<User>

    /**
     * 一键登录
     */
    @POST("/api/user/login/oneClick")
    suspend fun oneClickLogin(@Body params: Map<String, String>): NetworkResponse<User>

    @POST("/api/user/login/phone") // 手机登录
    suspend fun loginByPhone(@Body params: Map<String, String>): NetworkResponse<User>
    
}
