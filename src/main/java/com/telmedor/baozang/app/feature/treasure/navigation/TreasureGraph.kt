/*
 * Assembles the treasure section of a navigation graph by making twelve destination registrations
 * on the receiver, each given the same NavHostController.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Call this inside a NavHost builder whose controller is the one passed in, because the screens
 * that receive it navigate through it.
 */
fun NavGraphBuilder.treasureGraph(navController: NavHostController) {
    treasureListScreen(navController)
    treasureDetailScreen(navController)
    treasureOrderListScreen(navController)
    treasureOrderConfirmScreen(navController)
    treasureOrderDetailScreen(navController)
    treasureUserBuryListScreen(navController)
    treasureUserBuryDetailScreen(navController)
    treasureCreateScreen(navController)
    treasureCreateSelectGoodsScreen(navController)
    treasureSelectLocationScreen(navController)
    treasureExploreScreen(navController)
    excavatorScreen(navController)
}
