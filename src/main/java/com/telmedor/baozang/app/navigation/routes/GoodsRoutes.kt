/*
 * Serializable routes for the goods feature. The objects need no arguments, and the properties of
 * the data classes become route arguments, such as the spuId of Detail and Comment.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object GoodsRoutes {
    @Serializable
    data object Mall

    @Serializable
    data object Category

    @Serializable
    data object Search

    /**
     * FootprintViewModel opens this with a footprint's spuId.
     */
    @Serializable
    data class Detail(
        val spuId: Long,
    )

    @Serializable
    data class Comment(
        val spuId: Long,
    )

    /**
     * 商品列表：按分类、限时抢购、推荐或满减金额（优惠券可用商品）筛选，全部参数都有默认值
     */
    @Serializable
    data class GoodsCategory(
        val categoryId: Long = 0L,
        val isFlashSale: Boolean = false,
        val isRecommend: Boolean = false,
        val source: String? = null,
        val fullAmount: String? = null,
    )
}
