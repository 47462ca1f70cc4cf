package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property is mutable and defaults to null, so kotlinx.serialization can decode input that
 * omits any of these fields.
 */
@Serializable
data class JunyaoBuyback(
    var id: Long? = null,
    var goodsId: Long? = null,
    var category: String? = null,
    var series: String? = null,
    var name: String? = null,
    var primaryImage: String? = null,
    var buybackTime: String? = null,
    var buybackPrice: Float? = null
)
