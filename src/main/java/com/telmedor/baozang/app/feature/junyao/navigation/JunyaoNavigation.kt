/*
 * Maps the type-safe JunyaoRoutes.Page route to the JunyaoRoute composable, so navigating to Page
 * shows that screen.
 */
package com.telmedor.baozang.app.feature.junyao.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.junyao.view.JunyaoRoute
import com.telmedor.baozang.app.navigation.routes.JunyaoRoutes

fun NavGraphBuilder.junyaoScreen() {
    composable<JunyaoRoutes.Page> {
        JunyaoRoute()
    }
}
