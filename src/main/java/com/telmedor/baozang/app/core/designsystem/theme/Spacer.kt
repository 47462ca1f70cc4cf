/*
 * Spacers that insert a fixed gap by turning each Spacing.kt token into an empty Spacer of that
 * width or height. Horizontal spacers belong in rows and vertical ones in columns.
 */
package com.telmedor.baozang.app.core.designsystem.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// 水平间隔：在 Row 中插入固定宽度的空白

@Composable
fun SpaceHorizontalXSmall() = Spacer(Modifier.width(spaceHorizontalXSmall))

@Composable
fun SpaceHorizontalSmall() = Spacer(Modifier.width(spaceHorizontalSmall))

@Composable
fun SpaceHorizontalMedium() = Spacer(Modifier.width(spaceHorizontalMedium))

@Composable
fun SpaceHorizontalLarge() = Spacer(Modifier.width(spaceHorizontalLarge))

/**
 * The horizontal set has six sizes up to XXLarge, while the vertical set below stops at XLarge.
 */
@Composable
fun SpaceHorizontalXLarge() = Spacer(Modifier.width(spaceHorizontalXLarge))

@Composable
fun SpaceHorizontalXXLarge() = Spacer(Modifier.width(spaceHorizontalXXLarge))

// 垂直间隔：在 Column 中插入固定高度的空白

@Composable
fun SpaceVerticalXSmall() = Spacer(Modifier.height(spaceVerticalXSmall))

/**
 * A vertical spacer inside a Row has zero width, so it adds no gap between items and only sets a
 * minimum row height.
 */
@Composable
fun SpaceVerticalSmall() = Spacer(Modifier.height(spaceVerticalSmall))

@Composable
fun SpaceVerticalMedium() = Spacer(Modifier.height(spaceVerticalMedium))

@Composable
fun SpaceVerticalLarge() = Spacer(Modifier.height(spaceVerticalLarge))

@Composable
fun SpaceVerticalXLarge() = Spacer(Modifier.height(spaceVerticalXLarge))
