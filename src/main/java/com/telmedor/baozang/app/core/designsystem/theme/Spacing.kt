/*
 * Dp tokens on a 4.dp step scale. The horizontal and vertical sets share values step for step, and
 * padding reuses the first four steps.
 */
package com.telmedor.baozang.app.core.designsystem.theme

import androidx.compose.ui.unit.dp

// 内边距
val spacePaddingXSmall = 4.dp
val spacePaddingSmall = 8.dp
val spacePaddingMedium = 12.dp
val spacePaddingLarge = 16.dp

// 水平间距
val spaceHorizontalXSmall = 4.dp
val spaceHorizontalSmall = 8.dp
val spaceHorizontalMedium = 12.dp
val spaceHorizontalLarge = 16.dp
val spaceHorizontalXLarge = 24.dp
val spaceHorizontalXXLarge = 32.dp

// 垂直间距
val spaceVerticalXSmall = 4.dp
val spaceVerticalSmall = 8.dp
val spaceVerticalMedium = 12.dp
val spaceVerticalLarge = 16.dp
val spaceVerticalXLarge = 24.dp
val spaceVerticalXXLarge = 32.dp
