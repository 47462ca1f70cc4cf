/*
 * Holds the meal detail destination's screen content as one shared lambda, which the teaspace
 * graph passes by reference.
 */
package com.telmedor.baozang.app.feature.teaspace.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.telmedor.baozang.app.feature.teaspace.view.TeaspaceMealDetailRoute

internal object ComposableSingletonsTeaspaceGraphKt {
    /**
     * The back stack entry is ignored, and TeaspaceMealDetailRoute receives no arguments.
     */
    internal val mealDetailContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TeaspaceMealDetailRoute()
    }
}
