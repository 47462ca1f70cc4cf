/*
 * Draws a swiper page indicator: a thin track tinted primary at 20% alpha, whose width grows with
 * the page count, and one 60% alpha segment that marks the current page. The segment's position is
 * animated, so a change of current slides it along the track instead of jumping.
 */
package com.telmedor.baozang.app.core.ui.component.swiper

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.primary

object WeSwiperDefaults {

    @Composable
    fun Indicator(
        count: Int,
        current: Int,
        modifier: Modifier = Modifier,
    ) {
        val itemWidth = 16.dp
        // The target is current times the item width, so current 2 gives 32dp, and the segment
        // animates there from its previous target.
        val offset by animateDpAsState(
            targetValue = itemWidth * current,
            label = "OffsetAnimation",
        )
        // Each page gets one 16dp slot, so 5 pages make an 80dp track.
        val containerWidth = itemWidth * count
        Row(
            modifier = modifier
                .width(containerWidth)
                .height(3.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(primary.copy(alpha = 0.2f)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Starts at the track's left edge and is moved only by the animated offset, one slot
            // per page.
            Box(
                modifier = Modifier
                    .width(itemWidth)
                    .height(3.dp)
                    .offset(x = offset)
                    .clip(RoundedCornerShape(2.dp))
                    .background(primary.copy(alpha = 0.6f)),
            )
        }
    }
}
