/*
 * Holds order payment data as a kotlinx-serializable data class, with every property optional.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts absent keys; subject and payMode are var,
 * so they can change after construction, altering equality and hashing.
 */
@Serializable
data class PrepayInfo(
    val fuxiId: String? = null,

    /**
     * 订单号
     */
    val orderNo: String? = null,

    val code: String? = null,

    val openId: String? = null,

    /**
     * 总价
     */
    val amount: Int? = null,

    /**
     * 积分
     */
    val points: Int? = null,

    /**
     * 返点
     */
    val rate: Int? = null,

    /**
     * 主体
     */
    var subject: String? = null,

    /**
     * 描述
     */
    val description: String? = null,

    /**
     * 支付方式
     */
    var payMode: String? = null,

    /**
     * 业务线
     */
    val business: String? = null
)
