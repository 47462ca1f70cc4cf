/*
 * Declares Retrofit suspend endpoints for the goods catalog: categories, product lists and
 * details, search keywords, comments and a random product list. The list and detail-list calls
 * share GoodsSearchRequest as the body, while the single detail takes spuId in the query string.
 */
package com.telmedor.baozang.app.core.network.service

import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.model.entity.Comment
import com.telmedor.baozang.app.core.model.entity.GoodsSearchKeyword
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.request.GoodsCommentPageRequest
import com.telmedor.baozang.app.core.model.request.GoodsCommentSubmitRequest
import com.telmedor.baozang.app.core.model.request.GoodsSearchRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 商品相关接口
 */
interface GoodsService {

    /**
     * The body is a string-to-Int map, so the caller chooses its keys.
     */
    @POST("/api/kind/list")
    suspend fun getGoodsTypeList(@Body params: Map<String, Int>): NetworkResponse<List<Category>>

    @POST("/api/spu/list")
    suspend fun getGoodsList(@Body params: GoodsSearchRequest): NetworkResponse<List<GoodsSpu>>

    /**
     * Takes the same GoodsSearchRequest as the plain list but targets a separate detail path, also
     * returning GoodsSpu items.
     */
    @POST("/api/spu/detail/list")
    suspend fun getGoodsDetailList(@Body params: GoodsSearchRequest): NetworkResponse<List<GoodsSpu>>

    @GET("/api/spu/detail")
    suspend fun getGoodsDetail(@Query("spuId")spuId:Long): NetworkResponse<GoodsSpu>

    /**
     * This path and the two comment paths have no leading slash, so they resolve under the base
     * URL's path, unlike the /api ones.
     */
    @POST("goods/search/keyword/list")
    suspend fun getSearchKeywordList(): NetworkResponse<List<GoodsSearchKeyword>>

    /**
     * 获取商品评论分页列表
     */
    @POST("goods/comment/page")
    suspend fun getGoodsCommentPage(@Body params: GoodsCommentPageRequest): NetworkResponse<List<Comment>>

    /**
     * 提交商品评论
     */
    @POST("goods/comment/submit")
    suspend fun submitGoodsComment(@Body params: GoodsCommentSubmitRequest): NetworkResponse<Boolean>

    @POST("/api/spu/list/random")
    suspend fun getGoodsListRandom(): NetworkResponse<List<GoodsSpu>>

}
