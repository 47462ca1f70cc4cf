/*
 * Backs the goods contract with the injected GoodsService: every override is one suspending call
 * whose argument and NetworkResponse pass through unchanged. No state is kept besides the service
 * reference, so calls can run in any order, and any exception thrown by the service propagates
 * uncaught.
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
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.GoodsService

import javax.inject.Inject

/**
 * 商品模块网络数据源实现
 */
class GoodsNetworkDataSourceImpl @Inject constructor(
    private val goodsService: GoodsService
) : BaseNetworkDataSource(), GoodsNetworkDataSource {

    /**
     * The map goes to the service as given; this class adds no keys and checks no values.
     */
    override suspend fun getGoodsTypeList(params: Map<String, Int>): NetworkResponse<List<Category>> {
        return goodsService.getGoodsTypeList(params)
    }

    override suspend fun getSearchKeywordList(): NetworkResponse<List<GoodsSearchKeyword>> {
        return goodsService.getSearchKeywordList()
    }

    override suspend fun getGoodsListRandom(): NetworkResponse<List<GoodsSpu>> {
        return goodsService.getGoodsListRandom()
    }

    override suspend fun getGoodsList(params: GoodsSearchRequest): NetworkResponse<List<GoodsSpu>> {
        return goodsService.getGoodsList(params)
    }

    /**
     * The service method called here is getGoodsDetail, not getGoodsInfo, so searching the service
     * for the interface name will not find this call.
     */
    override suspend fun getGoodsInfo(id: Long): NetworkResponse<GoodsSpu> {
        return goodsService.getGoodsDetail(id)
    }

    /**
     * Likewise routed to getGoodsDetailList, with the same GoodsSearchRequest type that
     * getGoodsList accepts.
     */
    override suspend fun getGoodsInfoList(params: GoodsSearchRequest): NetworkResponse<List<GoodsSpu>> {
        return goodsService.getGoodsDetailList(params)
    }

    /**
     * The Boolean comes from the service response; this method does not inspect it.
     */
    override suspend fun submitGoodsComment(params: GoodsCommentSubmitRequest): NetworkResponse<Boolean> {
        return goodsService.submitGoodsComment(params)
    }

    override suspend fun getGoodsCommentPage(params: GoodsCommentPageRequest): NetworkResponse<List<Comment>> {
        return goodsService.getGoodsCommentPage(params)
    }
}
