/*
 * Holds upload credentials, request id, timing values and a URL, decoded through
 * kotlinx.serialization.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * failing.
 */
@Serializable
data class OssUpload(
    val credentials: TencentCredentials? = null,
    val requestId: String? = null,
    val expiration: String? = null,
    val startTime: Long? = null,
    val expiredTime: Long? = null,
    val url: String? = null
)
