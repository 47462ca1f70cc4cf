package com.telmedor.baozang.app.core.ui.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * 统一页面骨架，封装 [androidx.compose.material3.Scaffold]，
 * 并从内容的窗口 insets 中排除底部导航栏。
 *
 * @param topBar 顶部栏
 * @param bottomBar 底部栏（按钮、Tab 等），默认空
 * @param scrollBehavior 可选的 [TopAppBarScrollBehavior]，传入后自动绑定
 *   [nestedScroll] 到 Scaffold 的 modifier，无需调用方手动绑定
 * @param content 页面内容，[PaddingValues] 包含 topBar 与 bottomBar 的高度，
 *   不包含系统导航条
 */
@Composable
fun CommonScaffold(
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    /**
     * 从默认的 contentWindowInsets 中排除导航栏 insets
     */
    val contentWindowInsets = ScaffoldDefaults.contentWindowInsets
        .exclude(WindowInsets.navigationBars)

    /**
     * 绑定滚动行为到 Scaffold 的根 Modifier，使 nestedScroll 效果全局生效
     */
    val modifier = scrollBehavior?.nestedScrollConnection?.let { Modifier.nestedScroll(it) }
        ?: Modifier

    // With navigation bars excluded from contentWindowInsets, the padding handed to content takes
    // no navigation bar inset from them. With the default empty bottomBar, content can extend
    // behind the navigation bar and must inset itself where needed. Without a scrollBehavior, the
    // plain Modifier is passed, so no nested scroll is attached.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        contentWindowInsets = contentWindowInsets,
        content = { paddingValues -> content(paddingValues) },
    )
}
