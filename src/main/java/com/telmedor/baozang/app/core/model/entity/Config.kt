package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 系统配置项
 */
@Serializable
data class Config(
    val id: Long? = null,
    val configKey: String? = null,
    val configValue: String? = null,
)
