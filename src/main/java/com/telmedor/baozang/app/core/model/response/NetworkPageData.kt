package com.telmedor.baozang.app.core.model.response

import kotlinx.serialization.Serializable

/**
 * 分页数据
 */
@Serializable
data class NetworkPageData<T>(
    val list: List<T> = emptyList(),
    val total: Long = 0,
    val pageNum: Int = 1,
    val pageSize: Int = 10,
)
