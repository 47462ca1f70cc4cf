/*
 * Declares Retrofit suspend POSTs for gift orders: a list filtered by OrderListRequest and one
 * order's detail selected by OrderInfoRequest, both parsed as GiftOrder.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface GiftOrderService {

    @POST("/api/gift/order/list")
    suspend fun getOrderList(@Body params: OrderListRequest): NetworkResponse<List<GiftOrder>>

    @POST("/api/gift/order/detail")
    suspend fun getOrderInfo(@Body params: OrderInfoRequest): NetworkResponse<GiftOrder>
    
}
