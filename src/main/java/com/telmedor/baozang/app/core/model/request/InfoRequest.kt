package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * 接口请求实体类
 */
@Serializable
data class InfoRequest(
    var fuxiId: String? = null,
    var id: Long? = null,
)
