package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 分销帮手邀请通知
 */
@Serializable
data class HelperNotice(
    val id: Long? = null,
    val senderId: String? = null,
    val senderName: String? = null,
    val receiverId: String? = null,
    val createTime: String? = null,
)
