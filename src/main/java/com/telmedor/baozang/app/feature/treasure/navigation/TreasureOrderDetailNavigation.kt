/*
 * Adds TreasureOrderDetailRoute to a navigation graph as the destination for the
 * TreasureRoutes.OrderDetail route type.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.treasure.view.TreasureOrderDetailRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

// region 订单详情

fun NavGraphBuilder.treasureOrderDetailScreen(navController: NavHostController) {
    composable<TreasureRoutes.OrderDetail> {
        // The screen gets the caller's NavHostController, so any navigation it does changes the
        // back stack this destination belongs to.
        TreasureOrderDetailRoute(navController = navController)
    }
}

// endregion
