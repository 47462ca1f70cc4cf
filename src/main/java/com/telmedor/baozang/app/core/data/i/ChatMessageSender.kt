/*
 * Declares a suspending contract for sending a card message to a friend, with success reported as
 * a Boolean.
 */
package com.telmedor.baozang.app.core.data.i

/**
 * 会话消息发送编排。
 */
interface ChatMessageSender {
    suspend fun sendMessageCard(
        friendId: String,
        friendName: String,
        friendAvatar: String,
        friendRelation: Int,
        type: Int,
        cardJson: String
    ): Boolean
}
