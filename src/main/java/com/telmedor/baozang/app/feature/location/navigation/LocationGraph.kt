/*
 * Registers the location feature's routes on a navigation graph; currently only the location page.
 */
package com.telmedor.baozang.app.feature.location.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Location模块的导航图
 * 包含所有与定位相关的导航路由
 */
public fun NavGraphBuilder.locationGraph(navController: NavHostController): Unit {
  locationScreen()
}
