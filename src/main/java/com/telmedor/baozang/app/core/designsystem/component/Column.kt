/*
 * Thin wrappers over the Compose Column that fix common choices of arrangement, alignment, width
 * or padding so screens need not repeat them. Each wrapper passes its content lambda through
 * unchanged. Only AppColumn, CenterColumn and TopColumn accept a caller modifier.
 */
package com.telmedor.baozang.app.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall

/**
 * 通用纵向布局
 * @param horizontalAlignment 子项水平对齐方式，默认居左
 */
@Composable
fun AppColumn(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    // Vertical arrangement stays at Column's default, so children stack from the top with no added
    // gaps.
    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment,
        content = content
    )
}

/**
 * 子项在水平、垂直方向都居中的纵向布局
 */
@Composable
fun CenterColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Vertical centring shows only when the column is taller than its content, so callers must
    // give the modifier a height, for example fillMaxSize.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

/**
 * 子项从顶部开始排列的纵向布局
 */
@Composable
fun TopColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Arrangement.Top is already Column's default, so this matches AppColumn except that it offers
    // no horizontal alignment.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        content = content
    )
}

/**
 * 占满宽度、高度随内容的纵向布局，用作底部弹窗的内容区
 */
@Composable
fun WrapColumn(content: @Composable ColumnScope.() -> Unit) {
    // There is no modifier parameter, so callers cannot change this full-width, wrap-height
    // sizing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        content = content
    )
}

/**
 * 带小号内边距的纵向布局
 */
@Composable
fun SmallPaddingColumn(content: @Composable ColumnScope.() -> Unit) {
    // Applies the 8.dp spacePaddingSmall on all four sides and takes no caller modifier.
    Column(
        modifier = Modifier.padding(spacePaddingSmall),
        content = content
    )
}
