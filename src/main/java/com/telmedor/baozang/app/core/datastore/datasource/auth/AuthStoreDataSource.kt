/*
 * Declares suspend calls to read, save and clear the stored account Auth, plus login-state and
 * token lookups; getAuth may return null.
 */
package com.telmedor.baozang.app.core.datastore.datasource.auth

import com.telmedor.baozang.app.core.model.entity.Auth

interface AuthStoreDataSource {
    /**
     * 获取账号信息
     */
    suspend fun getAuth(): Auth?

    /**
     * 保存账号信息
     */
    suspend fun saveAuth(auth: Auth)

    /**
     * 清除账号信息
     */
    suspend fun clearAuth()

    /**
     * 判断是否登录
     */
    suspend fun isLoggedIn(): Boolean

    /**
     * 获取 token
     */
    suspend fun getToken(): String
}
