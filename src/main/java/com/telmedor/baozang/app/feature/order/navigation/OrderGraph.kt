/*
 * Registers the six order screens into a Navigation Compose graph, each destination keyed by a
 * type-safe route class from OrderRoutes and rendering its matching view Route composable.
 * orderGraph is the single entry point that calls every screen builder. Only the list, confirm and
 * detail screens receive the shared NavHostController.
 */
package com.telmedor.baozang.app.feature.order.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.NavGraphBuilder

import com.telmedor.baozang.app.feature.order.view.OrderCommentRoute
import com.telmedor.baozang.app.feature.order.view.OrderConfirmRoute
import com.telmedor.baozang.app.feature.order.view.OrderDetailRoute
import com.telmedor.baozang.app.feature.order.view.OrderListRoute
import com.telmedor.baozang.app.feature.order.view.OrderPayRoute
import com.telmedor.baozang.app.feature.order.view.OrderRefundRoute
import com.telmedor.baozang.app.navigation.routes.OrderRoutes

/**
 * Call this inside a NavHost builder; each destination is matched by its own route type, so the
 * call order here does not change which screen opens.
 */
fun NavGraphBuilder.orderGraph(navController: NavHostController) {
    orderListScreen(navController)
    orderConfirmScreen(navController)
    orderDetailScreen(navController)
    orderPayScreen()
    orderRefundScreen()
    orderCommentScreen()
}

fun NavGraphBuilder.orderListScreen(navController: NavHostController) {
    // Navigating with an OrderRoutes.List instance opens this destination, because composable<T>
    // uses the route class itself as the key.
    composable<OrderRoutes.List> {
        OrderListRoute(navController = navController)
    }
}

fun NavGraphBuilder.orderConfirmScreen(navController: NavHostController) {
    composable<OrderRoutes.Confirm> {
        OrderConfirmRoute(navController = navController)
    }
}

fun NavGraphBuilder.orderDetailScreen(navController: NavHostController) {
    composable<OrderRoutes.Detail> {
        OrderDetailRoute(navController = navController)
    }
}

fun NavGraphBuilder.orderPayScreen() {
    // The pay, refund and comment screens get no controller, so these builders take only the graph
    // receiver.
    composable<OrderRoutes.Pay> {
        OrderPayRoute()
    }
}

fun NavGraphBuilder.orderRefundScreen() {
    composable<OrderRoutes.Refund> {
        OrderRefundRoute()
    }
}

fun NavGraphBuilder.orderCommentScreen() {
    composable<OrderRoutes.Comment> {
        OrderCommentRoute()
    }
}
