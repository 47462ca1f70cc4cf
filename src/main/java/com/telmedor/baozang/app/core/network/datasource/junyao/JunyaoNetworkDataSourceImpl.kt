/*
 * Implements the contract by handing every call to the injected JunyaoService, passing the request
 * object unchanged and returning the service's NetworkResponse as is. Nothing is cached, mapped or
 * retried here, and the shown methods use no member of BaseNetworkDataSource.
 */
package com.telmedor.baozang.app.core.network.datasource.junyao

import com.telmedor.baozang.app.core.model.entity.JunyaoBuyback
import com.telmedor.baozang.app.core.model.entity.JunyaoGoods
import com.telmedor.baozang.app.core.model.request.JunyaoRequest
import com.telmedor.baozang.app.core.model.request.JunyaoVoteRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.JunyaoService

import javax.inject.Inject

/**
 * 君瑶
 */
class JunyaoNetworkDataSourceImpl @Inject constructor(
    private val junyaoService: JunyaoService
) : BaseNetworkDataSource(), JunyaoNetworkDataSource {

    /**
     * The same JunyaoRequest type drives this query and the buyback query, so one request object
     * can be reused for both lists.
     */
    override suspend fun getJunyaoGoodsList(params: JunyaoRequest): NetworkResponse<List<JunyaoGoods>> {
        return junyaoService.getJunyaoGoodsList(params)
    }

    /**
     * The response is returned without filtering or sorting, so the list order is whatever the
     * service supplies.
     */
    override suspend fun getJunyaoBuybackList(params: JunyaoRequest): NetworkResponse<List<JunyaoBuyback>> {
        return junyaoService.getJunyaoBuybackList(params)
    }

    /**
     * The String payload is passed back untouched, and reading it is left to the caller.
     */
    override suspend fun vote(params: JunyaoVoteRequest): NetworkResponse<String> {
        return junyaoService.vote(params)
    }
}
