/*
 * Registers the Junyao screen in the enclosing navigation graph by delegating to junyaoScreen.
 */
package com.telmedor.baozang.app.feature.junyao.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

fun NavGraphBuilder.junyaoGraph(navController: NavHostController) {
    junyaoScreen()
}
