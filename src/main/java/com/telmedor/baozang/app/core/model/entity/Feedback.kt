package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 意见反馈，status 为 1 表示已处理
 */
@Serializable
data class Feedback(
    val id: Long = 0,
    val userId: String = "",
    val type: Int = 0,
    val content: String = "",
    val images: List<String>? = null,
    val status: Int = 0,
    // 客服回复
    val remark: String? = null,
    val createTime: String? = null,
)
