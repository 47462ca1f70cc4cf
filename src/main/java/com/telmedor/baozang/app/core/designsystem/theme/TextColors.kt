/*
 * Bundles semantic text colours and computes them for the current theme. appTextColors reads the
 * active MaterialTheme scheme, picks dark or light text tokens by background brightness, and takes
 * the link colour from the theme primary.
 */
package com.telmedor.baozang.app.core.designsystem.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * 按语义划分的文本颜色，每个字段对应一种文本类型
 */
@Immutable
data class AppTextColors(
    val primary: Color, // 主要文本
    val secondary: Color, // 次要文本
    val tertiary: Color, // 补充性文本
    val white: Color, // 白色文本
    val link: Color, // 链接文本
    val success: Color, // 成功/积极的文本
    val warning: Color, // 警告/注意的文本
    val error: Color, // 错误/价格
)

/**
 * 当前主题下的文本颜色：深浅色跟随 [AppTheme] 的背景，链接色跟随主题色
 */
@Composable
fun appTextColors(): AppTextColors {
    // 以背景亮度判断深浅色，与 AppTheme 所选的配色方案保持一致
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    /**
     * Example: a white background has luminance 1, so dark is false and primary becomes
     * textPrimaryLight. A near-black background is far below 0.5 and selects the dark tokens.
     * white, success, warning and error are the same in both modes.
     */
    return AppTextColors(
        primary = if (dark) textPrimaryDark else textPrimaryLight,
        secondary = if (dark) textSecondaryDark else textSecondaryLight,
        tertiary = if (dark) textTertiaryDark else textTertiaryLight,
        white = textWhite,
        link = MaterialTheme.colorScheme.primary,
        success = colorSuccess,
        warning = colorWarning,
        error = colorDanger,
    )
}
