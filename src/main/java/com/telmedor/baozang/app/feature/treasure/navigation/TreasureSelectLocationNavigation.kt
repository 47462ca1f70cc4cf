/*
 * Adds TreasureSelectLocationRoute to a navigation graph as the destination for the
 * TreasureRoutes.SelectLocation route type.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.treasure.view.TreasureSelectLocationRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

// region 藏宝地图选点
fun NavGraphBuilder.treasureSelectLocationScreen(navController: NavHostController) {
    // The route class is the destination key; the screen is built without the controller or the
    // back stack entry this lambda receives.
    composable<TreasureRoutes.SelectLocation> {
        TreasureSelectLocationRoute()
    }
}

// endregion
