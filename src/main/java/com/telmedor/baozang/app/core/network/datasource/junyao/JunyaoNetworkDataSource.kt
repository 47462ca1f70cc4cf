/*
 * Declares three suspending remote calls: two list queries that share one request type, and a vote
 * submission. Each result comes back wrapped in NetworkResponse, and callers must invoke them from
 * a coroutine.
 */
package com.telmedor.baozang.app.core.network.datasource.junyao

import com.telmedor.baozang.app.core.model.entity.JunyaoBuyback
import com.telmedor.baozang.app.core.model.entity.JunyaoGoods
import com.telmedor.baozang.app.core.model.request.JunyaoRequest
import com.telmedor.baozang.app.core.model.request.JunyaoVoteRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

interface JunyaoNetworkDataSource {

    suspend fun getJunyaoGoodsList(params: JunyaoRequest): NetworkResponse<List<JunyaoGoods>>

    suspend fun getJunyaoBuybackList(params: JunyaoRequest): NetworkResponse<List<JunyaoBuyback>>

    suspend fun vote(params: JunyaoVoteRequest): NetworkResponse<String>

}
