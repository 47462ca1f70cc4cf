/*
 * Declares the points-related remote calls. These cover points details and amount lists, transfer
 * and receipt of points, and the browsing and ordering of goods exchanged for points. Each call is
 * suspending and returns a NetworkResponse. Request types are shared across modules where they
 * fit: the exchange order list reuses OrderListRequest, and goods detail uses the generic
 * InfoRequest.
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

interface PointsNetworkDataSource {

    suspend fun getPointsAmountList(params: AmountListRequest): NetworkResponse<List<PointsAmount>>

    /**
     * Shares PointsInfoRequest with receivePoints, but returns a Points entity rather than a
     * PointsInfoResponse.
     */
    suspend fun getPointsInfo(params: PointsInfoRequest): NetworkResponse<Points>

    /**
     * Transfer and receipt both return PointsInfoResponse, so callers can handle their results
     * along one code path.
     */
    suspend fun transferPoints(params: PointsTransferRequest): NetworkResponse<PointsInfoResponse>

    suspend fun receivePoints(params: PointsInfoRequest): NetworkResponse<PointsInfoResponse>

    /**
     * Takes a plain PageRequest, while the exchange order list below takes the richer
     * OrderListRequest.
     */
    suspend fun getExchangeGoodsList(params: PageRequest): NetworkResponse<List<PointsExchangeGoods>>

    suspend fun getExchangeGoodsDetail(params: InfoRequest): NetworkResponse<PointsExchangeGoods>

    suspend fun getExchangeOrderList(params: OrderListRequest): NetworkResponse<List<PointsExchangeOrder>>

    /**
     * Returns the created PointsExchangeOrder, the same type that getExchangeOrderList lists.
     */
    suspend fun exchangeGoods(params: ReceiveExchangeGoodsRequest): NetworkResponse<PointsExchangeOrder>
}
