/*
 * Carries a user's identifier, names, avatars, relation and sex codes, and an isMe flag.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * All properties have defaults, so decoded input may omit any field.
 */
@Serializable
data class UserNameAvatar(
    val fuxiId: String = "",
    val name: String = "",
    val openName: String = "",
    val avatar: String = "",
    val openAvatar: String = "",
    val friendRelation: Int = 2,
    val sex: Int = 0,
    val isMe: Boolean = false
)
