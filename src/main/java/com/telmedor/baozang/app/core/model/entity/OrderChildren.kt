package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 订单子商品
 */
@Serializable
data class OrderChildren(
    val cartId: Long = 0,
    val spuId: Long = 0,
    val skuId: Long = 0,
    val title: String = "",
    val attrs: String = "",
    val image: String = "",
    val images: String = "",
    val price: Float = 0f,
    val salePrice: Float = 0f,
    val quantity: Int = 0,
    val amount: Float = 0f,
    val totalPrice: Float = 0f,
) {
    // 规格值，以"｜"连接
    fun attrValue(): String {
        @Serializable
        data class AttrItem(
            val attrValue: String = ""
        )

        return try {
            val json = Json { ignoreUnknownKeys = true }
            json.decodeFromString<List<AttrItem>>(attrs)
                .map { it.attrValue }
                .filter { it.isNotBlank() }
                .joinToString("｜")
        } catch (e: Exception) {
            ""
        }
    }
}
