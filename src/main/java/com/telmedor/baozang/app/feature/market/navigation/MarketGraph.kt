/*
 * Adds the market feature's destinations, which here is only the coupon screen, to a navigation
 * graph.
 */
package com.telmedor.baozang.app.feature.market.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

fun NavGraphBuilder.marketGraph(
    navController: NavHostController,
    ) {
    couponScreen()
}
