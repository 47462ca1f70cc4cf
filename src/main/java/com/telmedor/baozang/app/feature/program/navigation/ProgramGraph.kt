/*
 * Registers the program feature's navigation: programGraph delegates to programPageScreen, which
 * maps the ProgramRoutes.More destination to the MiniProgramPageRoute screen.
 */
package com.telmedor.baozang.app.feature.program.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.program.view.MiniProgramPageRoute
import com.telmedor.baozang.app.navigation.routes.ProgramRoutes

fun NavGraphBuilder.programGraph(
    navController: NavHostController
) {
    programPageScreen(navController)
}

/**
 * 页面路由：
 * 1. 明确的页面映射（静态路由）
 */
fun NavGraphBuilder.programPageScreen(
    navController: NavHostController
) {
    // The destination is keyed by the ProgramRoutes.More type, so navigating there means passing a
    // ProgramRoutes.More instance to navigate.
    composable<ProgramRoutes.More> {
        MiniProgramPageRoute()
    }
}
