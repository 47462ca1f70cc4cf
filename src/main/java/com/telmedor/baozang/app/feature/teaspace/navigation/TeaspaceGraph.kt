/*
 * Registers the three teaspace destinations in a navigation graph, each keyed by a type-safe route
 * class from TeaspaceRoutes. The list and detail screens get the shared NavHostController. The
 * meal detail screen uses fixed content that never receives it.
 */
package com.telmedor.baozang.app.feature.teaspace.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.teaspace.view.TeaspaceDetailRoute
import com.telmedor.baozang.app.feature.teaspace.view.TeaspaceListRoute
import com.telmedor.baozang.app.navigation.routes.TeaspaceRoutes

/**
 * Call inside a NavHost builder. Registration order here does not choose the start destination,
 * which the host's own parameter sets.
 */
fun NavGraphBuilder.teaspaceGraph(navController: NavHostController) {
    teaspaceListScreen(navController)
    teaspaceDetailScreen(navController)
    teaspaceMealDetailScreen(navController)
}

fun NavGraphBuilder.teaspaceListScreen(navController: NavHostController) {
    // The route type is the key, so registering the same TeaspaceRoutes class twice would define a
    // duplicate destination.
    composable<TeaspaceRoutes.List> {
        TeaspaceListRoute(
            navController = navController
        )
    }
}

fun NavGraphBuilder.teaspaceDetailScreen(navController: NavHostController) {
    composable<TeaspaceRoutes.Detail> {
        TeaspaceDetailRoute(navController = navController)
    }
}

fun NavGraphBuilder.teaspaceMealDetailScreen(navController: NavHostController) {
    // Passing the stored lambda means navController goes unused here, even though this function
    // accepts it.
    composable<TeaspaceRoutes.MealDetail>(
        content = ComposableSingletonsTeaspaceGraphKt.mealDetailContent
    )
}
