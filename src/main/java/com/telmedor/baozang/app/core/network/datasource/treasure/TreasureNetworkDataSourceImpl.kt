package com.telmedor.baozang.app.core.network.datasource.treasure

import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.entity.TreasureExcavator
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.model.entity.TreasureWinner
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.request.TreasureExcavateRequest
import com.telmedor.baozang.app.core.model.request.TreasureExploreRequest
import com.telmedor.baozang.app.core.model.request.TreasureInfoRequest
import com.telmedor.baozang.app.core.model.request.TreasureListRequest
import com.telmedor.baozang.app.core.model.response.ExcavateResponse
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.TreasureService

import javax.inject.Inject

/**
 * 宝藏网络数据源实现类
 * 
 * 继承自BaseNetworkDataSource
 * 实现TreasureNetworkDataSource接口，处理宝藏相关网络操作
 * 
 * 主要功能：
 * - 获取订单列表和订单信息
 * - 获取用户埋藏的宝藏列表
 * - 获取宝藏详细信息和列表
 * - 获取宝藏中奖者和挖掘者信息
 * - 随机获取宝藏
 * - 探索和挖掘宝藏
 * - 创建和更新宝藏信息
 * - 领取和确认收货宝藏
 * 
 * @param treasureService 宝藏服务接口，通过依赖注入获取
 */
class TreasureNetworkDataSourceImpl @Inject constructor(
    private val treasureService: TreasureService
) : BaseNetworkDataSource(), TreasureNetworkDataSource {
    
    /**
     * 获取订单列表
     * @param params 订单列表请求参数
     * @return 订单列表数据
     */
    override suspend fun getOrderList(
        params: OrderListRequest
    ): NetworkResponse<List<TreasureOrder>> {
        // Like every method here, this hands params to TreasureService as they are. Failures are
        // neither caught nor retried at this layer.
        return treasureService.getOrderList(params)
    }

    /**
     * 获取订单详细信息
     * @param params 订单信息请求参数
     * @return 订单详细信息
     */
    override suspend fun getOrderInfo(
        params: OrderInfoRequest
    ): NetworkResponse<TreasureOrder> {
        return treasureService.getOrderInfo(params)
    }

    /**
     * 获取用户埋藏的宝藏列表
     * @param params 宝藏列表请求参数
     * @return 用户埋藏的宝藏列表
     */
    override suspend fun getUserBuryList(
        params: TreasureListRequest
    ): NetworkResponse<List<Treasure>> {
        return treasureService.getUserBuryList(params)
    }

    /**
     * 获取宝藏详细信息
     * @param params 宝藏信息请求参数
     * @return 宝藏详细信息
     */
    override suspend fun getTreasureInfo(
        params: TreasureInfoRequest
    ): NetworkResponse<Treasure> {
        // The interface name is getTreasureInfo, but the service method it calls is
        // getTreasureDetail, so search for both names.
        return treasureService.getTreasureDetail(params)
    }

    /**
     * 随机获取宝藏
     * @return 随机宝藏信息
     */
    override suspend fun getTreasureRand(): NetworkResponse<Treasure> {
        // No request object is passed, so which treasure comes back is decided on the service
        // side.
        return treasureService.getTreasureRand()
    }

    /**
     * 获取宝藏列表
     * @param params 宝藏列表请求参数
     * @return 宝藏列表数据
     */
    override suspend fun getTreasureList(
        params: TreasureListRequest
    ): NetworkResponse<List<Treasure>> {
        // Takes the same TreasureListRequest as getUserBuryList. Only the service method called
        // differs.
        return treasureService.getTreasureList(params)
    }

    /**
     * 获取宝藏中奖者列表
     * @param params 宝藏信息请求参数
     * @return 宝藏中奖者列表
     */
    override suspend fun getWinnerList(
        params: TreasureInfoRequest
    ): NetworkResponse<List<TreasureWinner>> {
        // Keyed by TreasureInfoRequest, unlike getExcavatorList, which takes a
        // TreasureListRequest.
        return treasureService.getWinnerList(params)
    }

    /**
     * 获取宝藏挖掘者列表
     * @param params 宝藏列表请求参数
     * @return 宝藏挖掘者列表
     */
    override suspend fun getExcavatorList(
        params: TreasureListRequest
    ): NetworkResponse<List<TreasureExcavator>> {
        return treasureService.getExcavatorList(params)
    }

    /**
     * 探索宝藏
     * @param params 宝藏探索请求参数
     * @return 探索结果列表
     */
    override suspend fun exploreTreasure(
        params: TreasureExploreRequest
    ): NetworkResponse<List<Treasure>> {
        return treasureService.exploreTreasure(params)
    }

    /**
     * 挖掘宝藏
     * @param params 宝藏挖掘请求参数
     * @return 挖掘结果信息
     */
    override suspend fun excavateTreasure(
        params: TreasureExcavateRequest
    ): NetworkResponse<ExcavateResponse> {
        // Returns an ExcavateResponse rather than a String, unlike the other write calls in this
        // class.
        return treasureService.excavateTreasure(params)
    }

    /**
     * 创建新宝藏
     * @param params 宝藏创建请求数据
     * @return 创建结果
     */
    override suspend fun createTreasure(
        params: Treasure
    ): NetworkResponse<String> {
        // The Treasure entity itself serves as the request, so changes to that class change what
        // this call passes on.
        return treasureService.createTreasure(params)
    }

    /**
     * 更新宝藏信息
     * @param params 宝藏更新请求数据
     * @return 更新结果
     */
    override suspend fun updateTreasure(
        params: Map<String, String>
    ): NetworkResponse<String> {
        // All values are strings, so numeric or boolean fields must be converted before this is
        // called.
        return treasureService.updateTreasure(params)
    }

    /**
     * 领取宝藏
     * @param params 宝藏领取请求数据
     * @return 领取结果
     */
    override suspend fun receiveTreasure(
        params: TreasureInfoRequest
    ): NetworkResponse<String> {
        return treasureService.receiveTreasure(params)
    }

    /**
     * 确认收货宝藏
     * @param params 宝藏确认收货请求数据
     * @return 确认收货结果
     */
    override suspend fun confirmReceive(
        params: TreasureInfoRequest
    ): NetworkResponse<String> {
        // Takes the same request type as receiveTreasure. The two differ only in the service
        // method called.
        return treasureService.confirmReceive(params)
    }
}
