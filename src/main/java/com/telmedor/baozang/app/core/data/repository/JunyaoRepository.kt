/*
 * Wraps three network data source calls as cold flows, each emitting exactly one response and
 * running its call on Dispatchers.IO. No request is made until a collector subscribes, and each
 * new collection repeats the call. The only shared state is the injected data source.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.JunyaoBuyback
import com.telmedor.baozang.app.core.model.entity.JunyaoGoods
import com.telmedor.baozang.app.core.model.request.JunyaoRequest
import com.telmedor.baozang.app.core.model.request.JunyaoVoteRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.junyao.JunyaoNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 均耀仓库类
 */
class JunyaoRepository @Inject constructor(
    private val junyaoNetworkDataSource: JunyaoNetworkDataSource
) {
    /**
     * 获取均耀平台商品
     */
    fun getJunyaoGoodsList(
        params: JunyaoRequest
    ): Flow<NetworkResponse<List<JunyaoGoods>>> = flow {
        // The call sits inside the flow body, so flowOn moves it off the collector's thread, and
        // any exception it throws reaches the collector.
        emit(junyaoNetworkDataSource.getJunyaoGoodsList(params))
    }.flowOn(Dispatchers.IO)

    /**
     * 获取均耀回购商品
     */
    fun getJunyaoBuybackList(
        params: JunyaoRequest
    ): Flow<NetworkResponse<List<JunyaoBuyback>>> = flow {
        // The request params pass through unchanged, with no caching between collections.
        emit(junyaoNetworkDataSource.getJunyaoBuybackList(params))
    }.flowOn(Dispatchers.IO)

    /**
     * 用户投票
     */
    fun vote(
        params: JunyaoVoteRequest
    ): Flow<NetworkResponse<String>> = flow {
        // The vote result is emitted once for each collection of this flow.
        emit(junyaoNetworkDataSource.vote(params))
    }.flowOn(Dispatchers.IO)
}
