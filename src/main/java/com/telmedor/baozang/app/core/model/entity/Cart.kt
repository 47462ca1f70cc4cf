/*
 * Serializable cart group listing CartGoods under one spuId and title, and missing fields decode
 * to their defaults.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Cart(
    var spuId: Long = 0,
    var title: String = "",
    var goodsList: List<CartGoods> = emptyList()
)
