/*
 * Wraps coupon network calls as cold flows: each collection runs the data source call once on
 * Dispatchers.IO and emits its response.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.request.ReceiveCouponRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.coupon.CouponNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CouponRepository @Inject constructor(
    private val couponNetworkDataSource: CouponNetworkDataSource
) {
    /**
     * 分页获取用户优惠券
     */
    fun getUserCouponPage(params: PageRequest): Flow<NetworkResponse<List<Coupon>>> = flow {
        // Nothing is requested until the flow is collected, and collecting it again repeats the
        // request; exceptions from the call reach the collector.
        emit(couponNetworkDataSource.getUserCouponPage(params))
    }.flowOn(Dispatchers.IO)

    /**
     * 领取优惠券
     */
    fun receiveCoupon(request: ReceiveCouponRequest): Flow<NetworkResponse<String>> = flow {
        emit(couponNetworkDataSource.receiveCoupon(request))
    }.flowOn(Dispatchers.IO)
}
