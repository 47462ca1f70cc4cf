package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.runtime.Composable

import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.empty.Empty

/**
 * 挖宝者列表页 Composable Lambda Singletons
 *
 * 用于缓存所有 Composable Lambda 以配合 Jetpack Compose 编译器优化。
 */
internal object ComposableSingletonsTreasureExcavatorListScreen {
    // ========== Lambda-1: 空状态内容 ==========
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            // Text and image ids come from core.ui R, not this feature's own resources.
            Empty(
                descriptionTextResId = R.string.empty_data,
                image = R.drawable.ic_empty_data,
            )
        }
}
