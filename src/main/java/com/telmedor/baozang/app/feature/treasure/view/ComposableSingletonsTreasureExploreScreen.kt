package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * 探宝屏幕 Composable Lambda Singletons
 *
 * 用于缓存所有 Composable Lambda 以配合 Jetpack Compose 编译器优化。
 */
internal object ComposableSingletonsTreasureExploreScreen {
    // ========== Lambda-1: 挖掘动画内容 ==========
    val excavationAnimation: @Composable (ColumnScope.() -> Unit) =
        @Composable {
            // ColumnScope receiver: the animation is laid out inside the caller's Column.
            ExcavationAnimation()
        }
}
