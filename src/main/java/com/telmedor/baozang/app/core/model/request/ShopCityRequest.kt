/*
 * Serializable request body with a single business value, which may be null.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ShopCityRequest(
    val business: String?
)
