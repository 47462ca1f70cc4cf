package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 轮播图
 */
@Serializable
data class Banner(
    val id: Long = 0,
    val title: String = "",
    val image: String = "",
    // 点击跳转的链接
    val link: String = "",
)
