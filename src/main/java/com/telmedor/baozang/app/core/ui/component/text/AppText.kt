package com.telmedor.baozang.app.core.ui.component.text

import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.telmedor.baozang.app.core.designsystem.theme.appTextColors

/**
 * 通用文本：按语义类型取颜色，按尺寸取字体层级
 *
 * @param text 文本，null 时显示为空
 * @param type 文本语义类型，决定颜色；未指定时沿用当前内容色。textType 为别名
 * @param size 文本尺寸，对应主题字体层级；未指定时沿用 [style] 或当前文本样式。textSize 为别名
 * @param color 直接指定颜色，优先于 [type]。textColor、fontColor 为别名
 * @param style 基础文本样式，[size] 指定时字号等以 [size] 为准
 * @param fontWeight 字重；weight 为别名
 * @param lines 固定行数（同时作为最少和最多行数）
 * @param overflow 超出时的处理方式；overFlow 为别名
 * @param onClick 点击回调，不为 null 时文本可点击
 */
@Composable
fun AppText(
    text: String?,
    modifier: Modifier = Modifier,
    type: TextType? = null,
    textType: TextType? = null,
    size: TextSize? = null,
    textSize: TextSize? = null,
    color: Color? = null,
    textColor: Color? = null,
    fontColor: Color? = null,
    style: TextStyle? = null,
    fontWeight: FontWeight? = null,
    weight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    lines: Int? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    overFlow: TextOverflow? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    onClick: (() -> Unit)? = null,
) {
    val textColors = appTextColors()
    val semanticColor = when (type ?: textType) {
        TextType.PRIMARY -> textColors.primary
        TextType.SECONDARY -> textColors.secondary
        TextType.TERTIARY -> textColors.tertiary
        TextType.WHITE -> textColors.white
        TextType.LINK -> textColors.link
        TextType.SUCCESS -> textColors.success
        TextType.WARNING -> textColors.warning
        TextType.ERROR -> textColors.error
        null -> LocalContentColor.current
    }
    val baseStyle = style ?: LocalTextStyle.current
    val typography = MaterialTheme.typography
    val textStyle = when (size ?: textSize) {
        TextSize.DISPLAY_LARGE -> baseStyle.merge(typography.displayLarge)
        TextSize.DISPLAY_MEDIUM -> baseStyle.merge(typography.displayMedium)
        TextSize.TITLE_LARGE -> baseStyle.merge(typography.titleLarge)
        TextSize.TITLE_MEDIUM -> baseStyle.merge(typography.titleMedium)
        TextSize.BODY_LARGE -> baseStyle.merge(typography.bodyLarge)
        TextSize.BODY_MEDIUM -> baseStyle.merge(typography.bodyMedium)
        TextSize.BODY_SMALL -> baseStyle.merge(typography.bodySmall)
        null -> baseStyle
    }
    Text(
        // null 按空串显示
        text = text.orEmpty(),
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        color = color ?: textColor ?: fontColor ?: semanticColor,
        fontWeight = fontWeight ?: weight,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overFlow ?: overflow,
        maxLines = lines ?: maxLines,
        minLines = lines ?: 1,
        style = textStyle,
    )
}
