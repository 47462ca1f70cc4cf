/*
 * Holds one points-exchange goods record for kotlinx.serialization, with a default for every field
 * so absent keys still decode. The images and description strings are turned into lists by two
 * helpers that use the same bracket-strip-and-split parsing.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 积分兑换商品
 */
@Serializable
data class PointsExchangeGoods(
    val id: Long = 0L,              // 商品ID
    val status: Int = 2,            // 上架状态
    val spuId: Long = 0L,           // 商品ID
    val skuId: Long = 0L,           // 商品SKU
    val attrValue: String = "",     // 规格
    val points: Int = 0,            // 积分价格
    val marketPrice: Float = 0F,    // 原价
    val stockQuantity: Int = 0,     // 库存
    val title: String = "",         // 商品标题
    val thumb: String? = null,      // 商品缩略图
    val primaryImage: String? = null, // 商品主图
    val images: String = "[]",      // 商品图片 JSON 数组
    val description: String = "[]", // 商品描述，JSON 数组
    val business: String = "",      // 商家
    val createrId: String? = null,  // 创建者ID
    val ownerId: String? = null,    // 所属用户ID
    val wt: Int = 0                 // 权重
) {
    /**
     * 是否有库存
     */
    val inStock: Boolean
        get() = stockQuantity > 0
    
    /**
     * 获取图片列表
     */
    fun imageList(): List<String> {
        // Only a bracketed string is parsed, e.g. "[\"a.png\", \"b.png\"]" gives [a.png, b.png];
        // "[]" leaves one empty piece, which the blank filter drops.
        return if (images.startsWith("[") && images.endsWith("]")) {
            // Pieces are cut at each comma and trimmed, and a pair of surrounding quotes is
            // removed.
            images.removeSurrounding("[", "]")
                .split(",")
                .map { it.trim().removeSurrounding("\"") }
                .filter { it.isNotBlank() }
        } else {
            // Any other shape, including an empty string, yields an empty list instead of failing.
            emptyList()
        }
    }
    
    /**
     * 获取描述列表
     */
    fun descriptionList(): List<String> {
        // Same parsing as imageList, applied to the description text.
        return if (description.startsWith("[") && description.endsWith("]")) {
            description.removeSurrounding("[", "]")
                .split(",")
                .map { it.trim().removeSurrounding("\"") }
                .filter { it.isNotBlank() }
        } else {
            emptyList()
        }
    }
}
