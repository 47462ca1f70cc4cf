/*
 * Holds per-status order counts decoded from serialized data, with one integer field for each
 * order status.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field reads the key given in its SerialName, and any key missing from the input leaves that
 * count at zero.
 */
@Serializable
data class OrderStatusCount(

    @SerialName("待付款")
    val pendingPayment: Int = 0,

    @SerialName("待发货")
    val pendingDelivery: Int = 0,

    @SerialName("待收货")
    val pendingReceipt: Int = 0,

    @SerialName("待评价")
    val pendingReview: Int = 0,

    @SerialName("退款中")
    val refunding: Int = 0,

    @SerialName("已退款")
    val refunded: Int = 0,
)
