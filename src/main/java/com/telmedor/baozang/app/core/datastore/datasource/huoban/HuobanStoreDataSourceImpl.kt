/*
 * Persists one Huoban record as a JSON string under a single MMKVUtils key, and every read decodes
 * that string again. getHuobanInfo returns null when the string is empty or fails to decode, and
 * the convenience getters build on it, falling back to null, an empty string or 0L.
 * updateHuobanInfo edits the stored JSON object directly rather than the decoded Huoban, so it
 * only proceeds when a decodable record already exists.
 */
package com.telmedor.baozang.app.core.datastore.datasource.huoban

import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import jakarta.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * App级伙伴信息存储数据源实现
 * 使用MMKV存储伙伴基本信息
 */
class   HuobanStoreDataSourceImpl @Inject constructor() : HuobanStoreDataSource {

    companion object {
        private const val KEY_HUOBAN_INFO = "huoban_info"
    }

    private val json = Json {
        // Lets stored JSON that carries extra keys, such as keys written through updateHuobanInfo,
        // still decode.
        ignoreUnknownKeys = true
    }

    override suspend fun saveHuobanInfo(huoban: Huoban) {
        val huobanJson = json.encodeToString(Huoban.serializer(), huoban)
        MMKVUtils.putString(KEY_HUOBAN_INFO, huobanJson)
    }

    override suspend fun getHuobanInfo(): Huoban? {
        val huobanJson = MMKVUtils.getString(KEY_HUOBAN_INFO, "")
        if (huobanJson.isEmpty()) return null

        return try {
            json.decodeFromString(Huoban.serializer(), huobanJson)
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun updateHuobanInfo(updates: Map<String, Any?>) {
        // The decoded value is not used; this call only stops the update when nothing readable is
        // stored.
        val current = getHuobanInfo() ?: return
        // 直接在存储的JSON上修改字段
        val currentJson = MMKVUtils.getString(KEY_HUOBAN_INFO, "")
        if (currentJson.isEmpty()) return

        try {
            val jsonObject = json.parseToJsonElement(currentJson).jsonObject.toMutableMap()
            // Strings, numbers and booleans overwrite the key, null removes it, and any other
            // value type matches no branch and is skipped; for example {"name": null} drops
            // "name".
            updates.forEach { (key, value) ->
                when (value) {
                    is String -> jsonObject[key] = JsonPrimitive(value)
                    is Number -> jsonObject[key] = JsonPrimitive(value)
                    is Boolean -> jsonObject[key] = JsonPrimitive(value)
                    null -> jsonObject.remove(key)
                }
            }
            val updatedJson = JsonObject(jsonObject).toString()
            MMKVUtils.putString(KEY_HUOBAN_INFO, updatedJson)
        } catch (e: Exception) {
            // JSON解析失败，忽略更新
        }
    }

    override suspend fun clearHuobanInfo() {
        MMKVUtils.remove(KEY_HUOBAN_INFO)
    }

    // ========== 便捷方法 ==========

    override suspend fun getFuxiId(): String {
        return getHuobanInfo()?.fuxiId?:""
    }

    override suspend fun getFatherId(): String? {
        return getHuobanInfo()?.fatherId
    }

    override suspend fun getShortName(): String? {
        return getHuobanInfo()?.shortName
    }

    override suspend fun getName(): String? {
        return getHuobanInfo()?.name
    }

    override suspend fun getAvatar(): String? {
        return getHuobanInfo()?.avatar
    }

    override suspend fun getPointsBalance(): Long {
        // Without a readable record this returns 0L.
        return getHuobanInfo()?.pointsBalance ?: 0L
    }
}
