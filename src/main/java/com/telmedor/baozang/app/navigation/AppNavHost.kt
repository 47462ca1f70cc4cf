/*
 * Connects AppNavigator to a single NavController and builds the app's navigation graph. A
 * LaunchedEffect collects the navigator's commands for as long as this composable stays in
 * composition and turns each one into a controller call. Because the navigator's channel buffers,
 * commands sent before collection starts still run once it begins. The host starts at the splash
 * route, and each feature adds its destinations through its graph builder. Three of those builders
 * also get the SharedTransitionLayout scope, so they can use shared-element transitions.
 */
package com.telmedor.baozang.app.navigation

import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.telmedor.baozang.app.feature.auth.navigation.authGraph
import com.telmedor.baozang.app.feature.book.navigation.bookGraph
import com.telmedor.baozang.app.feature.cart.navigation.cartGraph
import com.telmedor.baozang.app.feature.chat.navigaition.imChatGraph
import com.telmedor.baozang.app.feature.common.navigation.commonGraph
import com.telmedor.baozang.app.feature.cs.navigation.csGraph
import com.telmedor.baozang.app.feature.community.navigation.communityGraph
import com.telmedor.baozang.app.feature.feedback.navigation.feedbackGraph
import com.telmedor.baozang.app.feature.goods.navigation.goodsGraph
import com.telmedor.baozang.app.feature.huoban.navigation.huobanGraph
import com.telmedor.baozang.app.feature.junyao.navigation.junyaoGraph
import com.telmedor.baozang.app.feature.launch.navigation.launchGraph
import com.telmedor.baozang.app.feature.location.navigation.locationGraph
import com.telmedor.baozang.app.feature.main.navigation.mainGraph
import com.telmedor.baozang.app.feature.gift.navigation.giftGraph
import com.telmedor.baozang.app.feature.market.navigation.marketGraph
import com.telmedor.baozang.app.feature.order.navigation.orderGraph
import com.telmedor.baozang.app.feature.points.navigation.pointsGraph
import com.telmedor.baozang.app.feature.program.navigation.programGraph
import com.telmedor.baozang.app.feature.treasure.navigation.treasureGraph
import com.telmedor.baozang.app.feature.teaspace.navigation.teaspaceGraph
import com.telmedor.baozang.app.feature.user.navigation.userGraph
import com.telmedor.baozang.app.navigation.routes.LaunchRoutes

/**
 * 应用导航宿主
 *
 * 执行 AppNavigator 发来的命令，并注册各业务模块的路由；主页面等需要共享元素过渡的模块
 * 放在 SharedTransitionLayout 中。
 */
@Composable
fun AppNavHost(navigator: AppNavigator, modifier: Modifier = Modifier) {
    val navController = rememberNavController()

    // The effect is keyed on the controller, which rememberNavController keeps across
    // recompositions, so collection is not restarted on recomposition.
    LaunchedEffect(navController) {
        navigator.commands.collect { command ->
            when (command) {
                is NavCommand.Navigate -> navController.navigate(command.route)
                // The Boolean that popBackStack returns is ignored, so back on an empty stack is
                // silently dropped.
                NavCommand.NavigateBack -> navController.popBackStack()
                is NavCommand.NavigateAndCloseCurrent -> navController.navigate(command.route) {
                    // inclusive = true also pops the current entry itself, along with anything
                    // above it. With stack A→B, opening C while closing B leaves A→C, so back from
                    // C skips B.
                    popUpTo(command.current) { inclusive = true }
                }
                is NavCommand.PopBackStackWithResult -> {
                    // The result is written before the pop because previousBackStackEntry is the
                    // page that ends up on top afterwards. With no previous entry the safe calls
                    // skip the write, and the pop still runs.
                    navController.previousBackStackEntry?.savedStateHandle?.set(command.key, command.value)
                    navController.popBackStack()
                }
            }
        }
    }

    SharedTransitionLayout(modifier = modifier) {
        // The start route is the splash; every other screen is reached through commands or the
        // graphs' own navController calls.
        NavHost(navController = navController, startDestination = LaunchRoutes.Splash) {
            launchGraph(navController)
            // Inside NavHost the receiver `this` is the graph builder, so the
            // SharedTransitionScope has to be named through the outer label.
            mainGraph(navController, this@SharedTransitionLayout)
            goodsGraph(navController, this@SharedTransitionLayout)
            cartGraph(navController, this@SharedTransitionLayout)
            communityGraph(navController)
            junyaoGraph(navController)
            programGraph(navController)
            commonGraph(navController)
            authGraph(navController)
            userGraph(navController)
            orderGraph(navController)
            csGraph(navController)
            feedbackGraph(navController)
            treasureGraph(navController)
            locationGraph(navController)
            huobanGraph(navController)
            imChatGraph(navController)
            pointsGraph(navController)
            teaspaceGraph(navController)
            bookGraph(navController)
            giftGraph(navController)
            marketGraph(navController)
        }
    }
}
