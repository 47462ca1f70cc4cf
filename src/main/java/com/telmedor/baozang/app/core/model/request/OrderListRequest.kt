package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * 订单列表请求数据模型
 */
@Serializable
data class OrderListRequest(
    /**
     * 用户id
     */
    var fuxiId: String? = null,

    /**
     * 当前页
     */
    var pageNum: Int? = null,
    /**
     * 每页条数
     */
    var pageSize: Int? = null,
    /**
     * 偏移量
     */
    var offset: Int? = null,
    /**
     * 状态
     */
    var status: Int? = null,
    /**
     * 状态列表
     */
    var statuses: List<Int>? = null
)
