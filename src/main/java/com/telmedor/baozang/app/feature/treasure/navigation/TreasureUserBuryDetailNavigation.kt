/*
 * Adds TreasureUserBuryDetailRoute to a navigation graph as the destination for the
 * TreasureRoutes.UserBuryDetail route type.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.treasure.view.TreasureUserBuryDetailRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

// region 用户藏宝详情

fun NavGraphBuilder.treasureUserBuryDetailScreen(navController: NavHostController) {
    composable<TreasureRoutes.UserBuryDetail> {
        // The same NavHostController given to the builder reaches the screen, so any navigation it
        // performs acts on this host's back stack.
        TreasureUserBuryDetailRoute(navController = navController)
    }
}

// endregion
