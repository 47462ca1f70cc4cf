package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * 接口请求实体类
 */
@Serializable
data class HelperListRequest(
    var distributorId: String? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
)
