/*
 * Declares Retrofit suspend POSTs for user coupons: a paged list, an unpaged list and claiming a
 * coupon.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.request.ReceiveCouponRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 优惠券
 */
interface CouponService {
    @POST("market/coupon/user/page")
    suspend fun getUserCouponPage(@Body params: PageRequest): NetworkResponse<List<Coupon>>

    /**
     * The body is typed Any, so the caller picks its shape and the configured converter serializes
     * whatever object is passed.
     */
    @POST("market/coupon/user/list")
    suspend fun getUserCouponList(@Body params: Any): NetworkResponse<List<Coupon>>

    @POST("market/coupon/user/receive")
    suspend fun receiveCoupon(@Body request: ReceiveCouponRequest): NetworkResponse<String>
}
