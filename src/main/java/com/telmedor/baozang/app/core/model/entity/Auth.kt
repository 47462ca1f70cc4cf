package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 登录凭证
 */
@Serializable
data class Auth(val token: String = "", val refreshToken: String = "")
