/*
 * Holds one user's account, profile, points and exploration fields as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when keys are missing; absent ids become
 * empty strings and status becomes 1.
 */
@Serializable
data class User(
    val id: Long = 0,
    val unionid: String = "",
    val openId: String = "",
    val fuxiId: String = "",
    val name: String? = null,
    val openName: String? = null,
    val avatar: String? = null,
    val openAvatar: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val gender: Int = 0,
    val status: Int = 1,
    val loginType: String = "0",
    val password: String? = null,
    val pointsBalance: Long = 0,
    val exploreDistance: Int = 0,
    val exploreCount: Int = 0,
    val exploreDeadlineTime: String = "",
    val goldHunterStatus: Int = 0,
    val goldHunterDeadlineTime: String = "",
    val lastLoginTime: String? = null,
)
