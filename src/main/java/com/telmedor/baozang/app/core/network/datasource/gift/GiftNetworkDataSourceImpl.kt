/*
 * Fulfils the gift order contract by handing each request object straight to the injected
 * GiftOrderService and returning its NetworkResponse unchanged. Nothing is mapped, cached or
 * caught, so exceptions thrown by the service reach the caller.
 */
package com.telmedor.baozang.app.core.network.datasource.gift

import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.service.GiftOrderService

import javax.inject.Inject

/**
 * 礼品模块网络数据源实现
 */
class GiftNetworkDataSourceImpl @Inject constructor(
    private val giftOrderService: GiftOrderService
) : BaseNetworkDataSource(),GiftNetworkDataSource {




    /**
     * Whatever the OrderListRequest holds is forwarded as the caller set it; no defaults are
     * filled in here.
     */
    override suspend fun getOrderList(params: OrderListRequest): NetworkResponse<List<GiftOrder>> {
        return giftOrderService.getOrderList(params)
    }

    override suspend fun getOrderInfo(params: OrderInfoRequest): NetworkResponse<GiftOrder> {
        return giftOrderService.getOrderInfo(params)
    }

}
