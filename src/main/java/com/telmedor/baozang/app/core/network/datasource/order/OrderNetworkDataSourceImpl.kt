/*
 * Implements the order contract as a thin pass-through. Each of the twelve methods calls the
 * OrderService method of the same name, passes its argument unchanged where it has one, and
 * returns that NetworkResponse directly. This layer holds no state and does no mapping or error
 * handling, so a change to a request or response shape belongs in the model types or the service.
 * Instances are built through the injected constructor.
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
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.OrderService

import javax.inject.Inject

/**
 * 订单模块
 */
class OrderNetworkDataSourceImpl @Inject constructor(
    private val orderService: OrderService
) : BaseNetworkDataSource(), OrderNetworkDataSource {

    /**
     * The PrepayInfo goes straight to the service, and the PrepayResult that comes back reaches
     * the caller without inspection.
     */
    override suspend fun alipayPrepay(params: PrepayInfo): NetworkResponse<PrepayResult> {
        return orderService.alipayPrepay(params)
    }


    /**
     * The untyped argument passes through as is, so the service's own signature decides what it
     * accepts.
     */
    override suspend fun updateOrder(params: Any): NetworkResponse<Any?> {
        return orderService.updateOrder(params)
    }

    /**
     * A refund is requested with the same OrderInfoRequest type that cancel, delete and the detail
     * lookups use.
     */
    override suspend fun refundOrder(params: OrderInfoRequest): NetworkResponse<Boolean> {
        return orderService.refundOrder(params)
    }

    /**
     * Paging and filtering come entirely from the OrderListRequest, because this method adds
     * nothing to it.
     */
    override suspend fun getOrderList(params: OrderListRequest): NetworkResponse<List<OrderCombine>> {
        return orderService.getOrderList(params)
    }

    /**
     * The whole OrderCombine is forwarded. Fields that should not be sent must be cleared by the
     * caller before this call.
     */
    override suspend fun createOrder(params: OrderCombine): NetworkResponse<CreateOrderResponse> {
        return orderService.createOrder(params)
    }

    override suspend fun cancelOrder(params: OrderInfoRequest): NetworkResponse<String> {
        return orderService.cancelOrder(params)
    }

    override suspend fun deleteOrder(params: OrderInfoRequest): NetworkResponse<String> {
        return orderService.deleteOrder(params)
    }

    override suspend fun confirmReceive(params: OrderInfoRequest): NetworkResponse<String> {
        return orderService.confirmReceive(params)
    }

    /**
     * No argument is passed, so the service alone decides which user's counts are returned.
     */
    override suspend fun getUserOrderCount(): NetworkResponse<OrderStatusCount> {
        return orderService.getUserOrderCount()
    }

    override suspend fun getOrderLogistics(params: OrderInfoRequest): NetworkResponse<Logistics> {
        return orderService.getOrderLogistics(params)
    }

    /**
     * Returns the same OrderCombine type that the list call yields, so detail and list screens can
     * share one model.
     */
    override suspend fun getOrderInfo(params: OrderInfoRequest): NetworkResponse<OrderCombine> {
        return orderService.getOrderInfo(params)
    }

    override suspend fun getOrderSupplyInfo(params: OrderInfoRequest): NetworkResponse<OrderSupplyInfo> {
        return orderService.getOrderSupplyInfo(params)
    }
}
