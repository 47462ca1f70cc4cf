/*
 * Registers the book feature's four screens in a navigation graph, each matched by a type-safe
 * BookRoutes destination and rendering its route composable. bookGraph is the one public entry
 * point, and each private helper adds one destination. Only the detail screen is given the host
 * controller.
 */
package com.telmedor.baozang.app.feature.book.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.book.view.BookDetailRoute
import com.telmedor.baozang.app.feature.book.view.BookHomeRoute
import com.telmedor.baozang.app.feature.book.view.BookMyBookListRoute
import com.telmedor.baozang.app.feature.book.view.BookUserCreateRoute
import com.telmedor.baozang.app.navigation.routes.BookRoutes

/**
 * 书籍功能模块的导航配置
 * 定义书籍功能相关的所有路由和页面，包括首页、创建页面、列表页面和详情页面
 */
fun NavGraphBuilder.bookGraph(navController: NavHostController) {
    // 配置书籍首页路由
    bookHomeScreen()
    // 配置书籍创建页面路由
    bookUserCreateScreen()
    // 配置用户书籍列表路由
    bookMyBookListScreen()
    // 配置书籍详情页面路由
    bookDetailScreen(navController)
}

/**
 * 配置书籍首页的导航路由
 */
private fun NavGraphBuilder.bookHomeScreen() {
    // The destination is matched by the route type BookRoutes.Home, and the lambda does not use
    // the back stack entry or its arguments.
    composable<BookRoutes.Home> {
        BookHomeRoute()
    }
}

/**
 * 配置书籍创建页面的导航路由
 */
private fun NavGraphBuilder.bookUserCreateScreen() {
    composable<BookRoutes.Create> {
        BookUserCreateRoute()
    }
}

/**
 * 配置书籍详情页面的导航路由
 */
private fun NavGraphBuilder.bookDetailScreen(navController: NavHostController) {
    // The NavHostController passed to bookGraph is forwarded unchanged to the detail route.
    composable<BookRoutes.Detail> {
        BookDetailRoute(navController = navController)
    }
}

/**
 * 配置用户书籍列表页面的导航路由
 */
private fun NavGraphBuilder.bookMyBookListScreen() {
    composable<BookRoutes.MyBookList> {
        BookMyBookListRoute()
    }
}
