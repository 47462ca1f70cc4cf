/*
 * Adds TreasureUserBuryListRoute to a navigation graph as the destination for the
 * TreasureRoutes.UserBuryList route type.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.treasure.view.TreasureUserBuryListRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

// region 用户藏宝列表

fun NavGraphBuilder.treasureUserBuryListScreen(navController: NavHostController) {
    composable<TreasureRoutes.UserBuryList> {
        // The screen receives the caller's NavHostController, so any navigation it performs
        // changes the back stack that holds this destination.
        TreasureUserBuryListRoute(navController = navController)
    }
}

// endregion
