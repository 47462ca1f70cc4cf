/*
 * Shows a fixed set of emoji in a lazy grid and hands the tapped entry to the caller as a string.
 * The grid keeps no selection state, so inserting the emoji anywhere is entirely up to the
 * callback.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall

/**
 * 可选表情，按常用程度排列
 */
private val emojiList = listOf(
    "😀", "😁", "😂", "🤣", "😊", "😍", "😘", "😎",
    "🤔", "😅", "😆", "😉", "😋", "😜", "🤗", "🤩",
    "😏", "😐", "😑", "😶", "🙄", "😮", "😲", "😳",
    "😢", "😭", "😤", "😡", "😱", "😴", "🤤", "😷",
    "👍", "👎", "👏", "🙏", "🤝", "💪", "👌", "✌️",
    "❤️", "💔", "🌹", "🎉", "🎁", "🔥", "⭐", "☕",
)

/**
 * 表情选择器
 * 以网格显示表情，点击后回调所选表情字符
 *
 * @param modifier 修饰符
 * @param onEmojiSelected 表情选择回调
 */
@Composable
fun EmojiSelector(
    modifier: Modifier = Modifier,
    onEmojiSelected: (String) -> Unit,
) {
    // Eight fixed columns; the 48 entries in the list fill exactly six rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(8),
        modifier = modifier,
        contentPadding = PaddingValues(spacePaddingSmall),
    ) {
        // Each entry is passed on whole, so emoji made of several code points, such as those with
        // a variation selector, arrive as one string.
        items(emojiList) { emoji ->
            // 先裁剪再点击，涟漪限制在小圆角内
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(shapeSmall)
                    .clickable { onEmojiSelected(emoji) },
                contentAlignment = Alignment.Center,
            ) {
                // A 24 sp glyph centered in its square cell.
                Text(text = emoji, fontSize = 24.sp)
            }
        }
    }
}
