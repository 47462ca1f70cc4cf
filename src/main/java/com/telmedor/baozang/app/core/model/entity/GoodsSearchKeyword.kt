package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 商品搜索关键词。
 */
@Serializable
data class GoodsSearchKeyword(
    val id: Long = 0L,
    val name: String = "",
    val sortNum: Int = 0,
    val createTime: String? = null,
    val updateTime: String? = null
)
