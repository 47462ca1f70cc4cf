/*
 * Declares the coupon network calls: claiming a coupon, and reading the user's coupons either one
 * page at a time or as a whole list.
 */
package com.telmedor.baozang.app.core.network.datasource.coupon

import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.request.ReceiveCouponRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

interface CouponNetworkDataSource {

    suspend fun receiveCoupon(request: ReceiveCouponRequest): NetworkResponse<String>

    suspend fun getUserCouponPage(params: PageRequest): NetworkResponse<List<Coupon>>

    /**
     * params is typed as Any, so no request shape is enforced here.
     */
    suspend fun getUserCouponList(params: Any): NetworkResponse<List<Coupon>>
}
