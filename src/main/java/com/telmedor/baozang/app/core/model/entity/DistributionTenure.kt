package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 分销有限期实体
 */
@Serializable
data class DistributionTenure(
    val id: Long? = null,
    val fuxiId: String? = null,
    val years: Int? = null,
    val startTime: String? = null,
    // 客户年限
    val customerYears: Int? = null,
)
