/*
 * Pass-through to UserInfoStoreDataSource for the locally stored User; AppState reads it at
 * startup and writes or clears it on profile refresh and on logout.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.datastore.datasource.userinfo.UserInfoStoreDataSource
import com.telmedor.baozang.app.core.model.entity.User
import javax.inject.Inject

/**
 * 用户信息本地仓库，调用原样转给数据源
 */
class UserInfoStoreRepository @Inject constructor(
    private val userInfoStoreDataSource: UserInfoStoreDataSource
) {
    suspend fun getUserInfo(): User? = userInfoStoreDataSource.getUserInfo()

    suspend fun saveUserInfo(user: User) {
        userInfoStoreDataSource.saveUserInfo(user)
    }

    suspend fun clearUserInfo() {
        userInfoStoreDataSource.clearUserInfo()
    }
}
