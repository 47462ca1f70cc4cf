/*
 * Thin wrappers over the Compose Row that fix a horizontal arrangement, and sometimes full width,
 * for common toolbar and list-item layouts. Every wrapper shown centres children vertically.
 * AppRow exposes both choices as parameters. CenterRow, EndRow and SpaceBetweenRow add
 * fillMaxWidth because their arrangement needs spare width to have any effect.
 */
package com.telmedor.baozang.app.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 通用横向布局，子项默认垂直居中
 * @param horizontalArrangement 子项水平排列方式，默认居左
 * @param verticalAlignment 子项垂直对齐方式，默认居中
 */
@Composable
fun AppRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit
) {
    // With the defaults this behaves like StartRow, but callers can change either axis.
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = content
    )
}

/**
 * 占满宽度、子项水平居中的横向布局
 * @param padding 四周内边距，默认无
 */
@Composable
fun CenterRow(
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit
) {
    // Padding is applied after fillMaxWidth. With padding = 8.dp the row still spans the full
    // width, and children centre within that width minus 16.dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * 子项靠左排列的横向布局
 */
@Composable
fun StartRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The same as AppRow with its default arguments, but neither axis can be changed.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * 占满宽度、子项靠右排列的横向布局
 */
@Composable
fun EndRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // fillMaxWidth gives the row spare width; without it the row would wrap its children and End
    // would not move them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * 占满宽度、子项两端对齐的横向布局
 */
@Composable
fun SpaceBetweenRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Because the row fills the width, two children sit at opposite edges, and three put the
    // middle one halfway between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * 尺寸随内容的横向布局
 */
@Composable
fun WrapRow(content: @Composable RowScope.() -> Unit) {
    // There is no modifier parameter. wrapContentSize lets the row measure at its children's size
    // even when the parent imposes a larger minimum.
    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
