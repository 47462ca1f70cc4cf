/*
 * Serializable payload pairing a cart entry's id with an integer isSelected value; both fields are
 * nullable and default to null.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsSelectRequest(
    @SerialName("id")
    val id: Long? = null,
    @SerialName("isSelected")
    val isSelected: Int? = null,
)
