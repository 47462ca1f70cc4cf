/*
 * Registers the treasure detail destination in a navigation graph, showing TreasureDetailRoute
 * with the host controller for onward navigation.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.treasure.view.TreasureDetailRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

/**
 * 宝藏详情页面路由表面
 */
fun NavGraphBuilder.treasureDetailScreen(navController: NavHostController) {
    // Keyed by the TreasureRoutes.Detail type; the back stack entry is not passed on to the screen
    // here.
    composable<TreasureRoutes.Detail> {
        TreasureDetailRoute(navController = navController)
    }
}
