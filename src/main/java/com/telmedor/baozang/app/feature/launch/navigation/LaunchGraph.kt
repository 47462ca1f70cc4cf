/*
 * Registers the splash and guide destinations, keyed by their typed LaunchRoutes classes. Each
 * destination only shows its route composable, and that composable's view model decides where to
 * go next.
 */
package com.telmedor.baozang.app.feature.launch.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.launch.view.GuideRoute
import com.telmedor.baozang.app.feature.launch.view.SplashRoute
import com.telmedor.baozang.app.navigation.routes.LaunchRoutes

/**
 * 启动流程路由：启动页与新手引导页
 */
fun NavGraphBuilder.launchGraph(navController: NavHostController) {
    composable<LaunchRoutes.Splash> { SplashRoute() }
    composable<LaunchRoutes.Guide> { GuideRoute() }
}
