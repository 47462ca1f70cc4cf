/*
 * Adds the community destination to the navigation graph: communityGraph calls communityScreen,
 * which maps the CommunityRoutes.Page route to the CommunityRoute composable.
 */
package com.telmedor.baozang.app.feature.community.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.telmedor.baozang.app.feature.community.view.CommunityRoute
import com.telmedor.baozang.app.navigation.routes.CommunityRoutes

// 社区导航图
fun NavGraphBuilder.communityGraph(
    navController: NavHostController
) {
    communityScreen()
}


fun NavGraphBuilder.communityScreen() {
    // Type-safe overload, so this destination is keyed by the CommunityRoutes.Page type.
    composable<CommunityRoutes.Page> {
        CommunityRoute()
    }
}
