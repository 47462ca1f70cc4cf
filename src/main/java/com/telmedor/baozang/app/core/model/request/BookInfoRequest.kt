/*
 * Serializable holder of an optional id, status and fuxiId, each null by default.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class BookInfoRequest(
    val id: Long? = null,
    val status: Int? = null,
    val fuxiId: String? = null
)
