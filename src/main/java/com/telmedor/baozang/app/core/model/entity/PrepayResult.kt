/*
 * Serializable prepay result whose four text fields are all nullable and default to null.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class PrepayResult(
    var orderString: String? = null,
    var appId: String? = null,
    var outTradeNo: String? = null,
    var totalAmount: String? = null,
)
