package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 好友申请实体
 */
@Serializable
data class FriendRequest(
    val id: Long = 0L,                  // ID
    val fromId: String = "",            // 申请人ID
    val fromName: String = "",          // 申请人昵称
    val fromAvatar: String = "",        // 申请人头像
    val toId: String = "",              // 被申请人ID
    val message: String = "",           // 申请留言
    val source: Int = 0,                // 来源
    val status: Int = 0,                // 状态
    val handleTimestamp: Long = 0L,     // 处理时间戳
    val createTimestamp: Long = 0L,     // 创建时间戳
    val updateTimestamp: Long = 0L      // 更新时间戳
)
