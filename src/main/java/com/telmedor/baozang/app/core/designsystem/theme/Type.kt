/*
 * Builds the app typography by copying the Material 3 defaults and overriding only font size and
 * line height for the display, headline, title and body roles, plus a Medium weight for
 * titleLarge. Label styles keep their defaults.
 */
package com.telmedor.baozang.app.core.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 应用字体层级：移动端商城的字号，display 用于价格、金额等醒目数字
 */
val typography = Typography().run {
    // run makes the default Typography the receiver, so names like displayLarge on the right refer
    // to the default styles being copied. Each style copy keeps its default letter spacing and
    // other properties.
    copy(
        displayLarge = displayLarge.copy(fontSize = 28.sp, lineHeight = 36.sp),
        displayMedium = displayMedium.copy(fontSize = 24.sp, lineHeight = 32.sp),
        displaySmall = displaySmall.copy(fontSize = 22.sp, lineHeight = 28.sp),
        headlineLarge = headlineLarge.copy(fontSize = 22.sp, lineHeight = 28.sp),
        headlineMedium = headlineMedium.copy(fontSize = 20.sp, lineHeight = 26.sp),
        headlineSmall = headlineSmall.copy(fontSize = 18.sp, lineHeight = 24.sp),
        titleLarge = titleLarge.copy(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
        titleMedium = titleMedium.copy(fontSize = 16.sp, lineHeight = 22.sp),
        titleSmall = titleSmall.copy(fontSize = 14.sp, lineHeight = 20.sp),
        bodyLarge = bodyLarge.copy(fontSize = 16.sp, lineHeight = 22.sp),
        bodyMedium = bodyMedium.copy(fontSize = 14.sp, lineHeight = 20.sp),
        bodySmall = bodySmall.copy(fontSize = 12.sp, lineHeight = 16.sp),
    )
}

/** 大标题样式 */
val titleLarge: TextStyle = typography.titleLarge
