package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * Purpose: 客户列表请求.
 */
@Serializable
data class CustomerListRequest(
    var distributorId: String? = null,
    var helperId: String? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null
)
