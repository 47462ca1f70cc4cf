/*
 * Renders a card with an optional header row above a grid of mini-program items laid out in rows
 * of a fixed column count. Each nullable alias parameter, when given, replaces its primary
 * counterpart before layout. Every item and every filler spacer in a row shares equal weight, so
 * all cells keep the same width.
 */
package com.telmedor.baozang.app.core.ui.component.miniprogram

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalLarge
import com.telmedor.baozang.app.core.model.entity.MiniProgram
import com.telmedor.baozang.app.core.ui.component.list.AppListItem

/**
 * 小程序卡片
 */
@Composable
fun MiniProgramCard(
    title: String? = null,
    titleContentVisible: Boolean = true,
    leadingIcon: Int? = null,
    leadingIconTint: Color = MaterialTheme.colorScheme.onSurface,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingText: String? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    onTrailingTextClick: () -> Unit = {},
    countPerRow: Int = 5,
    itemSize: Dp = 40.dp,
    programs: List<MiniProgram> = listOf(),
    onProgramClick: (MiniProgram) -> Unit = {},
    // 别名：showTitle = titleContentVisible，columnCount = countPerRow，list = programs，
    // onItemClick = onProgramClick；minHeight 为卡片最小高度
    showTitle: Boolean? = null,
    columnCount: Int? = null,
    list: List<MiniProgram>? = null,
    onItemClick: ((MiniProgram) -> Unit)? = null,
    minHeight: Dp = 0.dp,
) {
    // Each alias wins only when non-null; for example, columnCount = 4 overrides countPerRow = 5,
    // while a null columnCount leaves 5.
    val titleContentVisible = showTitle ?: titleContentVisible
    val countPerRow = columnCount ?: countPerRow
    val programs = list ?: programs
    val onProgramClick = onItemClick ?: onProgramClick
    // With the default minHeight of 0.dp, the card imposes no minimum and wraps its content.
    Card(modifier = Modifier.heightIn(min = minHeight)) {
        if (titleContentVisible) {
            // A null title is shown as an empty headline rather than skipping the header; only
            // titleContentVisible hides it.
            AppListItem(
                headLineText = title ?: "",
                leadingIcon = leadingIcon,
                leadingIconTint = leadingIconTint,
                leadingContent = leadingContent,
                trailingText = trailingText,
                trailingContent = trailingContent,
                onTrailingTextClick = onTrailingTextClick,
            )
        }
        Column(
            modifier = Modifier.padding(vertical = spaceVerticalLarge),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // countPerRow must be positive, because chunked rejects zero or negative sizes. For
            // example, 7 programs with 5 per row yield rows of 5 and 2.
            programs.chunked(countPerRow).forEach { ps ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The click lambda is remembered per program and callback, so the same
                    // instance survives recomposition until either key changes.
                    ps.forEach { pg ->
                        val onClick = remember(onProgramClick, pg) {
                            { onProgramClick(pg) }
                        }
                        MiniProgramItem(
                            modifier = Modifier
                                .weight(1f)
                                .clip(shapeSmall),
                            size = itemSize,
                            program = pg,
                            onClick = onClick
                        )
                    }
                    // This pads a short last row. With 2 items and 5 columns, 3 weighted spacers
                    // fill the rest, so each item still takes one fifth of the width instead of
                    // stretching.
                    if (ps.size < countPerRow) {
                        repeat(countPerRow - ps.size) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}
