/*
 * Draws a row of star icons, tinting the first current stars with the warning color and the rest
 * with outlineVariant. The count starts from the incoming rating, and when enabled, tapping the
 * nth star sets it to n. The change is not reported to the caller, so it only affects what is
 * shown. The row's semantics announce the current count through a string resource.
 */
package com.telmedor.baozang.app.core.ui.component.rate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.colorWarning
import com.telmedor.baozang.app.core.ui.R

/**
 * 星级评分
 *
 * @param rating 当前星数；rate、score 为别名
 * @param count 总星数；max 为别名
 * @param size 星星尺寸；iconSize 为别名
 * @param enabled 为 true 时点击星星可改变显示的星数，为 false 时只读
 */
@Composable
fun WeRate(
    rating: Int? = null,
    rate: Int? = null,
    score: Int? = null,
    count: Int? = null,
    max: Int? = null,
    size: Dp? = null,
    iconSize: Dp? = null,
    enabled: Boolean = true,
) {
    // The total defaults to 5. Zero or a negative value gives an empty range, so no stars are
    // drawn.
    val total = count ?: max ?: 5
    // Star size falls back to 16dp when neither alias is set.
    val starSize = size ?: iconSize ?: 16.dp
    // 以传入的星数为初值，传入值变化时重置
    val initial = rating ?: rate ?: score ?: 0
    // The state is keyed on initial. A new value from the caller discards local taps, while
    // recomposing with the same value keeps them.
    var current by remember(initial) { mutableIntStateOf(initial) }
    // The icons carry no description, so this row-level text is the only spoken label.
    val description = stringResource(R.string.rate_star, current)
    Row(
        modifier = Modifier.semantics { contentDescription = description },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Stars are numbered from 1: tapping star 3 sets current to 3 and tints stars 1 to 3. A
        // rating above the total tints every star.
        for (index in 1..total) {
            Icon(
                painter = painterResource(R.drawable.ic_star_fill),
                contentDescription = null,
                modifier = Modifier
                    .size(starSize)
                    .then(if (enabled) Modifier.clickable { current = index } else Modifier),
                tint = if (index <= current) colorWarning else MaterialTheme.colorScheme.outlineVariant,
            )
        }
    }
}
