/*
 * Keeps the current user as one JSON string in MMKV under the key user_info. getUserInfo decodes
 * it on each call with no in-memory copy. A missing, empty or undecodable entry reads as null, and
 * saveUserInfo overwrites the previous value.
 */
package com.telmedor.baozang.app.core.datastore.datasource.userinfo

import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import javax.inject.Inject
import kotlinx.serialization.json.Json

/**
 * App级用户信息存储数据源实现
 * 使用MMKV以JSON存储用户信息
 */
class UserInfoStoreDataSourceImpl @Inject constructor() : UserInfoStoreDataSource {

    companion object {
        private const val KEY_USER_INFO = "user_info"
    }

    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode into User.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun getUserInfo(): User? {
        val userJson = MMKVUtils.getString(KEY_USER_INFO, "")
        // An absent key returns the empty default and stops here before decoding.
        if (userJson.isEmpty()) return null
        return try {
            json.decodeFromString(User.serializer(), userJson)
        } catch (e: Exception) {
            // 无法解析视为未保存
            null
        }
    }

    override suspend fun saveUserInfo(user: User) {
        // Each save replaces the whole stored string; fields are not merged.
        MMKVUtils.putString(KEY_USER_INFO, json.encodeToString(User.serializer(), user))
    }

    override suspend fun clearUserInfo() {
        MMKVUtils.remove(KEY_USER_INFO)
    }
}
