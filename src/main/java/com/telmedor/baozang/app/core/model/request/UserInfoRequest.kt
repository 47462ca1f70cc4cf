package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * 用户信息修改/查询请求，只发送非空字段
 */
@Serializable
data class UserInfoRequest(
    val userId: String? = null,
    val fuxiId: String? = null,
    val name: String? = null,
    val openName: String? = null,
    val avatar: String? = null,
    val openAvatar: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val password: String? = null,
    val smsCode: String? = null,
    val verifyCode: String? = null,
    val token: String? = null,
    val accountType: String? = null,
    val testUser: String? = null,
)
