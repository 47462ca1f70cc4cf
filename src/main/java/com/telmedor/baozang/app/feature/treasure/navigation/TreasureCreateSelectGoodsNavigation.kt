/*
 * Registers the goods selection step of treasure creation, showing TreasureCreateSelectGoodsRoute
 * with the host controller so it can navigate onward or back.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.treasure.view.TreasureCreateSelectGoodsRoute
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

/**
 * 发放宝藏 - 选择商品路由表面
 */
fun NavGraphBuilder.treasureCreateSelectGoodsScreen(navController: NavHostController) {
    // Keyed by the TreasureRoutes.SelectGoods type; navigating with that type reaches this
    // destination.
    composable<TreasureRoutes.SelectGoods> {
        TreasureCreateSelectGoodsRoute(navController = navController)
    }
}
