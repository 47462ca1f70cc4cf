/*
 * Declares the suspending network calls for the treasure feature: reading orders, treasures,
 * winners and excavators, and acting on a treasure by exploring, excavating, creating, updating,
 * receiving and confirming receipt. Every call returns a NetworkResponse, and the write actions
 * are typed as NetworkResponse<String>. Request types are shared: TreasureListRequest drives three
 * list queries, and TreasureInfoRequest drives the detail, winner, receive and confirm calls.
 */
package com.telmedor.baozang.app.core.network.datasource.treasure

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

interface TreasureNetworkDataSource {
    suspend fun getOrderList(params: OrderListRequest): NetworkResponse<List<TreasureOrder>>
    suspend fun getOrderInfo(params: OrderInfoRequest): NetworkResponse<TreasureOrder>
    suspend fun getUserBuryList(params: TreasureListRequest): NetworkResponse<List<Treasure>>
    /**
     * TreasureNetworkDataSourceImpl serves this through TreasureService.getTreasureDetail, not
     * through a method of the same name.
     */
    suspend fun getTreasureInfo(params: TreasureInfoRequest): NetworkResponse<Treasure>
    suspend fun getTreasureList(params: TreasureListRequest): NetworkResponse<List<Treasure>>
    suspend fun getWinnerList(params: TreasureInfoRequest): NetworkResponse<List<TreasureWinner>>
    suspend fun getExcavatorList(params: TreasureListRequest): NetworkResponse<List<TreasureExcavator>>
    /**
     * Takes no request, so which treasure comes back is decided entirely on the server side.
     */
    suspend fun getTreasureRand(): NetworkResponse<Treasure>
    suspend fun exploreTreasure(params: TreasureExploreRequest): NetworkResponse<List<Treasure>>
    suspend fun excavateTreasure(params: TreasureExcavateRequest): NetworkResponse<ExcavateResponse>
    suspend fun createTreasure(params: Treasure): NetworkResponse<String>
    /**
     * createTreasure sends a whole Treasure, but this call sends loose string key-value pairs, so
     * an update carries only the fields the caller puts in the map.
     */
    suspend fun updateTreasure(params: Map<String, String>): NetworkResponse<String>
    suspend fun receiveTreasure(params: TreasureInfoRequest): NetworkResponse<String>
    suspend fun confirmReceive(params: TreasureInfoRequest): NetworkResponse<String>
}
