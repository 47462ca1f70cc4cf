package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 商品浏览足迹
 */
@Serializable
data class Footprint(
    val goodsSpuId: Long = 0,
    val goodsTitle: String = "",
    val goodsSubtitle: String? = null,
    val goodsPrimaryImage: String = "",
    val goodsSellingPrice: Float = 0f,
    val goodsSoldNum: Int = 0,
    // 浏览时间（毫秒）
    val createTime: Long = 0,
)
