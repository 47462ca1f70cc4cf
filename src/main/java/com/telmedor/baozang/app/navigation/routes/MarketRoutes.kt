package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * 市场路由
 */
object MarketRoutes {
    /** 优惠券页面 */
    @Serializable
    data object Coupon
}
