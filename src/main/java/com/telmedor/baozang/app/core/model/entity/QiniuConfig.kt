/*
 * Carries four optional strings as a kotlinx-serializable value; any field absent from the input
 * defaults to null.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class QiniuConfig(
    val token: String? = null,
    val bucket: String? = null,
    val protocol: String? = null,
    val domain: String? = null
)
