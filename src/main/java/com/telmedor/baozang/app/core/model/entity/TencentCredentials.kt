package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 腾讯云临时密钥
 */
@Serializable
data class TencentCredentials(
    val tmpSecretId: String? = null,

    val tmpSecretKey: String? = null,

    val sessionToken: String? = null,
)
