package com.telmedor.baozang.app.core.model.response

import kotlinx.serialization.Serializable

/**
 * 挖宝结果
 */
@Serializable
data class ExcavateResponse(
    val tcode: String? = null,
    // 是否挖中
    val win: Boolean = false,
)
