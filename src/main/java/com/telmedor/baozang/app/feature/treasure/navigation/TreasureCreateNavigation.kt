/*
 * Registers the treasure creation destination in a navigation graph and shows TreasureCreateRoute
 * with the host controller so that screen can navigate on.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.treasure.view.TreasureCreateRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

/**
 * 宝藏发放路由表面
 */
fun NavGraphBuilder.treasureCreateScreen(navController: NavHostController) {
    // Keyed by the TreasureRoutes.Create type, so navigating with that type opens this screen.
    composable<TreasureRoutes.Create> {
        TreasureCreateRoute(navController = navController)
    }
}
