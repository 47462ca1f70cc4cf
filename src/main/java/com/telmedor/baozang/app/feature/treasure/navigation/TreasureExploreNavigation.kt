/*
 * Registers the explore destination in a navigation graph, rendering TreasureExploreRoute when the
 * TreasureRoutes.Explore type is navigated to.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.treasure.view.TreasureExploreRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

/**
 * 探索宝藏页面路由表面
 */
fun NavGraphBuilder.treasureExploreScreen(navController: NavHostController) {
    // The screen is created with no arguments, so it receives neither the controller nor the back
    // stack entry.
    composable<TreasureRoutes.Explore> {
        TreasureExploreRoute()
    }
}
