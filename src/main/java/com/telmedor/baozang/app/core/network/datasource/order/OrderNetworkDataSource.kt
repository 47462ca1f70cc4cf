/*
 * Declares the order-related remote calls as suspending functions that each return a
 * NetworkResponse. Most calls that act on one existing order take an OrderInfoRequest. Listing
 * takes an OrderListRequest, creation sends a whole OrderCombine, payment preparation takes
 * PrepayInfo, and getUserOrderCount takes no input.
 */
package com.telmedor.baozang.app.core.network.datasource.order

import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.model.entity.OrderStatusCount
import com.telmedor.baozang.app.core.model.entity.OrderSupplyInfo
import com.telmedor.baozang.app.core.model.entity.PrepayInfo
import com.telmedor.baozang.app.core.model.entity.PrepayResult
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.response.CreateOrderResponse
import com.telmedor.baozang.app.core.model.response.NetworkResponse

interface OrderNetworkDataSource {

    suspend fun alipayPrepay(params: PrepayInfo): NetworkResponse<PrepayResult>

    /**
     * Accepts Any and returns Any?, so neither the request shape nor the reply is checked at
     * compile time. Callers must cast the result and handle null themselves.
     */
    suspend fun updateOrder(params: Any): NetworkResponse<Any?>

    /**
     * Refunding yields a Boolean payload, while cancel, delete and confirmReceive each yield a
     * String.
     */
    suspend fun refundOrder(params: OrderInfoRequest): NetworkResponse<Boolean>

    suspend fun getOrderList(params: OrderListRequest): NetworkResponse<List<OrderCombine>>

    /**
     * Sends an OrderCombine, the same type returned by getOrderList and getOrderInfo, but receives
     * a CreateOrderResponse rather than the order itself.
     */
    suspend fun createOrder(params: OrderCombine): NetworkResponse<CreateOrderResponse>

    suspend fun cancelOrder(params: OrderInfoRequest): NetworkResponse<String>

    suspend fun deleteOrder(params: OrderInfoRequest): NetworkResponse<String>

    suspend fun confirmReceive(params: OrderInfoRequest): NetworkResponse<String>

    /**
     * The only call in this contract with no parameters.
     */
    suspend fun getUserOrderCount(): NetworkResponse<OrderStatusCount>

    suspend fun getOrderLogistics(params: OrderInfoRequest): NetworkResponse<Logistics>

    suspend fun getOrderInfo(params: OrderInfoRequest): NetworkResponse<OrderCombine>

    suspend fun getOrderSupplyInfo(params: OrderInfoRequest): NetworkResponse<OrderSupplyInfo>

}
