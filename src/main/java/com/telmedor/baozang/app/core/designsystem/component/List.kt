/*
 * Two page-level list layouts that share the 12.dp page margin. VerticalList is a non-lazy Column
 * that also spaces its children evenly. AppLazyColumn composes items lazily and leaves spacing to
 * each item.
 */
package com.telmedor.baozang.app.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium

/**
 * 页面内容列表：卡片等区块按页面边距与统一间距纵向排列。
 * 不自带滚动，需要滚动时由调用方在 modifier 上加 verticalScroll
 */
@Composable
fun VerticalList(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Padding comes after fillMaxWidth, so the list still spans the full width while content is
    // inset 12.dp. spacedBy puts 12.dp only between children, never before the first or after the
    // last.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(spacePaddingMedium),
        verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium),
        content = content
    )
}

/**
 * 带页面边距的懒加载列表，子项间距由子项自己决定
 */
@Composable
fun AppLazyColumn(
    modifier: Modifier = Modifier,
    content: LazyListScope.() -> Unit
) {
    // contentPadding pads inside the scrollable area, so items scroll through the 12.dp margins,
    // and the top and bottom gaps appear only at the ends of the list.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(spacePaddingMedium),
        content = content
    )
}
