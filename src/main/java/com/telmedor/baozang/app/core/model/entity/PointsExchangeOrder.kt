package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 积分兑换记录
 */
@Serializable
data class PointsExchangeOrder(
    val id: Long = 0,
    val onum: String? = null,
    // 收货人
    val name: String = "",
    val phone: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val detailAddress: String = "",
    val image: String = "",
    val points: Long = 0,
    val status: Int = 0,
    val createTime: String = "",
    // 运单号
    val waybillId: String? = null,
)
