/*
 * Lets Room store a list of CartGoods in one text column as JSON and read it back as a list.
 */
package com.telmedor.baozang.app.core.database.util

import androidx.room.TypeConverter

import com.telmedor.baozang.app.core.model.entity.CartGoods

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class CartSpecConverter {
    /**
     * Json 转换器
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * 将CartGoods列表转换为JSON字符串
     */
    @TypeConverter
    fun fromSpecList(value: List<CartGoods>?): String {
        // Null and empty lists are both written as "[]", so reading the value back gives an empty
        // list rather than null.
        return if (value.isNullOrEmpty()) "[]" else json.encodeToString(
            json.serializersModule.serializer(),
            value
        )
    }

    /**
     * 将JSON字符串转换为CartGoods列表
     */
    @TypeConverter
    fun toSpecList(value: String): List<CartGoods> {
        if (value.isEmpty() || value == "[]") return emptyList()
        return try {
            // Malformed JSON, or JSON that doesn't match CartGoods, gives an empty list; extra
            // keys are skipped because ignoreUnknownKeys is set.
            json.decodeFromString(json.serializersModule.serializer(), value)
        } catch (e: Exception) {
            // 解析错误时返回空列表，避免应用崩溃
            emptyList()
        }
    }
}
