/*
 * Renders a single-line text tag. The type picks a base color, the style decides how that color is
 * used, and the size sets padding and text size. FILLED puts white text on the base color, and
 * LIGHT puts base-colored text on the same color at 10% alpha.
 */
package com.telmedor.baozang.app.core.ui.component.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.colorSuccess
import com.telmedor.baozang.app.core.designsystem.theme.colorWarning
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * 标签
 *
 * @param text 标签文字
 * @param type 颜色类型
 * @param size 尺寸
 * @param style 样式：实色或浅色
 * @param shape 形状
 */
@Composable
fun Tag(
    text: String,
    modifier: Modifier = Modifier,
    type: TagType = TagType.DEFAULT,
    size: TagSize = TagSize.SMALL,
    style: TagStyle = TagStyle.LIGHT,
    shape: Shape = shapeSmall,
) {
    // DEFAULT and PRIMARY follow the Material theme, while SUCCESS and WARNING use the
    // design-system constants.
    val color = when (type) {
        TagType.DEFAULT -> MaterialTheme.colorScheme.onSurfaceVariant
        TagType.PRIMARY -> MaterialTheme.colorScheme.primary
        TagType.SUCCESS -> colorSuccess
        TagType.WARNING -> colorWarning
    }
    // For example, PRIMARY with LIGHT gives primary text on primary at alpha 0.1.
    val (background, textColor) = when (style) {
        TagStyle.FILLED -> color to Color.White
        TagStyle.LIGHT -> color.copy(alpha = 0.1f) to color
    }
    // SMALL pads by 6dp × 1dp and MEDIUM by 12dp × 4dp.
    val padding = when (size) {
        TagSize.SMALL -> Modifier.padding(horizontal = 6.dp, vertical = 1.dp)
        TagSize.MEDIUM -> Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
    }
    // The background is drawn before the padding in the chain, so the colored shape covers the
    // padding. The caller's modifier stays outermost.
    AppText(
        text = text,
        modifier = modifier
            .background(background, shape)
            .then(padding),
        color = textColor,
        size = if (size == TagSize.SMALL) TextSize.BODY_SMALL else TextSize.BODY_MEDIUM,
        maxLines = 1,
    )
}
