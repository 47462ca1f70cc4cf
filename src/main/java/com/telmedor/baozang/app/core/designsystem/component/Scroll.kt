/*
 * Row and Column wrappers that add scrolling, each owning a scroll state remembered at its call
 * site. The position survives recomposition but is not exposed to callers.
 */
package com.telmedor.baozang.app.core.designsystem.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * 可横向滚动的横向布局
 */
@Composable
fun HorizontalScroll(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The scroll modifier follows the caller's modifier, so a width the caller sets becomes the
    // visible viewport.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * 可纵向滚动的纵向布局
 */
@Composable
fun VerticalScroll(content: @Composable ColumnScope.() -> Unit) {
    // Takes no modifier, so callers cannot bound its height or read its scroll state.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        content = content
    )
}
