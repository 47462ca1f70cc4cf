/*
 * Declares the suspending calls that fetch either a list of gift orders or a single gift order,
 * with each result wrapped in a NetworkResponse for the caller to inspect.
 */
package com.telmedor.baozang.app.core.network.datasource.gift

import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse

interface GiftNetworkDataSource {

    // 获取订单列表
    suspend fun getOrderList(params: OrderListRequest): NetworkResponse<List<GiftOrder>>

    // 获取订单详情
    suspend fun getOrderInfo(params: OrderInfoRequest): NetworkResponse<GiftOrder>
}
