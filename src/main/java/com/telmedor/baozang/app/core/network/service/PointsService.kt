/*
 * Maps the points endpoints onto Retrofit suspend functions, each POSTing a typed request body and
 * returning its payload inside NetworkResponse. The calls fall into two groups. Points records,
 * transfer, code lookup and receiving form one, where transferPoints and receivePoints both answer
 * with PointsInfoResponse. Goods exchange forms the other, where listing, detail, exchanging and
 * order history revolve around PointsExchangeGoods and PointsExchangeOrder. getPointsInfo and
 * receivePoints take the same PointsInfoRequest type, so one request object can serve both the
 * lookup and the claim.
 */
package com.telmedor.baozang.app.core.network.service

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
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Transfer and receive sit under /api/user while the rest sit under /api/points, and the leading
 * slash makes Retrofit resolve each against the base URL's host. Paging comes only through the
 * request types: PageRequest for exchange goods, and OrderListRequest for exchange orders, shared
 * with the order and treasure services.
 */
interface PointsService {
    // 积分记录列表
    @POST("/api/points/list")
    suspend fun getPointsAmountList(@Body params: AmountListRequest): NetworkResponse<List<PointsAmount>>

    // 赠送积分
    @POST("/api/user/transfer/points")
    suspend fun transferPoints(@Body params: PointsTransferRequest): NetworkResponse<PointsInfoResponse>

    // 积分码详情
    @POST("/api/points/code/detail")
    suspend fun getPointsInfo(@Body params: PointsInfoRequest): NetworkResponse<Points>

    // 领取积分
    @POST("/api/user/points/receive")
    suspend fun receivePoints(@Body params: PointsInfoRequest): NetworkResponse<PointsInfoResponse>

    // 兑换商品列表
    @POST("/api/points/exchange/goods/list")
    suspend fun getExchangeGoodsList(@Body params: PageRequest): NetworkResponse<List<PointsExchangeGoods>>

    // 兑换商品详情
    @POST("/api/points/exchange/goods/detail")
    suspend fun getExchangeGoodsDetail(@Body params: InfoRequest): NetworkResponse<PointsExchangeGoods>

    // 兑换商品
    @POST("/api/points/exchange/goods")
    suspend fun exchangeGoods(@Body params: ReceiveExchangeGoodsRequest): NetworkResponse<PointsExchangeOrder>

    // 兑换商品订单列表
    @POST("/api/points/exchange/order/list")
    suspend fun getExchangeOrderList(@Body params: OrderListRequest): NetworkResponse<List<PointsExchangeOrder>>
}
