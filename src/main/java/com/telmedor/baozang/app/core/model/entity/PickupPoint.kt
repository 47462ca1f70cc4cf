package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 自提点
 */
@Serializable
data class PickupPoint(
    val id: Long? = null,
    val name: String? = null,
    val phone: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val detailAddress: String? = null,
)
