package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * 附近宝藏探索请求
 */
@Serializable
data class TreasureExploreRequest(
    val lng: Double? = null,
    val lat: Double? = null,
    val city: String? = null,
)
