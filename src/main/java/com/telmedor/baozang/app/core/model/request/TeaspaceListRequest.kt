package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * 茶空间列表扩展请求
 */
@Serializable
data class TeaspaceListRequest(
    //分类
    var business: String? = null,
    //城市
    var city: String? = null,
    var fuxiId: String? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var offset: Int? = null,
    var status: Int? = null,
    var statuses: List<Int>? = null
)
