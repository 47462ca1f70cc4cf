/*
 * Serializable route types for the order screens, where each data class carries its screen's
 * arguments and any field with a default can be left out when the route is built.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * 订单路由
 */
object OrderRoutes {

    @Serializable
    data class List(
        val tab: String? = null  // 可选的Tab参数
    )

    @Serializable
    data class Detail(
        val ocnum: String
    )

    /**
     * Confirm takes no order number, and isRob falls back to false when it is omitted.
     */
    @Serializable
    data class Confirm(
        val isRob: Boolean = false
    )

    @Serializable
    data class Pay(
        val ocnum: String,
        val amount: Float,
        val from: String? = null // 来源路由标识
    )

    @Serializable
    data class Refund(
        val ocnum: String
    )

    @Serializable
    data class Comment(
        val ocnum: String,
        val goodsId: Long
    )
}
