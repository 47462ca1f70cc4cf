/*
 * Registers the goods module's destinations on a NavGraphBuilder, with one typed composable
 * destination per GoodsRoutes class. goodsGraph calls each registration function once. The
 * shared-transition scope goes only to the mall and goods-category pages, and the
 * NavHostController goes only to the detail page. The search, comment and category pages get
 * neither. Because the destinations are typed, each page's arguments are carried by its route
 * class.
 */
package com.telmedor.baozang.app.feature.goods.navigation

import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.goods.view.CategoryRoute
import com.telmedor.baozang.app.feature.goods.view.GoodsCategoryRoute
import com.telmedor.baozang.app.feature.goods.view.GoodsCommentRoute
import com.telmedor.baozang.app.feature.goods.view.GoodsDetailRoute
import com.telmedor.baozang.app.feature.goods.view.GoodsSearchRoute
import com.telmedor.baozang.app.feature.goods.view.MallRoute
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes

// 注册商品模块的页面
fun NavGraphBuilder.goodsGraph(
    navController: NavHostController,
    sharedTransitionScope: SharedTransitionScope,
) {
    // The mall and goods-category pages get the shared-transition scope, which their routes use
    // for shared-element animations.
    mallScreen(sharedTransitionScope)
    goodsCategoryScreen(sharedTransitionScope)
    goodsDetailScreen(navController)
    goodsSearchScreen()
    goodsCommentScreen()
    categoryScreen()
}

fun NavGraphBuilder.mallScreen(sharedTransitionScope: SharedTransitionScope) {
    composable<GoodsRoutes.Mall> {
        // Inside composable the receiver is an AnimatedContentScope, and it is passed along with
        // the shared scope that shared elements need.
        MallRoute(sharedTransitionScope = sharedTransitionScope, animatedContentScope = this)
    }
}

fun NavGraphBuilder.goodsCategoryScreen(sharedTransitionScope: SharedTransitionScope) {
    composable<GoodsRoutes.GoodsCategory> {
        // Unlike the mall page, this page gets only the shared-transition scope and no animated
        // content scope.
        GoodsCategoryRoute(sharedTransitionScope = sharedTransitionScope)
    }
}

fun NavGraphBuilder.goodsDetailScreen(navController: NavHostController) {
    composable<GoodsRoutes.Detail> {
        // Only the detail page receives the navController directly; the other pages do not receive
        // it.
        GoodsDetailRoute(navController = navController)
    }
}

fun NavGraphBuilder.goodsSearchScreen() {
    composable<GoodsRoutes.Search> {
        GoodsSearchRoute()
    }
}

fun NavGraphBuilder.goodsCommentScreen() {
    composable<GoodsRoutes.Comment> {
        GoodsCommentRoute()
    }
}

fun NavGraphBuilder.categoryScreen() {
    composable<GoodsRoutes.Category> {
        CategoryRoute()
    }
}
