/*
 * Thin layer over AuthStoreDataSource for the stored login credential; each suspend call is passed
 * through unchanged, with no caching or dispatcher switch, so threading is whatever the data
 * source does.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.datastore.datasource.auth.AuthStoreDataSource
import com.telmedor.baozang.app.core.model.entity.Auth
import javax.inject.Inject

/**
 * 登录凭证本地仓库，调用原样转给数据源
 */
class AuthStoreRepository @Inject constructor(
    private val authStoreDataSource: AuthStoreDataSource
) {
    suspend fun getAuth(): Auth? = authStoreDataSource.getAuth()

    suspend fun saveAuth(auth: Auth) {
        authStoreDataSource.saveAuth(auth)
    }

    suspend fun clearAuth() {
        authStoreDataSource.clearAuth()
    }

    suspend fun isLoggedIn(): Boolean = authStoreDataSource.isLoggedIn()

    suspend fun getToken(): String = authStoreDataSource.getToken()
}
