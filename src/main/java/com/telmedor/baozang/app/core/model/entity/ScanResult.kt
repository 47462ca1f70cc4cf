package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 扫描结果实体类，使用kotlinx.serialization进行序列化
 */
@Serializable
data class ScanResult(
    val id: String = System.currentTimeMillis().toString(),
    val content: String,
    val format: String,
    val timestamp: Long = System.currentTimeMillis(),
    val isSuccess: Boolean = true,
    val errorMessage: String? = null
)
