/*
 * Converts between untyped Any values and JSON for kotlinx.serialization. serialize turns maps,
 * collections, arrays and primitives into a JsonElement tree, and deserialize converts a decoded
 * JsonElement back, recursing through nested objects and arrays.
 */
package com.telmedor.baozang.app.core.network.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * 接口中声明为 Any 的请求体和返回数据（Map、List、字符串、数字、布尔）与 JSON 互转
 * 解码结果：对象为 Map，数组为 List，数字为 Long 或 Double，null 为 null
 */
object AnyJsonSerializer : KSerializer<Any> {

    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * Because of the cast, this serializer only works with the Json format; any other encoder
     * throws ClassCastException.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        (encoder as JsonEncoder).encodeJsonElement(toJsonElement(value))
    }

    /**
     * A top-level JSON null becomes the JsonNull object, because the return type cannot be null;
     * nested nulls stay Kotlin null inside maps and lists.
     */
    override fun deserialize(decoder: Decoder): Any =
        fromJsonElement((decoder as JsonDecoder).decodeJsonElement()) ?: JsonNull

    /**
     * Map keys go through toString, so key 1 becomes "1", and types not matched here are written
     * as their toString string.
     */
    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJsonElement(v) })
        is Iterable<*> -> JsonArray(value.map { toJsonElement(it) })
        is Array<*> -> JsonArray(value.map { toJsonElement(it) })
        else -> JsonPrimitive(value.toString())
    }

    private fun fromJsonElement(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonObject -> element.mapValues { fromJsonElement(it.value) }
        is JsonArray -> element.map { fromJsonElement(it) }
        is JsonPrimitive -> when {
            // Order matters: quoted values stay strings even if they read "true" or "42". Then
            // come booleans, then whole numbers as Long, so 42 gives 42L while 4.2 falls through
            // to Double.
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull
            element.longOrNull != null -> element.longOrNull
            else -> element.doubleOrNull
        }
    }
}
