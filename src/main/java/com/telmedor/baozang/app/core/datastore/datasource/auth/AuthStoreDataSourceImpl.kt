/*
 * Keeps the login credential as one JSON string in MMKV under the key auth_info. saveAuth encodes
 * and overwrites it, clearAuth removes it, and the three read paths all go through getAuth. So a
 * missing or undecodable entry counts as logged out, with an empty token.
 */
package com.telmedor.baozang.app.core.datastore.datasource.auth

import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import javax.inject.Inject
import kotlinx.serialization.json.Json

/**
 * App级账号凭证存储数据源实现
 * 使用MMKV以JSON存储凭证
 */
class AuthStoreDataSourceImpl @Inject constructor() : AuthStoreDataSource {

    companion object {
        private const val KEY_AUTH_INFO = "auth_info"
    }

    /**
     * ignoreUnknownKeys lets a stored string carrying fields that Auth lacks still decode instead
     * of throwing.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun getAuth(): Auth? {
        val authJson = MMKVUtils.getString(KEY_AUTH_INFO, "")
        // A missing key yields the empty default, which ends the read here without trying to
        // decode.
        if (authJson.isEmpty()) return null
        return try {
            // Any decoding failure, such as malformed JSON, falls to the catch and returns null.
            json.decodeFromString(Auth.serializer(), authJson)
        } catch (e: Exception) {
            // 无法解析视为未保存
            null
        }
    }

    override suspend fun saveAuth(auth: Auth) {
        MMKVUtils.putString(KEY_AUTH_INFO, json.encodeToString(Auth.serializer(), auth))
    }

    override suspend fun clearAuth() {
        MMKVUtils.remove(KEY_AUTH_INFO)
    }

    override suspend fun isLoggedIn(): Boolean {
        return getAuth() != null
    }

    override suspend fun getToken(): String {
        // Returns an empty string when no credential can be read, so callers cannot tell "no
        // login" from a stored empty token.
        return getAuth()?.token ?: ""
    }
}
