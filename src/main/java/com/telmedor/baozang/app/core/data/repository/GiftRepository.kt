/*
 * Exposes the gift-order network calls as cold flows. Each call to getOrderList or getOrderInfo
 * returns a flow that runs one data-source request when collected and emits its NetworkResponse as
 * the only value.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.gift.GiftNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GiftRepository@Inject constructor(
    private val giftNetworkDataSource: GiftNetworkDataSource,
) {
    fun getOrderList(
        params: OrderListRequest
    ): Flow<NetworkResponse<List<GiftOrder>>> {
        // Nothing is requested until the flow is collected, and every new collection repeats the
        // request. flowOn moves only this block to IO, so the collector keeps its own dispatcher.
        return flow {
            val result = giftNetworkDataSource.getOrderList(params)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    fun getOrderInfo(
        params: OrderInfoRequest
    ): Flow<NetworkResponse<GiftOrder>> {
        return flow {
            val result = giftNetworkDataSource.getOrderInfo(params)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
