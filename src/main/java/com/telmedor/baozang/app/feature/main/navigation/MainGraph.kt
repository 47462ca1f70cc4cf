/*
 * Adds the main destination to a navigation graph: mainGraph hands the shared transition scope to
 * mainScreen, which registers MainRoute for MainRoutes.Main.
 */
package com.telmedor.baozang.app.feature.main.navigation

import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.main.view.MainRoute
import com.telmedor.baozang.app.navigation.routes.MainRoutes

// 注册所有feature
fun NavGraphBuilder.mainGraph(
    navController: NavHostController,
    sharedTransitionScope: SharedTransitionScope,
) {
    mainScreen(sharedTransitionScope)
}

fun NavGraphBuilder.mainScreen(sharedTransitionScope: SharedTransitionScope) {
    composable<MainRoutes.Main> {
        // Inside composable, this is the destination's AnimatedContentScope, which MainRoute
        // receives as its animated visibility scope for shared transitions.
        MainRoute(sharedTransitionScope= sharedTransitionScope, animatedVisibilityScope = this)
    }
}
