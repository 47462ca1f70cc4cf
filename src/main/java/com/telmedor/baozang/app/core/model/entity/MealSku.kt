/*
 * Holds one sellable variant of a meal as a serializable record with prices and stock counts;
 * content stores a JSON string that the extraContent getter decodes into MealExtraContent each
 * time it is read.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class MealSku(
    val id: Long = 0,
    val spuId: Long = 0,
    val image: String? = null,
    var attrValue: String? = null,
    val salePrice: Float = 0f,
    val purchasePrice: Float = 0f,
    val wholesalePrice: Float = 0f,
    val soldQuantity: Int = 0,
    val stockQuantity: Int = 0,
    var freeQuantity: Int = 0,
    val saleWay: String? = null,
    val commissionRate: Float = 0f,
    val rewardPoints: Int = 0,
    val content: String? = null,
) {
    @Serializable
    data class MealExtraContent(
        val duration: String? = null,
        val peopleCount: String? = null,
        val description: String? = null
    )

    // Parses the JSON held in content; a missing value yields an empty object.
    val extraContent: MealExtraContent
        get() {
            // A new Json instance is built on every read, and ignoreUnknownKeys lets content hold
            // keys other than duration, peopleCount and description.
            val json = Json { ignoreUnknownKeys = true }
            // Content that is not valid JSON throws a SerializationException to the caller.
            return json.decodeFromString<MealExtraContent>(content ?: "{}")
        }
}
