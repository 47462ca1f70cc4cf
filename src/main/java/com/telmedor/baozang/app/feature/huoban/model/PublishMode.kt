package com.telmedor.baozang.app.feature.huoban.model

import kotlinx.serialization.Serializable

/**
 * 开宝模式：value 发给服务端（now 立刻、people_number 按人数、time 按时间），label 显示给用户
 */
@Serializable
data class PublishMode(val value: String, val label: String)
