/*
 * Renders a vertical timeline of logistics entries, one row per item, in list order.
 * LogisticsSteps walks the list and tells each row whether it is first or last. LogisticsStepItem
 * uses those flags to highlight the first entry with the primary color, a larger dot and heavier
 * text, and to drop the connector line and bottom padding on the last entry. Each row draws its
 * dot and line behind its text, which is inset 36dp to make room for them.
 */
package com.telmedor.baozang.app.feature.gift.component

import androidx.compose.foundation.layout.Arrangement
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

@Composable
fun LogisticsSteps(
    logisticsItems: List<LogisticsItem>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list gives an empty column. A single item is both first and last, so it gets
        // the highlighted dot and no line.
        logisticsItems.forEachIndexed { index, item ->
            LogisticsStepItem(
                item = item,
                isFirst = index == 0,
                isLast = index == logisticsItems.lastIndex
            )
        }
    }
}

@Composable
private fun LogisticsStepItem(
    item: LogisticsItem,
    isFirst: Boolean,
    isLast: Boolean
) {
    val stepColor = if (isFirst) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    val lineColor = MaterialTheme.colorScheme.outline
    
    // drawBehind comes before padding, so size.height covers the padded row. Because sizeIn
    // follows padding, the 40dp minimum applies to the content only. A short non-last row is
    // therefore 40 + 16 = 56dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // Draw circle centered 12dp from the top-left corner
                val circleOffset = 12.dp.toPx()
                drawCircle(
                    color = stepColor,
                    radius = if (isFirst) 5.dp.toPx() else 4.dp.toPx(),
                    center = Offset(circleOffset, circleOffset)
                )
                
                // Draw connector line from below the circle to the bottom
                if (!isLast) {
                    // The line starts at 24dp, twice the offset, which is below either dot's edge
                    // (at most 17dp). In a 56dp row it runs from 24dp down to 56dp.
                    drawLine(
                        color = lineColor,
                        start = Offset(circleOffset, circleOffset * 2),
                        end = Offset(circleOffset, size.height),
                        strokeWidth = 1.dp.toPx()
                    )
                }
            }
            .padding(
                start = 36.dp,
                bottom = if (isLast) 0.dp else 16.dp
            )
            .sizeIn(minHeight = 40.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null status or time is simply skipped. A row with both null still keeps its 40dp
            // minimum height and its dot.
            item.status?.let { status ->
                AppText(
                    text = status,
                    type = if (isFirst) TextType.PRIMARY else TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM,
                    fontWeight = if (isFirst) FontWeight.Medium else FontWeight.Normal,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
            }
            item.time?.let { time ->
                AppText(
                    text = time,
                    type = TextType.TERTIARY,
                    size = TextSize.BODY_SMALL
                )
            }
        }
    }
}
