/*
 * Registers the feedback list and feedback submit destinations on a navigation graph, each keyed
 * by its FeedbackRoutes type.
 */
package com.telmedor.baozang.app.feature.feedback.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.feedback.view.FeedbackListRoute
import com.telmedor.baozang.app.feature.feedback.view.FeedbackSubmitRoute
import com.telmedor.baozang.app.navigation.routes.FeedbackRoutes

// 注册意见反馈模块的页面
fun NavGraphBuilder.feedbackGraph(navController: NavHostController) {
    feedbackListScreen()
    feedbackSubmitScreen()
}

fun NavGraphBuilder.feedbackListScreen() {
    // The list destination receives its back stack entry, while the submit destination takes no
    // arguments.
    composable<FeedbackRoutes.List> { backStackEntry ->
        FeedbackListRoute(backStackEntry = backStackEntry)
    }
}

fun NavGraphBuilder.feedbackSubmitScreen() {
    composable<FeedbackRoutes.Submit> {
        FeedbackSubmitRoute()
    }
}
