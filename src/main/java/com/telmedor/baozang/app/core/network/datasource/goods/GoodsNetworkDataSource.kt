/*
 * Defines the suspending goods calls, each returning a NetworkResponse: category and keyword
 * lookups, random and searched goods lists, single-item detail, and comment submission and paging.
 */
package com.telmedor.baozang.app.core.network.datasource.goods

import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.model.entity.Comment
import com.telmedor.baozang.app.core.model.entity.GoodsSearchKeyword
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.request.GoodsCommentPageRequest
import com.telmedor.baozang.app.core.model.request.GoodsCommentSubmitRequest
import com.telmedor.baozang.app.core.model.request.GoodsSearchRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * Two calls take no arguments, getGoodsInfo takes a bare Long id, getGoodsTypeList takes a
 * string-to-int map, and the rest take typed request objects. getGoodsList and getGoodsInfoList
 * share the GoodsSearchRequest type, so one built request can feed either.
 */
interface GoodsNetworkDataSource {

    // 获取商品类型列表

    suspend fun getGoodsTypeList(params: Map<String, Int>): NetworkResponse<List<Category>>

    // 获取搜索关键字列表
    suspend fun getSearchKeywordList(): NetworkResponse<List<GoodsSearchKeyword>>

    // 获取随机商品列表
    suspend fun getGoodsListRandom(): NetworkResponse<List<GoodsSpu>>

    // 获取商品列表
    suspend fun getGoodsList(params: GoodsSearchRequest): NetworkResponse<List<GoodsSpu>>

    // 获取商品详情
    suspend fun getGoodsInfo(id: Long): NetworkResponse<GoodsSpu>

    // 获取商品详情列表
    suspend fun getGoodsInfoList(params: GoodsSearchRequest): NetworkResponse<List<GoodsSpu>>

    // 提交商品评论
    suspend fun submitGoodsComment(params: GoodsCommentSubmitRequest): NetworkResponse<Boolean>

    // 获取商品评论列表
    suspend fun getGoodsCommentPage(params: GoodsCommentPageRequest): NetworkResponse<List<Comment>>
}
