package com.telmedor.baozang.app.core.ui.component.coupon

/**
 * 优惠券卡片显示模式
 */
enum class CouponCardMode {
    /**
     * 领券模式
     */
    RECEIVE,
    /**
     * 选券模式
     */
    SELECT,
    /**
     * 查看模式
     */
    VIEW,
}
