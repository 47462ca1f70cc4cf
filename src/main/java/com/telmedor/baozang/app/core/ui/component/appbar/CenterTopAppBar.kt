/*
 * Builds a 44dp-high centered Material 3 top app bar and a preview of it. The title slot uses
 * custom content first and otherwise the first non-null string source. The navigation slot shows a
 * custom composable, or a back button when showBackIcon is true, or nothing.
 */
package com.telmedor.baozang.app.core.ui.component.appbar

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.BackIcon

/**
 * 居中标题顶部栏（带返回按钮、自定义标题、可选操作）
 * @param title 标题文字；titleRes 为标题的字符串资源
 * @param actions 右侧操作区（如搜索、设置等图标按钮），默认空
 * @param navigationIcon 自定义导航区，替换默认的返回按钮
 * @param onBack 同 onBackClick
 */
@Composable
fun CenterTopAppBar(
	title: String? = null,
	titleText: String? = null,
	titleContent: @Composable (() -> Unit)? = null,
	colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
	actions: @Composable RowScope.() -> Unit = {},
	onBackClick: () -> Unit = {},
	showBackIcon: Boolean = true,
	@StringRes titleRes: Int? = null,
	navigationIcon: @Composable (() -> Unit)? = null,
	onBack: (() -> Unit)? = null,
) {
	// onBack, when non-null, replaces onBackClick; with neither given, the back button is shown
	// but its click does nothing.
	val onBackClick = onBack ?: onBackClick
	CenterAlignedTopAppBar(
		title = {
			if (titleContent != null) {
				// titleContent bypasses every string parameter, even when titleText or titleRes is
				// also passed.
				titleContent()
			} else {
				// 取出要显示的字符串，优先级：titleText > title > titleRes > 空串
				val text = titleText ?: title ?: titleRes?.let { stringResource(it) } ?: ""
				// The null chain stops at the first non-null value, so titleText = "" hides title
				// and leaves the title empty; blank strings such as "  " render no Text either.
				if (text.isNotBlank()) {
					Text(
						text = text,
						maxLines = 1,           // 最多 1 行
						overflow = TextOverflow.Ellipsis
					)
				}
			}
		},
		modifier = Modifier.padding(vertical = 0.dp),
		navigationIcon = {
			if (navigationIcon != null) {
				// A custom navigationIcon is shown whatever showBackIcon says, and onBackClick is
				// not wired to it here.
				navigationIcon()
			} else if(showBackIcon) {
				IconButton(onClick = onBackClick) { BackIcon() }
			}
		},
		actions = actions,
		expandedHeight = 44.dp,
		colors = colors,
	)
}


@Preview(showSystemUi = true, showBackground = true)
@Composable
fun CenterTopAppBarPreview() {
	// Every default applies, so the preview shows no title and a back button whose click does
	// nothing.
	CenterTopAppBar()
}
