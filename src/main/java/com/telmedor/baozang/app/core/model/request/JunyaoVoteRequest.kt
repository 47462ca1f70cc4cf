/*
 * Serializable vote request pairing a nullable goods id and open id.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class JunyaoVoteRequest(
    var goodsId: Long? = null,
    var openId: String? = null
)
