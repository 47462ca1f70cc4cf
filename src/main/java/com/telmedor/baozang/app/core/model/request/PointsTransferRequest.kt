/*
 * Holds a points transfer from one id and role to another, for kotlinx.serialization.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to their defaults: fee becomes 0 and every other field null.
 */
@Serializable
data class PointsTransferRequest(
    var fuxiId: String? = null,
    var fuxiRole: String? = null,
    var toFuxiId: String? = null,
    var toRole: String? = null,
    var amount: Long? = null,
    var fee: Int = 0,
    var business: String? = null,
    var direction: String? = null
)
