/*
 * Adds TreasureOrderListRoute to a navigation graph as the destination for the
 * TreasureRoutes.OrderList route type.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.treasure.view.TreasureOrderListRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

// region 我的藏宝订单

fun NavGraphBuilder.treasureOrderListScreen(navController: NavHostController) {
    composable<TreasureRoutes.OrderList> {
        // The caller's controller is handed down, so any navigation the screen performs acts on
        // the host that owns this destination.
        TreasureOrderListRoute(navController = navController)
    }
}

// endregion
