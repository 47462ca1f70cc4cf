/*
 * Holds one composable lambda, typed as navigation destination content, that renders
 * TreasureListRoute and ignores its back stack entry.
 */
package com.telmedor.baozang.app.feature.treasure.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmedor.baozang.app.feature.treasure.view.TreasureListRoute

/**
 * Composable singletons 宝藏列表路由表面
 */
object ComposableSingletonsTreasureListNavigation {
    /**
     * The object creates this lambda once, so every reader gets the same instance.
     */
    internal val treasureListContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        {
            TreasureListRoute()
        }
}
