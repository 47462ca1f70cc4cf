/*
 * Registers the chat feature's screens on a navigation graph. Each extension binds one type-safe
 * ChatRoutes key to its route composable, and imChatGraph calls all seven. A host therefore needs
 * only that one call.
 */
package com.telmedor.baozang.app.feature.chat.navigaition

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.chat.view.IMChatListRoute
import com.telmedor.baozang.app.feature.chat.view.IMChatRoute
import com.telmedor.baozang.app.feature.chat.view.IMFriendListRoute
import com.telmedor.baozang.app.feature.chat.view.IMFriendRequestListRoute
import com.telmedor.baozang.app.feature.chat.view.IMFriendSearchRoute
import com.telmedor.baozang.app.feature.chat.view.ForwardSelectFriendRoute
import com.telmedor.baozang.app.feature.chat.view.PointsTransferRoute
import com.telmedor.baozang.app.navigation.routes.ChatRoutes

/**
 * Any ChatRoutes key left out here has no destination, so navigating to it fails at runtime.
 */
fun NavGraphBuilder.imChatGraph(navController: NavHostController) {
    imChatListScreen()
    imFriendListScreen()
    imFriendSearchScreen()
    imFriendRequestListScreen()
    imForwardSelectFriendScreen()
    imPointsTransferScreen()
    imChatScreen(navController)
}

fun NavGraphBuilder.imChatListScreen() {
    // composable<T> builds the destination from type T, so each ChatRoutes key must be a
    // serializable type.
    composable<ChatRoutes.ChatList> { IMChatListRoute() }
}

fun NavGraphBuilder.imFriendListScreen() {
    composable<ChatRoutes.FriendList> { IMFriendListRoute() }
}

fun NavGraphBuilder.imFriendSearchScreen() {
    composable<ChatRoutes.FriendSearch> { IMFriendSearchRoute() }
}

fun NavGraphBuilder.imFriendRequestListScreen() {
    composable<ChatRoutes.FriendRequestList> { IMFriendRequestListRoute() }
}

fun NavGraphBuilder.imForwardSelectFriendScreen() {
    composable<ChatRoutes.ForwardSelectFriend> { ForwardSelectFriendRoute() }
}

/**
 * This is the only destination given the host controller. Any other screen that needs it must take
 * it as a parameter in the same way.
 */
fun NavGraphBuilder.imChatScreen(navController: NavHostController) {
    composable<ChatRoutes.Chat> { IMChatRoute(navController) }
}

fun NavGraphBuilder.imPointsTransferScreen() {
    composable<ChatRoutes.PointsTransfer> { PointsTransferRoute() }
}
