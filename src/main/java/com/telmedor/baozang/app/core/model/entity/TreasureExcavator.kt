package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 宝藏挖掘者
 */
@Serializable
data class TreasureExcavator(
    val fuxiId: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val createTime: String? = null,
)
