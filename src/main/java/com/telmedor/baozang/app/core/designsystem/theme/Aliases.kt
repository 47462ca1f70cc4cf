package com.telmedor.baozang.app.core.designsystem.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

// 首字母大写的写法：与对应的小写令牌取值相同
// （单独成文件：同名只差大小写的顶层属性在同一文件里会生成相同的 JVM getter）

/** 同 [primary] */
val Primary: Color
    @Composable
    @ReadOnlyComposable
    get() = primary

/** 同 [textWhite] */
val TextWhite = textWhite

/** 同 [shapeSmall] */
val ShapeSmall = shapeSmall

/** 同 [shapeMedium] */
val ShapeMedium = shapeMedium

/** 同 [spacePaddingSmall] */
val SpacePaddingSmall = spacePaddingSmall

/** 同 [spacePaddingMedium] */
val SpacePaddingMedium = spacePaddingMedium

/** 同 [spacePaddingLarge] */
val SpacePaddingLarge = spacePaddingLarge

// 与同名 Spacer 函数并存的间距值
val SpaceHorizontalSmall = spaceHorizontalSmall
val SpaceHorizontalLarge = spaceHorizontalLarge
val SpaceVerticalSmall = spaceVerticalSmall
val SpaceVerticalMedium = spaceVerticalMedium
val SpaceVerticalLarge = spaceVerticalLarge
