/*
 * Registers the excavator list destination, keyed by TreasureRoutes.Excavator, and shows
 * TreasureExcavatorListRoute with the host controller.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.treasure.view.TreasureExcavatorListRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

/**
 * 挖宝 - 宝藏挖掘机列表路由表面
 */
fun NavGraphBuilder.excavatorScreen(navController: NavHostController) {
    // The function name omits the treasure prefix that its siblings use, so callers must look for
    // excavatorScreen.
    composable<TreasureRoutes.Excavator> {
        TreasureExcavatorListRoute(navController = navController)
    }
}
