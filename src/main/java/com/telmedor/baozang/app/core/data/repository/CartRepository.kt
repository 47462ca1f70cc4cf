/*
 * Turns each cart call on the network data source into a cold flow that emits that call's single
 * NetworkResponse and runs the call on the IO dispatcher. Nothing is cached, so each collection
 * sends a new request.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.CartGoods
import com.telmedor.baozang.app.core.model.request.CartGoodsQuantityRequest
import com.telmedor.baozang.app.core.model.request.CartGoodsRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.cart.CartNetworkDataSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Singleton
class CartRepository @Inject constructor(
    private val cartNetworkDataSource: CartNetworkDataSource
) {

    fun getCartGoodsList(
        request: CartGoodsRequest,
    ): Flow<NetworkResponse<List<CartGoods>>> = flow {
        // Any exception thrown by the data source is not caught here and reaches the collector.
        emit(cartNetworkDataSource.getCartGoodsList(request))
    }.flowOn(Dispatchers.IO)

    fun addCartGoods(
        cartGoods: CartGoods
    ): Flow<NetworkResponse<String>> = flow {
        emit(cartNetworkDataSource.addCartGoods(cartGoods))
    }.flowOn(Dispatchers.IO)

    /**
     * All quantity changes go to the data source in one call.
     */
    fun updateCartGoods(
        request: List<CartGoodsQuantityRequest>
    ): Flow<NetworkResponse<Int>> = flow {
        emit(cartNetworkDataSource.updateCartGoods(request))
    }.flowOn(Dispatchers.IO)

    /**
     * The ids are passed through unchanged; an empty list is not checked here.
     */
    fun deleteCartGoods(
        ids: List<Long>
    ): Flow<NetworkResponse<Int>> = flow {
        emit(cartNetworkDataSource.deleteCartGoods(ids))
    }.flowOn(Dispatchers.IO)
}
