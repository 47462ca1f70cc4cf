package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 品牌
 */
@Serializable
data class Brand(
    val id: Long? = null,
    val name: String? = null,
)
