/*
 * Covers the treasure map feature as Retrofit suspend POST calls, each returning its payload
 * inside NetworkResponse. Creating a map sends a full Treasure and updating one sends a
 * string-to-string Map. Listing sends TreasureListRequest and exploring sends
 * TreasureExploreRequest, and explore, list and the user bury list all return List<Treasure>.
 * Among create, update, receive, excavate and confirm, only excavateTreasure returns something
 * other than a String. Treasure orders have their own list and detail endpoints but reuse
 * OrderListRequest and OrderInfoRequest, the same types the regular order service takes.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.entity.TreasureExcavator
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.model.entity.TreasureWinner
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.request.TreasureExcavateRequest
import com.telmedor.baozang.app.core.model.request.TreasureExploreRequest
import com.telmedor.baozang.app.core.model.request.TreasureInfoRequest
import com.telmedor.baozang.app.core.model.request.TreasureListRequest
import com.telmedor.baozang.app.core.model.response.ExcavateResponse
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TreasureService {
    // 创建藏宝图
    @POST("/api/treasure/code/create")
    suspend fun createTreasure(@Body params: Treasure): NetworkResponse<String>

    // 获取藏宝图信息
    @POST("/api/treasure/code/detail")
    suspend fun getTreasureDetail(@Body params: TreasureInfoRequest): NetworkResponse<Treasure>

    // 修改藏宝图信息
    @POST("/api/treasure/code/update")
    suspend fun updateTreasure(@Body params: Map<String, String>): NetworkResponse<String>

    // 获取藏宝图列表
    @POST("/api/treasure/code/list")
    suspend fun getTreasureList(@Body params: TreasureListRequest): NetworkResponse<List<Treasure>>

    // 获取用户藏宝图列表
    @POST("/api/treasure/code/userBury/list")
    suspend fun getUserBuryList(@Body params: TreasureListRequest): NetworkResponse<List<Treasure>>

    // 探索藏宝图
    @POST("/api/treasure/code/explore")
    suspend fun exploreTreasure(@Body params: TreasureExploreRequest): NetworkResponse<List<Treasure>>

    // 领取宝物
    @POST("/api/treasure/receive")
    suspend fun receiveTreasure(@Body params: TreasureInfoRequest): NetworkResponse<String>

    // 获取中奖者列表
    @POST("/api/treasure/winner")
    suspend fun getWinnerList(@Body params: TreasureInfoRequest): NetworkResponse<List<TreasureWinner>>

    // 获取挖宝人列表
    @POST("/api/treasure/excavator")
    suspend fun getExcavatorList(@Body params: TreasureListRequest): NetworkResponse<List<TreasureExcavator>>

    // 挖掘宝藏
    @POST("/api/treasure/excavate")
    suspend fun excavateTreasure(@Body params: TreasureExcavateRequest): NetworkResponse<ExcavateResponse>

    // 确认收货
    @POST("/api/treasure/order/confirm")
    suspend fun confirmReceive(@Body params: TreasureInfoRequest): NetworkResponse<String>

    // 获取订单列表
    @POST("/api/treasure/order/list")
    suspend fun getOrderList(@Body params: OrderListRequest): NetworkResponse<List<TreasureOrder>>

    // 获取订单信息
    @POST("/api/treasure/order/detail")
    suspend fun getOrderInfo(@Body params: OrderInfoRequest): NetworkResponse<TreasureOrder>

    // 藏宝图随机
    @POST("/api/treasure/code/rand")
    suspend fun getTreasureRand(): NetworkResponse<Treasure>
}
