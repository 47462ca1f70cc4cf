package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * 客服消息分页请求
 */
@Serializable
data class MessagePageRequest(
    val sessionId: Long? = null,
    val pageNum: Int = 1,
    val pageSize: Int = 20,
)
