package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * app登录接口接口请求参数
 * 接口请求实体类
 */
@Serializable
data class HuobanRegisterLoginRequest(
    val phone: String,
    val password: String,
)
