/*
 * Serializable payload pairing a cart entry's id with a quantity; both fields are nullable and
 * default to null.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsQuantityRequest(
    @SerialName("id")
    val id: Long? = null,
    @SerialName("quantity")
    val quantity: Int? = null,
)
