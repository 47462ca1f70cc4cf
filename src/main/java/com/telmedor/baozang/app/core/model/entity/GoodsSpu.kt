/*
 * Holds one product's serializable data, with a default for every field, and derives display
 * values from it. The images and description strings are parsed by hand into lists, and the stock
 * text comes from the summed stock of skuList.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 商品类型
 */
@Serializable
data class GoodsSpu(
    val id:Long=0,
    val title:String="",
    val thumb:String="",
    val primaryImage:String="",
    val images:String="[]",
    val description:String="[]",
    val business:String="",
    val categoryId:Int=0,
    val categoryName:String="",
    val saleWay:String="",
    var price:Float=0f,
    val soldQuantity:Int=0,
    val ownerId:String="",
    val isSupply:Int=0,
    val activityType:String="",
    val activityCondition:String="",
    val wt:Int=0,
    val attrList:List<GoodsAttr>? = emptyList(),
    val skuList:List<GoodsSku>? = emptyList(),
    val coupon:List<Coupon> = emptyList(),
    val comment:List<Comment> = emptyList(),
){

    //展示的图片列表
    fun imageList(): List<String> {
        if (images.startsWith("[") && images.endsWith("]")) { // 判断是否像是数组格式
            // 对字符串进行处理
            val cleanedString = images.removeSurrounding("[", "]") // 去除前后的方括号
            // For example, ["a.png", "b.png"] becomes a.png and b.png once each piece is trimmed
            // and its quotes are stripped.
            val elements = cleanedString.split(",").map { it.trim() } // 按逗号分割并去除空格
            // Filtering blanks means "[]" gives an empty list: removing the brackets leaves "",
            // and splitting that yields one empty string, which is dropped here.
            return elements.map{it.removeSurrounding("\"")}.filter{it.isNotBlank()} // 每个元素去除前后的引号
        } else {
            // 不是数组格式，返回一个空的列表
            return listOf()
        }
    }

    //展示的描述列表
    fun descriptionList(): List<String> {
        if (description.startsWith("[") && description.endsWith("]")) { // 判断是否像是数组格式
            // 对字符串进行处理
            val cleanedString = description.removeSurrounding("[", "]") // 去除前后的方括号
            // Parsed the same way as imageList.
            val elements = cleanedString.split(",").map { it.trim() } // 按逗号分割并去除空格
            return elements.map{it.removeSurrounding("\"")}.filter{it.isNotBlank()} // 每个元素去除前后的引号
        } else {
            // 不是数组格式，返回一个空的列表
            return listOf()
        }
    }

    // 总库存数量，所有sku的库存数量之和
    fun totalStockQuantity(): Int {
        var total = 0
        // A null or empty skuList leaves the total at 0.
        skuList?.forEach { sku ->
            total += sku.stockQuantity
        }
        return total
    }

    // 总库存数量的文字显示，如果库存数量小于等于0，显示“库存不足”，大于100显示“库存充足”，否则显示具体库存数量
    fun totalStockQuantityText(): String {
        val stockQuantity = totalStockQuantity()
        return when {
            // Stock of 0 or less, including a sum that comes out negative, shows the shortage
            // text.
            stockQuantity <= 0 -> "库存不足"
            // For example, 150 shows the ample-stock text, while 37 shows 库存37.
            stockQuantity > 100 -> "库存充足"
            else -> "库存${stockQuantity}"
        }
    }
}
