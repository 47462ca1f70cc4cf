/*
 * Implements the points contract by forwarding each of its eight methods to the PointsService
 * method of the same name. The argument is passed unchanged and that NetworkResponse is returned
 * directly. The class keeps no state and does no mapping or error handling, so it adds no
 * behaviour beyond delegation.
 */
package com.telmedor.baozang.app.core.network.datasource.points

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
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.PointsService

import javax.inject.Inject

/**
 * 积分模块
 */
class PointsNetworkDataSourceImpl @Inject constructor(
    private val pointsService: PointsService
) : BaseNetworkDataSource(), PointsNetworkDataSource {

    /**
     * The AmountListRequest is forwarded as is, so any paging or filter values must already be set
     * by the caller.
     */
    override suspend fun getPointsAmountList(params: AmountListRequest): NetworkResponse<List<PointsAmount>> {
        return pointsService.getPointsAmountList(params)
    }

    /**
     * The Points entity is returned without local adjustment.
     */
    override suspend fun getPointsInfo(params: PointsInfoRequest): NetworkResponse<Points> {
        return pointsService.getPointsInfo(params)
    }

    /**
     * Receipt uses the same request type as getPointsInfo, but the service returns a
     * PointsInfoResponse here.
     */
    override suspend fun receivePoints(params: PointsInfoRequest): NetworkResponse<PointsInfoResponse> {
        return pointsService.receivePoints(params)
    }

    override suspend fun getExchangeGoodsList(params: PageRequest): NetworkResponse<List<PointsExchangeGoods>> {
        return pointsService.getExchangeGoodsList(params)
    }

    /**
     * The generic InfoRequest identifies the goods item, and nothing here checks that it refers to
     * exchange goods.
     */
    override suspend fun getExchangeGoodsDetail(params: InfoRequest): NetworkResponse<PointsExchangeGoods> {
        return pointsService.getExchangeGoodsDetail(params)
    }

    override suspend fun getExchangeOrderList(params: OrderListRequest): NetworkResponse<List<PointsExchangeOrder>> {
        return pointsService.getExchangeOrderList(params)
    }

    /**
     * Placing an exchange goes straight to the service. Whether it succeeded must be read from the
     * returned NetworkResponse.
     */
    override suspend fun exchangeGoods(params: ReceiveExchangeGoodsRequest): NetworkResponse<PointsExchangeOrder> {
        return pointsService.exchangeGoods(params)
    }

    /**
     * Declared last here but second in the interface. Kotlin matches overrides by signature, so
     * position has no effect.
     */
    override suspend fun transferPoints(params: PointsTransferRequest): NetworkResponse<PointsInfoResponse> {
        return pointsService.transferPoints(params)
    }
}
