/*
 * Renders a vertical delivery-tracking timeline. The public composable walks the list and tells
 * each row whether it is first and whether it is last. The row composable uses those flags to
 * highlight the first entry and to stop the connecting line at the last one. Each row draws its
 * dot and line behind itself, inside its 36dp left padding, so the line's length follows the row's
 * measured height.
 */
package com.telmedor.baozang.app.core.ui.component.logistics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.model.entity.LogisticsItem
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/** 物流步骤列表：时间线样式。 */
@Composable
fun LogisticsSteps(logisticsItems: List<LogisticsItem>, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        // An empty list yields an empty column. A single item is both first and last, so it gets
        // the highlighted dot and no line.
        logisticsItems.forEachIndexed { index, item ->
            LogisticsStepItem(
                logisticsItem = item,
                isFirst = index == 0,
                isLast = index == logisticsItems.lastIndex,
            )
        }
    }
}

/** 物流步骤单条：时间线节点（圆点 + 竖线）+ 状态文案 + 时间。 */
@Composable
private fun LogisticsStepItem(logisticsItem: LogisticsItem, isFirst: Boolean, isLast: Boolean) {
    val primaryColor = MaterialTheme.colorScheme.primary
    val outlineColor = MaterialTheme.colorScheme.outline
    val nodeColor = if (isFirst) primaryColor else outlineColor

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // The dot is centered at (12dp, 12dp). The line starts at 24dp, below the dot, and
                // runs to the row's bottom edge.
                val timelineX = 12.dp.toPx()
                val nodeRadius = if (isFirst) 5.dp.toPx() else 4.dp.toPx()
                drawCircle(nodeColor, nodeRadius, Offset(timelineX, timelineX))
                if (!isLast) {
                    // drawBehind comes before padding, so size.height includes the 16dp bottom
                    // gap. The line therefore spans the space between rows.
                    drawLine(
                        color = outlineColor,
                        start = Offset(timelineX, timelineX * 2),
                        end = Offset(timelineX, size.height),
                        strokeWidth = 1.dp.toPx(),
                    )
                }
            }
            .padding(
                start = 36.dp,
                bottom = if (isLast) 0.dp else 16.dp,
            )
            .sizeIn(minHeight = 40.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column {
            // The first entry's status uses primary type and medium weight, matching its larger
            // primary-colored dot.
            AppText(
                text = logisticsItem.status,
                modifier = Modifier.padding(bottom = 4.dp),
                type = if (isFirst) TextType.PRIMARY else TextType.SECONDARY,
                textSize = TextSize.BODY_MEDIUM,
                fontWeight = if (isFirst) FontWeight.Medium else FontWeight.Normal,
            )
            AppText(
                text = logisticsItem.time,
                type = TextType.TERTIARY,
                textSize = TextSize.BODY_SMALL,
            )
        }
    }
}
