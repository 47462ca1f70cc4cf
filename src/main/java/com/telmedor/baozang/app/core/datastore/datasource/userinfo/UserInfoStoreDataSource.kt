package com.telmedor.baozang.app.core.datastore.datasource.userinfo

import com.telmedor.baozang.app.core.model.entity.User

/**
 * App级用户信息存储数据源接口
 */
interface UserInfoStoreDataSource {
    /**
     * 获取用户信息，不存在时返回null
     */
    suspend fun getUserInfo(): User?

    /**
     * 保存用户信息
     */
    suspend fun saveUserInfo(user: User)

    /**
     * 清除用户信息
     */
    suspend fun clearUserInfo()
}
