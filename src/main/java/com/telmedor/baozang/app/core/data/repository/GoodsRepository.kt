package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.model.entity.Comment
import com.telmedor.baozang.app.core.model.entity.GoodsSearchKeyword
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.request.GoodsCommentPageRequest
import com.telmedor.baozang.app.core.model.request.GoodsCommentSubmitRequest
import com.telmedor.baozang.app.core.model.request.GoodsSearchRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.goods.GoodsNetworkDataSource

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Goods repository - wraps network data source with Flow-based APIs.
 * All network calls are executed on [Dispatchers.IO].
 *
 * 商品仓库 - 将网络数据源包装为 Flow API，所有网络请求在 IO 线程执行。
 */
class GoodsRepository @Inject constructor(
    private val goodsNetworkDataSource: GoodsNetworkDataSource
) {

    /**
     * Fetches the goods category list.
     *
     * 获取商品分类列表。
     */
    fun getGoodsTypeList(params: Map<String, Int>): Flow<NetworkResponse<List<Category>>> =
        flow { emit(goodsNetworkDataSource.getGoodsTypeList(params)) }.flowOn(Dispatchers.IO)

    /**
     * Fetches the search keyword list.
     *
     * 获取搜索关键词列表。
     */
    fun getSearchKeywordList(): Flow<NetworkResponse<List<GoodsSearchKeyword>>> =
        flow { emit(goodsNetworkDataSource.getSearchKeywordList()) }.flowOn(Dispatchers.IO)

    /**
     * Fetches a random list of SPU items.
     *
     * 获取随机 SPU 列表。
     */
    fun getGoodsListRandom(): Flow<NetworkResponse<List<GoodsSpu>>> =
        flow { emit(goodsNetworkDataSource.getGoodsListRandom()) }.flowOn(Dispatchers.IO)

    /**
     * Searches goods with the given search request.
     *
     * 按搜索条件查询商品。
     */
    fun getGoodsList(params: GoodsSearchRequest): Flow<NetworkResponse<List<GoodsSpu>>> =
        flow { emit(goodsNetworkDataSource.getGoodsList(params)) }.flowOn(Dispatchers.IO)

    /**
     * Fetches single product detail by ID.
     *
     * 按 ID 获取商品详情。
     */
    fun getGoodsInfo(id: Long): Flow<NetworkResponse<GoodsSpu>> =
        flow { emit(goodsNetworkDataSource.getGoodsInfo(id)) }.flowOn(Dispatchers.IO)

    /**
     * Fetches product info list with the given search request.
     *
     * 按搜索条件获取商品信息列表。
     */
    fun getGoodsInfoList(params: GoodsSearchRequest): Flow<NetworkResponse<List<GoodsSpu>>> =
        flow { emit(goodsNetworkDataSource.getGoodsInfoList(params)) }.flowOn(Dispatchers.IO)

    /**
     * Submits a goods review.
     *
     * 提交商品评价。
     */
    fun submitGoodsComment(params: GoodsCommentSubmitRequest): Flow<NetworkResponse<Boolean?>> =
        flow { emit(goodsNetworkDataSource.submitGoodsComment(params)) }.flowOn(Dispatchers.IO)

    /**
     * Fetches a page of goods reviews.
     *
     * 获取分页商品评论列表。
     */
    fun getGoodsCommentPage(params: GoodsCommentPageRequest): Flow<NetworkResponse<List<Comment>>> =
        flow { emit(goodsNetworkDataSource.getGoodsCommentPage(params)) }.flowOn(Dispatchers.IO)
}
