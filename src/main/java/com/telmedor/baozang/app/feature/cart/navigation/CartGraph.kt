/*
 * Adds the cart destination to the navigation graph: cartGraph calls cartScreen, which binds the
 * CartRoutes.Cart route type to the CartRoute composable.
 */
package com.telmedor.baozang.app.feature.cart.navigation

import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.cart.view.CartRoute
import com.telmedor.baozang.app.navigation.routes.CartRoutes

/**
 * 创建购物车路由
 */
fun NavGraphBuilder.cartGraph(navController: NavHostController, sharedTransitionScope: SharedTransitionScope) {

    cartScreen()


}

/**
 * 购物车页面路由
 */
fun NavGraphBuilder.cartScreen() {
    // The route is matched by its type, so navigating with a CartRoutes.Cart instance shows this
    // screen.
    composable<CartRoutes.Cart> {
        CartRoute()
    }
}
