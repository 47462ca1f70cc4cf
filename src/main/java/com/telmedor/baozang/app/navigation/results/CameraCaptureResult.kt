package com.telmedor.baozang.app.navigation.results

import kotlinx.serialization.Serializable

/**
 * 拍摄结果数据
 */
@Serializable
data class CameraCaptureResult(
    val type: CaptureType,
    val filePath: String,
    val durationSec: Long = 0L
)
