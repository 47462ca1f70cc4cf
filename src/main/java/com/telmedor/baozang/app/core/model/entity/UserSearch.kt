/*
 * Carries one user-search result as a serializable record, holding both plain and open forms of
 * name and avatar.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding still succeeds when input omits keys.
 */
@Serializable
data class UserSearch(
    val searcherId: String = "",
    val fuxiId: String = "",
    val name: String = "",
    val openName: String = "",
    val avatar: String = "",
    val openAvatar: String = "",
    val friendRelation: Int = 2,
    val m2fRelation: Int = 2,
    val f2mRelation: Int = 2,
    val sex: Int = 0,
    val isMe: Boolean = false
)
