/*
 * Wraps the Material3 Scaffold. It collapses many alias parameters into one value per role, then
 * builds a default centered top bar unless a custom one is given, plus an optional bottom bar, a
 * FAB and a full-size content box. Insets are applied once. By default the box pads itself with
 * the Scaffold insets and passes zero padding to content. When padding is turned off, content
 * receives the raw insets and must apply them itself. The soft-keyboard padding is added after the
 * insets when enabled.
 */
package com.telmedor.baozang.app.core.ui.component.scaffold

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar

/**
 * 页面骨架：默认顶部栏（居中标题 + 返回按钮 + 右侧操作）、可选底部栏与悬浮按钮
 *
 * 同一参数的别名：
 * - 标题文字 [title]：titleText；标题资源 [titleRes]：titleId、titleResId
 * - 返回 [onBackClick]：onNavigationClick、onNavigationBack、onBack、onBackClicked、onNavigateToBack、
 *   backClick、backNavigation
 * - 返回图标 [showBackIcon]：showNavigationIcon
 * - 右侧操作 [actions]：actionContent、topTrailingContent
 * - 底部栏 [bottomBar]：bottomButton、bottomContent、bottomBarContent、floatingBottom
 * - 内容内边距 [applyContentPadding]：autoPadding
 *
 * @param topBar 自定义顶部栏，替换默认顶部栏
 * @param showTopBar 是否显示顶部栏
 * @param showBottomBar 是否显示底部栏
 * @param applyContentPadding 为 true（默认）时由骨架按顶部栏/底部栏的高度给内容加内边距，
 *   content 收到的内边距为 0；为 false 时内容自己使用收到的内边距
 * @param imePadding 为 true 时内容避开软键盘
 * @param isContentScrollable 内容是否可滚动：滚动由内容自己处理，骨架不再套滚动容器
 * @param enableRefresh 下拉刷新：骨架没有刷新回调，刷新由内容自己处理（如 RefreshLayout）
 * @param containerColor 页面背景色
 */
@Composable
fun AppScaffold(
    title: String? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    titleText: String? = null,
    @StringRes titleRes: Int? = null,
    @StringRes titleId: Int? = null,
    @StringRes titleResId: Int? = null,
    showBackIcon: Boolean = true,
    showNavigationIcon: Boolean? = null,
    topBar: (@Composable () -> Unit)? = null,
    showTopBar: Boolean = true,
    bottomBar: (@Composable () -> Unit)? = null,
    showBottomBar: Boolean = true,
    floatingActionButton: (@Composable () -> Unit)? = null,
    applyContentPadding: Boolean = true,
    autoPadding: Boolean? = null,
    imePadding: Boolean = false,
    isContentScrollable: Boolean = false,
    enableRefresh: Boolean = false,
    containerColor: Color = MaterialTheme.colorScheme.background,
    actionContent: (@Composable RowScope.() -> Unit)? = null,
    topTrailingContent: (@Composable RowScope.() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
    onNavigationBack: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onBackClicked: (() -> Unit)? = null,
    onNavigateToBack: (() -> Unit)? = null,
    backClick: (() -> Unit)? = null,
    backNavigation: (() -> Unit)? = null,
    bottomButton: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    bottomBarContent: (@Composable () -> Unit)? = null,
    floatingBottom: (@Composable () -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The first non-null of the three resource aliases is used.
    val titleResource = titleRes ?: titleId ?: titleResId
    // Literal text wins: titleText first, then title, then the resource string. If all are null,
    // the bar gets a null title.
    val titleValue = titleText ?: title ?: titleResource?.let { stringResource(it) }
    // When no back alias is given, the handler is a no-op, so the default back icon still shows
    // unless it is hidden.
    val back = onBackClick ?: onNavigationClick ?: onNavigationBack ?: onBack ?: onBackClicked
        ?: onNavigateToBack ?: backClick ?: backNavigation ?: {}
    // A non-null showNavigationIcon overrides showBackIcon.
    val backVisible = showNavigationIcon ?: showBackIcon
    // With no actions alias, the right side gets an empty slot.
    val actionSlot = actions ?: actionContent ?: topTrailingContent ?: {}
    // If all bottom aliases are null, the bottomBar lambda draws nothing.
    val bottomSlot = bottomBar ?: bottomButton ?: bottomContent ?: bottomBarContent ?: floatingBottom
    // A non-null autoPadding overrides applyContentPadding.
    val padContent = autoPadding ?: applyContentPadding

    Scaffold(
        modifier = modifier,
        topBar = {
            if (showTopBar) {
                // A custom top bar replaces the default completely, so the resolved title, back
                // handler and actions are not used.
                if (topBar != null) {
                    topBar()
                } else {
                    CenterTopAppBar(
                        titleText = titleValue,
                        actions = actionSlot,
                        onBackClick = back,
                        showBackIcon = backVisible,
                    )
                }
            }
        },
        bottomBar = {
            if (showBottomBar) bottomSlot?.invoke()
        },
        floatingActionButton = floatingActionButton ?: {},
        containerColor = containerColor,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (padContent) Modifier.padding(innerPadding) else Modifier)
                .then(if (imePadding) Modifier.imePadding() else Modifier)
        ) {
            // Content receives zero padding when the box already applied the insets, and the raw
            // insets otherwise, so the insets are never applied twice.
            content(if (padContent) PaddingValues() else innerPadding)
        }
    }
}

