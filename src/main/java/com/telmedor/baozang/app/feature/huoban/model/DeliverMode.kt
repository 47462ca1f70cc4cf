package com.telmedor.baozang.app.feature.huoban.model

import kotlinx.serialization.Serializable

/**
 * 宝藏交货方式：value 发给服务端（pickup 用户自提、post 邮寄），label 显示给用户
 */
@Serializable
data class DeliverMode(val value: String, val label: String)
