/*
 * Describes the order endpoints as Retrofit suspend functions, so each call runs from a coroutine
 * and suspends until the server replies. Every method sends an HTTP POST and wraps its decoded
 * result in NetworkResponse, even reads such as list, detail and status count. Most calls name an
 * order through the shared OrderInfoRequest body, while creation sends a whole OrderCombine and
 * the list and detail calls return OrderCombine too. The interface itself puts no order on
 * creating, paying, confirming, refunding or deleting.
 */
package com.telmedor.baozang.app.core.network.service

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
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderService {
    // 创建订单
    @POST("/api/order/add")
    suspend fun createOrder(@Body params: OrderCombine): NetworkResponse<CreateOrderResponse>

    // 支付宝支付
    @POST("/api/pay/aliPrepay")
    suspend fun alipayPrepay(@Body params: PrepayInfo): NetworkResponse<PrepayResult>

    // 获取订单列表
    @POST("/api/order/list")
    suspend fun getOrderList(@Body params: OrderListRequest): NetworkResponse<List<OrderCombine>>

    // 获取订单信息
    @POST("/api/order/detail")
    suspend fun getOrderInfo(@Body params: OrderInfoRequest): NetworkResponse<OrderCombine>

    // 获取订单供货信息
    @POST("/api/order/confirm/supplyInfo")
    suspend fun getOrderSupplyInfo(@Body params: OrderInfoRequest): NetworkResponse<OrderSupplyInfo>

    // 更新订单信息
    @POST("/api/order/update")
    suspend fun updateOrder(@Body params: Any?): NetworkResponse<Any?>

    // 获取物流信息
    @POST("/api/order/logistics")
    suspend fun getOrderLogistics(@Body params: OrderInfoRequest): NetworkResponse<Logistics>

    // 确认收货
    @POST("/api/order/confirm")
    suspend fun confirmReceive(@Body params: OrderInfoRequest): NetworkResponse<String>

    // 取消订单
    @POST("/api/order/close")
    suspend fun cancelOrder(@Body params: OrderInfoRequest): NetworkResponse<String>

    // 退款
    @POST("/api/order/refund")
    suspend fun refundOrder(@Body params: OrderInfoRequest): NetworkResponse<Boolean>

    // 删除订单
    @POST("/api/order/delete")
    suspend fun deleteOrder(@Body params: OrderInfoRequest): NetworkResponse<String>

    // 获取用户订单数量
    @POST("/api/order/status/count")
    suspend fun getUserOrderCount(): NetworkResponse<OrderStatusCount>
}
