/*
 * Holds one goods record as a mutable serializable data class, with optional descriptive
 * attributes, prices, stock, image references and a vote count.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional when
 * decoding; absent keys become null, zero, an empty name or a buyback rate of 1.
 */
@Serializable
data class JunyaoGoods(
    var id: Long = 0,

    var category: String? = null,
    var series: String? = null,
    var color: String? = null,
    var shape: String? = null,

    var name: String = "",

    var caliber: String? = null,
    var height: String? = null,
    var capacity: String? = null,

    var salePrice: Float = 0f,

    var purchasePrice: Float? = null,
    var wholesalePrice: Float? = null,

    var stockQuantity: Int? = null,

    var buybackRate: Float = 1f,

    var isBuyback: Int? = null,

    var thumb: String? = null,
    var primaryImage: String? = null,
    var images: String? = null,
    var voteCount: Int = 0
)
