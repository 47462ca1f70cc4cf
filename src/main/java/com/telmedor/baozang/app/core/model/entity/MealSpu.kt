/*
 * Serializable meal SPU carrying product, shop, activity and optional SKU data, with two helpers
 * that turn the bracket-wrapped text fields images and description into string lists.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 餐品spu
 */
@Serializable
data class MealSpu(
    val id: Long = 0,
    val title: String = "",
    val thumb: String = "",
    val primaryImage: String = "",
    val images: String = "[]",
    val description: String = "[]",
    val business: String = "",
    val saleWay: String = "",
    var price: Float = 0F,
    val soldQuantity: Int = 0,
    // 关联商家信息
    val shopId: Long = 0,
    // 活动类型
    val activityType: String = "",
    // 活动条件
    val activityCondition: String = "",
    // 商品sku集合
    val skuList: List<MealSku>? = null
) {

    /**
     * Strips the outer brackets, splits on commas, trims and unquotes each item, then drops
     * blanks; ["a.png", "b.png"] gives a.png and b.png.
     */
    fun imageList(): List<String> {
        return if (images.startsWith("[") && images.endsWith("]")) {
            images.removeSurrounding("[", "]")
                .split(",")
                .map { it.trim() }
                .map { it.removeSurrounding("\"") }
                .filter { it.isNotBlank() }
        } else {
            // Text not wrapped in brackets, including an empty string, gives an empty list.
            emptyList()
        }
    }

    /**
     * Parses description the same way; the default "[]" gives an empty list.
     */
    fun descriptionList(): List<String> {
        return if (description.startsWith("[") && description.endsWith("]")) {
            description.removeSurrounding("[", "]")
                .split(",")
                .map { it.trim() }
                .map { it.removeSurrounding("\"") }
                .filter { it.isNotBlank() }
        } else {
            emptyList()

        }
    }
}
