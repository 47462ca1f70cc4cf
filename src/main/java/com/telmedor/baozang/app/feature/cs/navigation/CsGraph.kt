/*
 * Registers the CsRoutes.Chat destination in a navigation graph; csGraph delegates to chatScreen,
 * which supplies the prebuilt lambda from ComposableSingletonsCsGraphKt as content.
 */
package com.telmedor.baozang.app.feature.cs.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.navigation.routes.CsRoutes

fun NavGraphBuilder.csGraph(navController: NavHostController) {
  chatScreen()
}

fun NavGraphBuilder.chatScreen() {
  composable<CsRoutes.Chat>(content = ComposableSingletonsCsGraphKt.csChatDestination)
}
