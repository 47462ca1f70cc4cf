package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 有限期实体
 */
@Serializable
data class SupplyTenure(
    val id: Long?,

    val fuxiId: String?,

    val years: Int?,

    val startTime: String?
)
