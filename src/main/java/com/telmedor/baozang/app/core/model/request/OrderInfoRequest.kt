package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * 订单详情/操作请求
 */
@Serializable
data class OrderInfoRequest(
    // 用户id
    val userId: String? = null,
    // 订单号
    val ocnum: String? = null,
    // 礼品/宝藏订单号
    val onum: String? = null,
    val status: Int? = null,
    // 退款原因
    val reason: String? = null,
)
