package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * 挖宝请求
 */
@Serializable
data class TreasureExcavateRequest(
    val fuxiId: String = "",
    val tcode: String = "",
)
