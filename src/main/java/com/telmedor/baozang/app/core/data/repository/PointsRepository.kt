/*
 * Wraps each points and exchange-goods call of the network data source in a cold Flow that emits a
 * single NetworkResponse and then completes. Every method has the same shape: the flow builder
 * calls the data source only when the flow is collected, and flowOn(Dispatchers.IO) runs that call
 * on the IO dispatcher instead of the collector's own. Nothing is cached or shared between calls,
 * so each collection sends a fresh request.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Points
import com.telmedor.baozang.app.core.model.entity.PointsAmount
import com.telmedor.baozang.app.core.model.entity.PointsExchangeGoods
import com.telmedor.baozang.app.core.model.entity.PointsExchangeOrder
import com.telmedor.baozang.app.core.model.request.AmountListRequest
import com.telmedor.baozang.app.core.model.request.InfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.request.PointsInfoRequest
import com.telmedor.baozang.app.core.model.request.PointsTransferRequest
import com.telmedor.baozang.app.core.model.request.ReceiveExchangeGoodsRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.model.response.PointsInfoResponse
import com.telmedor.baozang.app.core.network.datasource.points.PointsNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The data source is the only dependency, supplied by constructor injection, and the class keeps
 * no state of its own.
 */
class PointsRepository @Inject constructor(
    private val pointsNetworkDataSource: PointsNetworkDataSource
) {
    /**
     * Exceptions thrown by the data source are not caught here, so they reach the collector
     * through the flow.
     */
    fun getPointsAmountList(params: AmountListRequest): Flow<NetworkResponse<List<PointsAmount>>> = flow {
        emit(pointsNetworkDataSource.getPointsAmountList(params))
    }.flowOn(Dispatchers.IO)

    fun getPointsInfo(params: PointsInfoRequest): Flow<NetworkResponse<Points>> = flow {
        emit(pointsNetworkDataSource.getPointsInfo(params))
    }.flowOn(Dispatchers.IO)

    /**
     * Takes the same PointsInfoRequest as getPointsInfo but yields a PointsInfoResponse rather
     * than Points.
     */
    fun receivePoints(params: PointsInfoRequest): Flow<NetworkResponse<PointsInfoResponse>> = flow {
        emit(pointsNetworkDataSource.receivePoints(params))
    }.flowOn(Dispatchers.IO)


    fun getExchangeGoodsList(params: PageRequest): Flow<NetworkResponse<List<PointsExchangeGoods>>> = flow {
        emit(pointsNetworkDataSource.getExchangeGoodsList(params))
    }.flowOn(Dispatchers.IO)

    fun getExchangeGoodsDetail(params: InfoRequest): Flow<NetworkResponse<PointsExchangeGoods>> = flow {
        emit(pointsNetworkDataSource.getExchangeGoodsDetail(params))
    }.flowOn(Dispatchers.IO)

    fun getExchangeOrderList(params: OrderListRequest): Flow<NetworkResponse<List<PointsExchangeOrder>>> = flow {
        emit(pointsNetworkDataSource.getExchangeOrderList(params))
    }.flowOn(Dispatchers.IO)

    /**
     * Because the flow is cold, collecting it twice sends the exchange request twice.
     */
    fun exchangeGoods(params: ReceiveExchangeGoodsRequest): Flow<NetworkResponse<PointsExchangeOrder>> = flow {
        emit(pointsNetworkDataSource.exchangeGoods(params))
    }.flowOn(Dispatchers.IO)


    /**
     * Yields the same PointsInfoResponse type as receivePoints.
     */
    fun transferPoints(params: PointsTransferRequest): Flow<NetworkResponse<PointsInfoResponse>> = flow {
        emit(pointsNetworkDataSource.transferPoints(params))
    }.flowOn(Dispatchers.IO)

}
