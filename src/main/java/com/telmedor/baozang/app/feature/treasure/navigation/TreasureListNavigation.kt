/*
 * Adds TreasureListRoute to a navigation graph as the destination for the TreasureRoutes.List
 * route type.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.treasure.view.TreasureListRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

// region 藏宝图列表
fun NavGraphBuilder.treasureListScreen(navController: NavHostController) {
    // The route class itself is the destination key, and this content lambda does not read the
    // back stack entry it receives.
    composable<TreasureRoutes.List> {
        TreasureListRoute()
    }
}

// endregion
