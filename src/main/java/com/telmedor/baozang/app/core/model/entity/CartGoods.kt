/*
 * Holds one cart line item as a serializable record, turns its JSON attrs text into a display
 * label, and groups line items by spuId into Cart entries.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 购物车商品信息
 */
@Serializable
data class CartGoods(
    var cartId: Long = 0, //购物车Id
    var spuId: Long = 0, //商品Id
    var skuId: Long = 0, //商品sku
    var attrs: String = "",
    var title: String = "",
    var primaryImage: String = "",
    var image: String = "",
    var salePrice: Float = 0f, // 商品实际售价
    var quantity: Int = 0, //购买数量
    var stockQuantity: Int = 0, // 库存
    var business: String = "", //行业选择
    var isOrder: Int = 0,//是否预售
    var isSelected: Int = 0,//是否选中
    var fuxiId: String = "",
    var reducePrice: Float = 0f,//省的金额

    ) {
    /**
     * Decodes attrs as a JSON array of objects and joins the non-blank attrValue fields with a
     * full-width bar, so [{"attrValue":"Red"},{"attrValue":""}] gives "Red".
     */
    fun attrValue(): String {
        @Serializable
        data class AttrItem(
            val attrValue: String = ""
        )

        return try {
            /**
             * ignoreUnknownKeys lets each item carry extra fields without failing the decode.
             */
            val json = Json { ignoreUnknownKeys = true }
            val list = json.decodeFromString<List<AttrItem>>(attrs)
            list.map { it.attrValue } // 只提取 attrValue
                .filter { it.isNotBlank() }             // 过滤空值
                .joinToString(separator = "｜")         // 用"｜"连接
        } catch (e: Exception) {
            // Any decode failure is printed and yields an empty label.
            println("解析attrs失败: ${e.message}")
            ""
        }
    }
}

/**
 * Groups keep first-seen spuId order, and each Cart takes its title from the group's first item.
 */
fun List<CartGoods>.groupBySpu(): List<Cart> = groupBy { it.spuId }.map { (spuId, skus) ->
    Cart(spuId, skus.firstOrNull()?.title ?: "", skus)
}
