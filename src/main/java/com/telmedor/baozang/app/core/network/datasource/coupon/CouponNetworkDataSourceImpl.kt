/*
 * Implements the coupon data source by delegating each call to the injected CouponService. It
 * returns that NetworkResponse as is and adds no mapping or error handling of its own.
 */
package com.telmedor.baozang.app.core.network.datasource.coupon

import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.request.ReceiveCouponRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.CouponService
import javax.inject.Inject

class CouponNetworkDataSourceImpl @Inject constructor(
    private val couponService: CouponService
) : BaseNetworkDataSource(), CouponNetworkDataSource {

    /**
     * The response carries a String payload, not a Coupon.
     */
    override suspend fun receiveCoupon(request: ReceiveCouponRequest): NetworkResponse<String> =
        couponService.receiveCoupon(request)

    override suspend fun getUserCouponPage(params: PageRequest): NetworkResponse<List<Coupon>> =
        couponService.getUserCouponPage(params)

    /**
     * Whatever object is passed reaches the service unchanged, and how it is sent depends on the
     * service declaration.
     */
    override suspend fun getUserCouponList(params: Any): NetworkResponse<List<Coupon>> =
        couponService.getUserCouponList(params)

}
