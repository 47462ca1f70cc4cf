/*
 * Provides a hairline horizontal divider and a labeled variant in which two of those dividers
 * flank a secondary-styled text.
 */
package com.telmedor.baozang.app.core.ui.component.divider

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalMedium
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * 细分割线
 * @param color 线条颜色，默认 outlineVariant
 */
@Composable
fun WeDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.outlineVariant,
) {
    // Thickness is fixed at 0.5 dp; the caller's modifier decides width and padding.
    HorizontalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = color,
    )
}

/**
 * 中间带文字的分割线：—— 文字 ——
 */
@Composable
fun WeDividerWithText(text: String) {
    // Full-width row with vertical centering, so both lines meet the middle of the text's height.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 两侧分割线平分剩余宽度，文字始终居中
        WeDivider(modifier = Modifier.weight(1f))
        // Horizontal padding leaves a gap between the label and each line.
        AppText(
            text = text,
            modifier = Modifier.padding(horizontal = spaceHorizontalMedium),
            type = TextType.SECONDARY,
            size = TextSize.BODY_MEDIUM,
        )
        // It has the same weight as the left line, so the two lines split the leftover width
        // equally.
        WeDivider(modifier = Modifier.weight(1f))
    }
}
