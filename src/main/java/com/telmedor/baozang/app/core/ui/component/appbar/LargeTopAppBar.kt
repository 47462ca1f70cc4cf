/*
 * Draws a Material 3 medium top app bar whose title size and background colour blend from an
 * expanded look to a collapsed look as the given scroll behaviour reports collapse. The title
 * comes from the literal text when it is set, otherwise from the string resource, and a back
 * button is shown on request.
 */
package com.telmedor.baozang.app.core.ui.component.appbar

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * 大标题顶部应用栏
 * 标题字号与背景色随滚动折叠程度渐变
 * 
 * @param title 顶栏标题（字符串资源）
 * @param titleText 顶栏标题文本，优先于 title
 * @param showBackIcon 是否显示返回图标
 * @param onBackClick 返回图标点击事件
 * @param actions 顶栏右侧操作按钮
 * @param scrollBehavior 滚动行为（用于滚动时折叠）
 * @param expandedBackgroundColor 展开时的背景色
 * @param collapsedBackgroundColor 折叠时的背景色
 */
@Composable
fun LargeTopAppBar(
    @StringRes title: Int? = null,
    titleText: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: () -> Unit = {},
    showBackIcon: Boolean = true,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    expandedBackgroundColor: Color = MaterialTheme.colorScheme.background,
    collapsedBackgroundColor: Color = MaterialTheme.colorScheme.background,
) {
    // With no scroll behaviour the fraction stays 0, so the bar keeps its expanded size and
    // colour; otherwise it runs from 0 (expanded) to 1 (collapsed).
    val collapsedFraction = scrollBehavior?.state?.collapsedFraction ?: 0f
    // Linear blend, so for example a fraction of 0.5 gives 30 + (16 − 30) × 0.5 = 23.sp.
    val titleFontSize = androidx.compose.ui.unit.lerp(30.sp, 16.sp, collapsedFraction)
    // With both default colours equal to the theme background, the bar colour never visibly
    // changes.
    val appBarColor = androidx.compose.ui.graphics.lerp(
        expandedBackgroundColor,
        collapsedBackgroundColor,
        collapsedFraction
    )
    
    // Only the container colour is overridden; the other colours keep the Material defaults.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = appBarColor
    )
    MediumTopAppBar(
        title = {
            val displayText = titleText ?: title?.let { stringResource(id = it) }
            if (!displayText.isNullOrBlank()) {
                // A null, empty or blank title leaves the slot empty; long titles are cut to one
                // line with an ellipsis.
                Text(
                    text = displayText,
                    fontSize = titleFontSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        },
        navigationIcon = {
            if (showBackIcon) {
                IconButton(
                    onClick = onBackClick,
                    content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                )
            }
        },
        colors = colors,
        actions = actions,
        scrollBehavior = scrollBehavior,
    )
}
