/*
 * Wraps one optional onum value for a treasure order info request.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class TreasureOrderInfoRequest(
    var onum: String? = null,
)
