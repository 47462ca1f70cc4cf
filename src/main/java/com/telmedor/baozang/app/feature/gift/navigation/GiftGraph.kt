/*
 * Registers the gift destinations on a navigation graph, each keyed by a route type from
 * GiftRoutes. giftGraph is the single entry point: it calls the four per-screen builders, which
 * share the same NavHostController. The list, confirm and detail screens get that controller so
 * they can navigate. The pay screen is built without one.
 */
package com.telmedor.baozang.app.feature.gift.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.gift.view.GiftConfirmRoute
import com.telmedor.baozang.app.feature.gift.view.GiftDetailRoute
import com.telmedor.baozang.app.feature.gift.view.GiftOrderListRoute
import com.telmedor.baozang.app.feature.gift.view.GiftPayRoute
import com.telmedor.baozang.app.navigation.routes.GiftRoutes

fun NavGraphBuilder.giftGraph(navController: NavHostController) {
    orderListScreen(navController)
    orderConfirmScreen(navController)
    orderDetailScreen(navController)
    // The pay screen takes no controller, so it cannot navigate through this graph's controller.
    orderPayScreen()
}

fun NavGraphBuilder.orderPayScreen() {
    // The route class itself is the destination key, so navigating with a GiftRoutes.Pay instance
    // opens this screen.
    composable<GiftRoutes.Pay> {
        GiftPayRoute()
    }
}

fun NavGraphBuilder.orderListScreen(navController: NavHostController) {
    composable<GiftRoutes.List> {
        GiftOrderListRoute(controller = navController)
    }
}

fun NavGraphBuilder.orderDetailScreen(navController: NavHostController) {
    composable<GiftRoutes.Detail> {
        GiftDetailRoute(navController = navController)
    }
}

fun NavGraphBuilder.orderConfirmScreen(navController: NavHostController) {
    composable<GiftRoutes.Confirm> {
        GiftConfirmRoute(navController = navController)
    }
}
