/*
 * Serializable order record combining product, price, status, recipient-address and owner fields,
 * with defaults so absent JSON keys still decode. attrValue turns the JSON attrs text into one
 * display label, and address copies the recipient fields into an Address.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class TreasureOrder(
    val id: Long = 0,                 // 宝藏ID
    val onum: String = "",           // 订单编号
    val tcode: String = "",           // 提货码
    val spuId: Long = 0,              // SPU ID
    val skuId: Long = 0,              // SKU ID
    val attrs: String? = null,      // SKU属性值
    val title: String? = null,        // 商品名称
    val primaryImage: String? = null, // 商品主图
    val image: String? = null,        // 商品图片
    val salePrice: Float = 0F,        // 售价
    val quantity: Int = 0,            // 销售数量
    val status: Int = 0,              // 状态
    val business: String? = null,     // 所属商家
    val receiveMode: String? = null,  // 收货方式

    var name: String? = null,        // 订单收货人名称
    var phone: String? = null,       // 订单收货人手机号
    var province: String? = null,     // 省份
    var city:String? = null,          // 城市
    var district: String? = null,     // 区县
    var detailAddress: String? = null,  // 详细地址
    var waybillId: String? = null,   // 物流单号
    var deliveryTime: String? = null, // 送货时间
    var createTime: String? = null,          // 创建时间

    val fuxiId: String? = null,          // 主人福犀ID
    var ownerId: String? = null,          // 主人ID

) {
    /**
     * Expects attrs as a JSON array of objects; for example
     * [{"attrValue":"Red"},{"attrValue":""},{"attrValue":"L"}] yields "Red｜L", since blank values
     * are dropped and the rest are joined with a full-width bar.
     */
    fun attrValue(): String {
        @Serializable
        data class AttrItem(val attrValue: String = "")

        return try {
            /**
             * ignoreUnknownKeys lets each item carry extra keys without failing the decode.
             */
            val json = Json { ignoreUnknownKeys = true }
            /**
             * A null attrs is decoded as empty text, which ends in the catch branch.
             */
            json.decodeFromString<List<AttrItem>>(attrs ?: "")
                .map { it.attrValue }
                .filter { it.isNotBlank() }
                .joinToString("｜")
        } catch (e: Exception) {
            // Any decoding failure is printed and turned into an empty label, so callers get no
            // exception.
            println("解析attrs失败: ${e.message}")
            ""
        }
    }

    /**
     * Null recipient fields become empty strings, giving Address non-null values taken from the
     * current mutable fields.
     */
    fun address() =
        Address(name = name ?: "",
            phone = phone ?: "",
            province = province ?: "",
            city = city ?: "",
            district = district ?: "",
            detailAddress = detailAddress ?: "")
}
