package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * Purpose: 数据字典请求体.
 */
@Serializable
data class DictDataRequest(
    val types: List<String>,
)
