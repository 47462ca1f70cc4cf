/*
 * Serializable list of message ids; ids has no default, so decoding requires it.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ReadMessageRequest(
    val ids: List<Long>,
)
