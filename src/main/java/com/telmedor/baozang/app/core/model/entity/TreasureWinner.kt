package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 宝藏中奖者
 */
@Serializable
data class TreasureWinner(
    val fuxiId: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val createTime: String? = null,
)
