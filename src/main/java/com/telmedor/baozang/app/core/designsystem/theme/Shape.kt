/*
 * Defines the corner radii and the rounded shapes built from them. The same shapes are fed into
 * the Material Shapes object, so MaterialTheme-styled components and code that uses the tokens
 * directly get matching corners.
 */
package com.telmedor.baozang.app.core.designsystem.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

// 圆角半径
private val radiusXSmall = 2.dp
private val radiusSmall = 4.dp
val radiusMedium = 8.dp
private val radiusLarge = 12.dp
private val radiusExtraLarge = 20.dp

// 圆角形状
val shapeXSmall = RoundedCornerShape(radiusXSmall)
val shapeSmall = RoundedCornerShape(radiusSmall)
val shapeMedium = RoundedCornerShape(radiusMedium)
val shapeLarge = RoundedCornerShape(radiusLarge)
val shapeExtraLarge = RoundedCornerShape(radiusExtraLarge)
/**
 * shapeCircle is not placed in appShapes, so only direct users of the token get it.
 */
val shapeCircle = CircleShape

/**
 * MaterialTheme 使用的形状，与上面的圆角一致
 */
val appShapes = Shapes(
    extraSmall = shapeXSmall,
    small = shapeSmall,
    medium = shapeMedium,
    large = shapeLarge,
    extraLarge = shapeExtraLarge,
)
