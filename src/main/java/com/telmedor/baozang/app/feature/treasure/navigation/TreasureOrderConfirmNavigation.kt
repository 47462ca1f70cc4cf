/*
 * Adds TreasureConfirmRoute to a navigation graph as the destination for the
 * TreasureRoutes.Confirm route type.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.treasure.view.TreasureConfirmRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

// region 藏宝确认下单

fun NavGraphBuilder.treasureOrderConfirmScreen(navController: NavHostController) {
    composable<TreasureRoutes.Confirm> {
        // The controller passed to the builder goes to the screen, so any navigation it performs
        // acts on this same host's back stack.
        TreasureConfirmRoute(navController = navController)
    }
}

// endregion
