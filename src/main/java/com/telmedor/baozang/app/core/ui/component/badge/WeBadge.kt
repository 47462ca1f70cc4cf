/*
 * Renders a pill-shaped text badge, either alone or stacked over an anchor composable in a Box.
 * For each pair of alias parameters the first name wins. One badge lambda draws both cases, so
 * size and color stay identical.
 */
package com.telmedor.baozang.app.core.ui.component.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * 徽标：圆角底色上的一段文字（数字或短标签）
 * - 传入 [anchor] 时，徽标叠加在 anchor 上，位置由 [alignment] 决定（如右上角的未读数）
 * - 不传时单独显示徽标
 *
 * @param content 徽标文字
 * @param size 徽标高度；height 为别名
 * @param color 底色；backgroundColor 为别名
 * @param alignment 徽标相对 anchor 的位置；contentAlignment 为别名
 */
@Composable
fun WeBadge(
    content: String,
    modifier: Modifier = Modifier,
    size: Dp? = null,
    height: Dp? = null,
    color: Color? = null,
    backgroundColor: Color? = null,
    alignment: Alignment? = null,
    contentAlignment: Alignment? = null,
    anchor: (@Composable () -> Unit)? = null,
) {
    // size beats height and color beats backgroundColor; with neither, the badge is 16dp and red.
    val badgeHeight = size ?: height ?: 16.dp
    val badgeColor = color ?: backgroundColor ?: Color.Red
    // A minimum width equal to the height keeps a one-character badge circular; padding is a
    // quarter of the height, 4dp at 16dp.
    val badge: @Composable (Modifier) -> Unit = { badgeModifier ->
        Box(
            modifier = badgeModifier
                .height(badgeHeight)
                .widthIn(min = badgeHeight)
                .background(badgeColor, CircleShape)
                .padding(horizontal = badgeHeight / 4),
            contentAlignment = Alignment.Center,
        ) {
            AppText(text = content, color = Color.White, size = TextSize.BODY_SMALL, maxLines = 1)
        }
    }
    if (anchor == null) {
        // Without an anchor, modifier applies to the badge itself; with one, it goes on the
        // wrapping Box.
        badge(modifier)
    } else {
        // The position defaults to TopEnd.
        val position = alignment ?: contentAlignment ?: Alignment.TopEnd
        Box(modifier = modifier) {
            // The anchor is drawn first so the badge paints over it. The offset is the same for
            // every position: a 16dp badge always moves 8dp right and 8dp up.
            anchor()
            // 徽标向外偏移半个高度，压在 anchor 的边角上
            badge(
                Modifier
                    .align(position)
                    .offset(x = badgeHeight / 2, y = -badgeHeight / 2)
            )
        }
    }
}
