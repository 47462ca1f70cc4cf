/*
 * Serializable points balance and identity ID; both stay null when absent from the reply.
 */
package com.telmedor.baozang.app.core.model.response

import kotlinx.serialization.Serializable

@Serializable
data class PointsInfoResponse(
    /**
     * 统一身份ID
     */
    var fuxiId: String? = null,
    /**
     * 余额
     */
    var balance: Long? = null,
)
