/*
 * GiftOrder is one serializable gift order record. Its product and order fields are fixed, while
 * the recipient, waybill and time fields stay mutable. attrValue turns the attrs JSON array into
 * one display string, and address copies the recipient fields into an Address.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class GiftOrder(
    val id: Long = 0,
    val onum: String = "",
    val tcode: String = "",
    val spuId: Long = 0,
    val skuId: Long = 0,
    val attrs: String? = null,
    val title: String? = null,
    val primaryImage: String? = null,
    val image: String? = null,
    val salePrice: Float = 0f,
    val quantity: Int = 0,
    val status: Int = 0,
    val business: String? = null,
    val receiveMode: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var detailAddress: String? = null,
    var waybillId: String? = null,
    var deliveryTime: String? = null,
    var createTime: String? = null,
    val senderId: String? = null,
    var receiverId: String? = null
) {
    // Joins the non-blank attribute values from the JSON in attrs; "" when they cannot be parsed
    fun attrValue(): String {
        // Only attrValue is declared, with a default, so elements lacking that key decode to ""
        // and ignoreUnknownKeys skips any other keys.
        @Serializable
        data class AttrItem(
            val attrValue: String = ""
        )

        return try {
            val json = Json { ignoreUnknownKeys = true }
            val attrList = json.decodeFromString<List<AttrItem>>(attrs ?: "")
            /**
             * Example: [{"attrValue":"Red"},{"attrValue":" "},{"attrValue":"XL"}] yields "Red｜XL",
             * because the blank entry is dropped before joining with a full-width bar.
             */
            attrList
                .map { it.attrValue }
                .filter { it.isNotBlank() }
                .joinToString("｜")
        } catch (e: Exception) {
            // The failure message is only printed to standard output, and the caller gets "".
            println("解析attrs失败: ${e.message}");""
        }
    }

    /**
     * Each null recipient field is passed to Address as "".
     */
    fun address(): Address{
        return Address(
            name = name ?: "",
            phone = phone ?: "",
            province = province ?: "",
            city = city ?: "",
            district = district ?: "",
            detailAddress = detailAddress ?: ""
        )
    }
}
