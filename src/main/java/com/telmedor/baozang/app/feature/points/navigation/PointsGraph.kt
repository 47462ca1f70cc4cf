/*
 * Registers the five points destinations in a navigation graph. Each is bound to a type-safe route
 * class from PointsRoutes and shows its matching route composable. pointsGraph calls the
 * per-screen registration functions one after another.
 */
package com.telmedor.baozang.app.feature.points.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.points.view.PointsExchangeGoodsRoute
import com.telmedor.baozang.app.feature.points.view.PointsExchangeOrderRoute
import com.telmedor.baozang.app.feature.points.view.PointsExchangeRoute
import com.telmedor.baozang.app.feature.points.view.PointsPageRoute
import com.telmedor.baozang.app.feature.points.view.PointsReceiveRoute
import com.telmedor.baozang.app.navigation.routes.PointsRoutes

/**
 * Adds, in order, the page, receive, exchange, exchange-goods and exchange-order destinations to
 * the graph being built.
 */
fun NavGraphBuilder.pointsGraph(navController: NavHostController) {
    pointsPageScreen(navController)
    pointsReceiveScreen(navController)
    pointsExchangeScreen()
    exchangeGoodsScreen(navController)
    exchangeOrderScreen()
}

fun NavGraphBuilder.pointsPageScreen(navController: NavHostController) {
    // The destination is matched by the PointsRoutes.Page type rather than by a route string.
    composable<PointsRoutes.Page> {
        PointsPageRoute()
    }
}

fun NavGraphBuilder.pointsReceiveScreen(navController: NavHostController) {
    composable<PointsRoutes.Receive> {
        PointsReceiveRoute()
    }
}

fun NavGraphBuilder.pointsExchangeScreen() {
    composable<PointsRoutes.Exchange> {
        PointsExchangeRoute()
    }
}

fun NavGraphBuilder.exchangeGoodsScreen(navController: NavHostController) {
    composable<PointsRoutes.ExchangeGoods> {
        // Of the five screens, only the goods screen is given the controller, so it can navigate
        // by itself.
        PointsExchangeGoodsRoute(navController = navController)
    }
}

fun NavGraphBuilder.exchangeOrderScreen() {
    composable<PointsRoutes.ExchangeOrder> {
        PointsExchangeOrderRoute()
    }
}
