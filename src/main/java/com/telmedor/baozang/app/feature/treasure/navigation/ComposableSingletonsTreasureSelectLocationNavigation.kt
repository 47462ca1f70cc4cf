/*
 * Holds one composable lambda, typed as navigation destination content, that renders
 * TreasureSelectLocationRoute without reading its back stack entry.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmedor.baozang.app.feature.treasure.view.TreasureSelectLocationRoute

/**
 * Composable singletons 选择位置路由表面
 */
object ComposableSingletonsTreasureSelectLocationNavigation {
    /**
     * The object builds this lambda once, so every caller shares a single instance.
     */
    internal val treasureSelectLocationContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        {
            TreasureSelectLocationRoute()
        }
}
