package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 商品sku
 * @param spuId 主商品id
 * @param image 图片
 * @param attrValue 销售属性值组合
 * @param salePrice 销售价
 * @param purchasePrice 采购价
 * @param wholesalePrice 批发价
 * @param soldQuantity 已售量
 * @param stockQuantity 库存量
 * @param saleWay 销售方式
 * @param commissionRate 抽取佣金比例
 * @param attrValueList  销售属性列表
 */
@Serializable
data class GoodsSku(
        val id : Long = 0,
        val spuId : Long = 0,
        val image : String = "",
        var attrValue : String? = null,
        val salePrice : Float = 0f,
        val purchasePrice : Float = 0f,
        val wholesalePrice : Float = 0f,
        val soldQuantity : Int = 0,
        val stockQuantity : Int = 0,
        val saleWay : String = "",
        //抽取佣金
        val commissionRate : Float = 0f,
        //赠送积分
        val rewardPoints : Int = 0,
        val attrValueList : List<GoodsAttrValue> = emptyList(),
){
    /**
     * 获取完整属性名称，attrValue为空时由attrValueList拼接
     */
    fun fullAttrValue() : String {
        // Only a null attrValue falls back to the list; a non-null value, even an empty one, is
        // returned unchanged.
        return attrValue?: try{
            // Blank values are dropped so no empty segments appear, e.g. ["红色", "", "XL"] gives
            // "红色｜XL"; an empty list gives "".
            attrValueList.map { it.attrValue }.filter { it.isNotBlank() }.joinToString(separator = "｜")
        }catch (e : Exception){
            // Any failure is printed and yields "" instead of throwing.
            println("解析attrs失败: ${e.message}")
            ""
        }
    }


}
