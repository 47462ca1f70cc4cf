package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.JunyaoBuyback
import com.telmedor.baozang.app.core.model.entity.JunyaoGoods
import com.telmedor.baozang.app.core.model.request.JunyaoRequest
import com.telmedor.baozang.app.core.model.request.JunyaoVoteRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 回购、商品与投票相关接口
 */
interface JunyaoService {
    /**
     * 查询回购列表
     */
    @POST("/api/junyao/buyback/list")
    suspend fun getJunyaoBuybackList(@Body params: JunyaoRequest): NetworkResponse<List<JunyaoBuyback>>

    /**
     * 查询商品列表
     */
    @POST("/api/junyao/goods/list")
    suspend fun getJunyaoGoodsList(@Body params: JunyaoRequest): NetworkResponse<List<JunyaoGoods>>

    /**
     * 投票
     */
    @POST("/api/junyao/vote")
    suspend fun vote(@Body params: JunyaoVoteRequest): NetworkResponse<String>

}
