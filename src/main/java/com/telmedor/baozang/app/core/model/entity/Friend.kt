package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 好友，status 为好友关系
 */
@Serializable
data class Friend(
    val friendId: String = "",
    val friendName: String = "",
    val friendAvatar: String = "",
    val status: Int = 0,
)
