/*
 * Keeps three composable lambdas as object properties, so each is built once and the same instance
 * is reused: an empty body and two RowScope button labels for the goods selection screen.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 选择商品屏幕 Composable Lambda Singletons
 *
 * 用于缓存所有 Composable Lambda 以配合 Jetpack Compose 编译器优化。
 */
internal object ComposableSingletonsTreasureCreateSelectGoodsScreen {
    // ========== Lambda-1: 空内容 ==========
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            // 不显示任何内容
        }

    // ========== Lambda-2: 关闭按钮文本 ==========
    val lambda2: @Composable (RowScope.() -> Unit) =
        @Composable {
            // The fully opaque ARGB colour literal sets the close label apart from the white
            // select label.
            Text(
                text = "关闭",
                color = androidx.compose.ui.graphics.Color(0xFF4FC3F7),
            )
        }

    // ========== Lambda-3: 选择按钮文本 ==========
    val lambda3: @Composable (RowScope.() -> Unit) =
        @Composable {
            // Uses the fixed Color.White, not a theme colour.
            Text(
                text = "选择",
                color = androidx.compose.ui.graphics.Color.White,
            )
        }
}
