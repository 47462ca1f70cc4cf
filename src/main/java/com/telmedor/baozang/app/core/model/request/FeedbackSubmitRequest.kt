/*
 * Serializable feedback submission payload; an omitted contact becomes an empty string and omitted
 * images become null.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackSubmitRequest(
    val contact: String? = "",
    val type: Int,
    val content: String,
    val images: List<String>? = null
)
