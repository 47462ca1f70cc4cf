/*
 * Defines serializable destinations for the chat screens; screens needing no input are data
 * objects, while screens about one friend are data classes carrying that friend's details.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * 聊天功能→ 聊天列表→ 好友列表→ 聊天窗口→ 转发选择好友
 */
object ChatRoutes {

    @Serializable
    data object ChatList

    @Serializable
    data object FriendList

    @Serializable
    data object FriendSearch

    @Serializable
    data object FriendRequestList

    /**
     * All three strings are required and have no defaults, so each must be supplied when building
     * this destination.
     */
    @Serializable
    data class Chat(
        val friendId: String,
        val friendName: String,
        val friendAvatar: String
    )

    @Serializable
    data class PointsTransfer(
        val friendId: String,
        val friendName: String,
        val friendAvatar: String
    )

    @Serializable
    data object ForwardSelectFriend

}
