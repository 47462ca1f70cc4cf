package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 广播位置
 * */
@Serializable()
data class MessagePosition(
    val top: Float,
    val bottom: Float,
    val left: Float,
    val right: Float
)
