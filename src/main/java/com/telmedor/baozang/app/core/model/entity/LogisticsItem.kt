package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 物流信息实体类
 * 设计说明：记录订单的物流轨迹信息
 */
@Serializable
data class LogisticsItem(
    // 物流ID
    var id: Long = 0L,

    // 物流时间，表示物流操作的时间点
    var time: String = "",

    // 物流状态，状态变化描述
    var status: String = ""
)
