package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 订单补充信息
 */
@Serializable
data class OrderSupplyInfo(
    var fuxiId: String? = null,
    val defaultAddress: Address? = null,// 默认地址
    val userCoupon: List<Coupon>? = emptyList(),           // 用户优惠券
)
