/*
 * Models one chat message as a kotlinx-serializable record with sender, recipient, session, nested
 * content and optional timestamps.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks any key still succeeds.
 */
@kotlinx.serialization.Serializable
data class Message(
    val id: Long = 0,
    val userId: String = "",
    val toId: String = "",
    val sessionId: Long = 0,
    val content: MessageContent = MessageContent(),
    val type: Int = 0,
    val status: Int = 0,
    val nickName: String = "",
    val avatarUrl: String = "",
    val adminUserName: String = "",
    val adminUserHeadImg: String = "",
    val createTime: String? = null,
    val updateTime: String? = null
) {
    @Serializable
    data class MessageContent(
        val type: String = "",
        val data: String = ""
    )
}
