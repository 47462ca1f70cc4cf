/*
 * Holds one coupon as a kotlinx.serialization data class, with its condition handled by
 * ConditionSerializer.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from the input decode to zero, empty text or null
 * rather than failing.
 */
@Serializable
data class Coupon(
    val id: Long = 0L,
    val title: String = "",
    val description: String = "",
    val type: Int = 0,
    val amount: Float = 0.0F,
    val num: Int = 0,
    val receivedNum: Int = 0,
    val startTime: String? = null,
    val endTime: String? = null,
    val status: Int = 0,
    @Serializable(with = ConditionSerializer::class)
    val condition: Condition? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val useStatus: Int? = null
)
