/*
 * Serializable request body that carries only the ID of the coupon to receive.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ReceiveCouponRequest(
    val couponId: Long
)
