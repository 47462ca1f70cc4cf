/*
 * Maps the type-safe LocationRoutes.Page route to the LocationRoute composable; no route arguments
 * are read from the back stack entry.
 */
package com.telmedor.baozang.app.feature.location.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.location.view.LocationRoute
import com.telmedor.baozang.app.navigation.routes.LocationRoutes

/**
 * 定位页面导航
 */
public fun NavGraphBuilder.locationScreen(): Unit {
  composable<LocationRoutes.Page> {
    LocationRoute()
  }
}
