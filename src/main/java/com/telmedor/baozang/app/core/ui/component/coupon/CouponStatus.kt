package com.telmedor.baozang.app.core.ui.component.coupon

/**
 * 优惠券状态
 */
internal enum class CouponStatus {
    /**
     * 可用
     */
    AVAILABLE,

    /**
     * 已选中
     */
    SELECTED,

    /**
     * 已使用
     */
    USED,

    /**
     * 已过期
     */
    EXPIRED,

    /**
     * 未达到使用门槛
     */
    INSUFFICIENT,
}
