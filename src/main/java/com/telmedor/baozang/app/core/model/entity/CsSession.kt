package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 客服会话
 */
@Serializable
data class CsSession(
    val id: Long = 0,
    val userId: String = "",
    val status: Int = 0,
    val createTime: String? = null,
)
