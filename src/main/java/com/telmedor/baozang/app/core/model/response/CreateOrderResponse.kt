/*
 * Serializable holder of ocnum and amount; either stays null when missing from decoded input.
 */
package com.telmedor.baozang.app.core.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    var ocnum: String? = null,
    var amount: Float? = null,
)
