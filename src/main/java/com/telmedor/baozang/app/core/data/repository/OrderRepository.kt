/*
 * Wraps each order call on the injected network data source in a cold single-value Flow that runs
 * on the IO dispatcher. Nothing is sent until a caller collects the returned Flow, and each new
 * collection repeats the network call. The repository keeps no state beyond the data source, so
 * calls need no particular order.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.model.entity.PrepayInfo
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.network.datasource.order.OrderNetworkDataSource

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The framework builds this through the annotated constructor, and the data source is its only
 * dependency.
 */
class OrderRepository @Inject constructor(
    private val orderNetworkDataSource: OrderNetworkDataSource,
){
    fun alipayPrepay(params: PrepayInfo) = flow {
        emit(orderNetworkDataSource.alipayPrepay(params))
    }.flowOn(Dispatchers.IO)

    fun refundOrder(params: OrderInfoRequest) = flow {
        emit(orderNetworkDataSource.refundOrder(params))
    }.flowOn(Dispatchers.IO)

    fun getOrderList(
        params: OrderListRequest,
    ) = flow {
        emit(orderNetworkDataSource.getOrderList(params))
    }.flowOn(Dispatchers.IO)

    fun createOrder(
        params: OrderCombine,
    ) = flow {
        emit(orderNetworkDataSource.createOrder(params))
    }.flowOn(Dispatchers.IO)

    fun cancelOrder(
        params: OrderInfoRequest,
    ) = flow {
        emit(orderNetworkDataSource.cancelOrder(params))
    }.flowOn(Dispatchers.IO)

    fun deleteOrder(
        params: OrderInfoRequest,
    ) = flow {
        emit(orderNetworkDataSource.deleteOrder(params))
    }.flowOn(Dispatchers.IO)

    fun confirmReceive(
        params: OrderInfoRequest,
    ) = flow {
        emit(orderNetworkDataSource.confirmReceive(params))
    }.flowOn(Dispatchers.IO)

    fun getUserOrderCount(

    ) = flow {
        // This call passes no arguments to the data source.
        emit(orderNetworkDataSource.getUserOrderCount())
    }.flowOn(Dispatchers.IO)

    fun getOrderLogistics(
        params: OrderInfoRequest,
    ) = flow {
        emit(orderNetworkDataSource.getOrderLogistics(params))
    }.flowOn(Dispatchers.IO)

    fun getOrderInfo(
        params: OrderInfoRequest,
    ) = flow {
        emit(orderNetworkDataSource.getOrderInfo(params))
    }.flowOn(Dispatchers.IO)

    fun getOrderSupplyInfo(
        params: OrderInfoRequest,
    ) = flow {
        // One value is emitted per collection, and nothing is cached between collections.
        emit(orderNetworkDataSource.getOrderSupplyInfo(params))
    }.flowOn(Dispatchers.IO)
}
