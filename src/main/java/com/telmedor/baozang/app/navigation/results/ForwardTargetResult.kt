package com.telmedor.baozang.app.navigation.results

import kotlinx.serialization.Serializable

/**
 * 转发目标结果数据
 */
@Serializable
data class ForwardTargetResult(
    val friendId: String,
    val friendName: String,
    val friendAvatar: String,
    val friendRelation: Int
)
