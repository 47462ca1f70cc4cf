/*
 * Holds four composable lambdas for the treasure detail screen as object properties, so each is
 * built once and passed around as the same instance. Their receivers fix where they fit: the close
 * icon and the empty state are plain slot content, the pay label needs a RowScope such as button
 * content, and the spacer needs a LazyItemScope as a list item.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.empty.EmptyData

/**
 * 宝藏详情页 Composable Lambda Singletons
 *
 * 用于缓存所有 Composable Lambda 以配合 Jetpack Compose 编译器优化。
 */
internal object ComposableSingletonsTreasureDetailScreen {
    // ========== Lambda-1: 关闭按钮图标 ==========
    val closeIcon: @Composable (() -> Unit) =
        @Composable {
            // The icon is pinned to 24.dp, and the content description gives screen readers the
            // close label.
            CommonIcon(
                modifier = Modifier.size(24.dp),
                drawable = R.drawable.ic_close,
                contentDescription = "关闭",
            )
        }

    // ========== Lambda-2: 确认支付按钮文字 ==========
    val confirmPayLabel: @Composable (RowScope.() -> Unit) =
        @Composable {
            // The 16.sp font size fixes the label size whatever the button's default text style
            // is.
            Text(
                text = "确认支付",
                color = Color.White,
                fontSize = 16.sp,
            )
        }

    // ========== Lambda-3: 列表底部留白 ==========
    val bottomSpacerItem: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            Spacer(modifier = Modifier.height(120.dp))
        }

    // ========== Lambda-4: 空数据内容 ==========
    val emptyContent: @Composable (() -> Unit) =
        @Composable {
            // EmptyData is called with all of its default arguments.
            EmptyData()
        }
}
