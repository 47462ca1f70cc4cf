/*
 * Models a coupon's spending threshold and supplies a nullable serializer for it. The serializer
 * accepts the condition either as an embedded JSON string or as a JSON object. Null, blank or
 * undecodable input becomes null, and output is always a string.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 优惠券使用条件：满 fullAmount 可用
 */
@Serializable
data class Condition(
    val fullAmount: Float = 0f,
)

/**
 * 优惠券的 condition 以 JSON 字符串下发（也接受 JSON 对象），空串或解析失败视为无条件
 */
object ConditionSerializer : KSerializer<Condition?> {
    /**
     * coerceInputValues makes a null fullAmount decode as the default 0f instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    /**
     * Described as a string primitive because serialize always writes a string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Condition", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Condition? {
        val text = if (decoder is JsonDecoder) {
            // Example: the object {"fullAmount":100} yields Condition(100f) directly. The same
            // text sent as a string takes the JsonPrimitive branch and is parsed below. An array
            // returns null.
            when (val element = decoder.decodeJsonElement()) {
                is JsonObject -> return json.decodeFromJsonElement(Condition.serializer(), element)
                is JsonNull -> return null
                is JsonPrimitive -> element.content
                else -> return null
            }
        } else {
            // Non-JSON decoders can only supply the condition as a string.
            decoder.decodeString()
        }
        // Whitespace-only or empty text means no condition.
        if (text.isBlank()) return null
        // A primitive such as 100 becomes the text "100", which is not an object, so runCatching
        // turns the failure into null.
        return runCatching { json.decodeFromString(Condition.serializer(), text) }.getOrNull()
    }

    override fun serialize(encoder: Encoder, value: Condition?) {
        // null is written as an empty string, which deserialize reads back as null, so the round
        // trip keeps the value.
        encoder.encodeString(if (value == null) "" else json.encodeToString(Condition.serializer(), value))
    }
}
