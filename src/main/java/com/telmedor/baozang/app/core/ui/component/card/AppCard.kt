/*
 * Card wrapper with the medium shape and surface color that fills the available width. With a
 * title it becomes a padded section headed by TitleWithLine; otherwise content goes straight into
 * the Card's own column.
 */
package com.telmedor.baozang.app.core.ui.component.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine

/**
 * 通用卡片容器
 * - 无标题时只提供圆角底色，内容自行决定内边距
 * - 有标题时作为表单区块：顶部显示 [TitleWithLine]，标题与内容统一加内边距
 *
 * @param modifier 作用在卡片外层（外边距、尺寸、点击等）
 * @param title 区块标题，为 null 时不显示
 */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // fillMaxWidth is appended to the caller's modifier, so callers do not need to add it.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = shapeMedium,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        if (title != null) {
            // Padding wraps the title and content together, so titled content already lines up
            // with the title's inset.
            Column(modifier = Modifier.padding(spacePaddingMedium)) {
                TitleWithLine(title)
                SpaceVerticalSmall()
                content()
            }
        } else {
            // Untitled content runs in the Card's own ColumnScope with no padding at all.
            content()
        }
    }
}
