/*
 * Declares the app's fixed colour tokens, mostly in light and dark pairs for text, backgrounds and
 * borders. It also provides one composable getter that resolves the current theme primary.
 */
package com.telmedor.baozang.app.core.designsystem.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

// 品牌色
/** 默认主题色，用户未选择主题色时使用 */
val primaryDefault = Color(0xFF2F6BFF)

/**
 * 当前主题色：跟随 [AppTheme] 的 themeColor，用户更换主题色后随之变化
 */
val primary: Color
    /**
     * Reads MaterialTheme.colorScheme.primary, so it can only be read inside composition and
     * returns whatever scheme the enclosing theme provides.
     */
    @Composable
    @ReadOnlyComposable
    get() = MaterialTheme.colorScheme.primary

// 功能色
val colorPurple = Color(0xFF7B61FF)
val colorSuccess = Color(0xFF2BA471)
val colorWarning = Color(0xFFFF9800)
val colorDanger = Color(0xFFF44336)

// 文本色
val textWhite = Color(0xFFFFFFFF)

/**
 * appTextColors picks between these light and dark text tokens by the background luminance.
 */
val textPrimaryLight = Color(0xFF1A1A1A)
val textSecondaryLight = Color(0xFF666666)
val textTertiaryLight = Color(0xFF999999)
val textPrimaryDark = Color(0xFFE8E8E8)
val textSecondaryDark = Color(0xFFB3B3B3)
val textTertiaryDark = Color(0xFF808080)

// 背景色（亮色）
val bgGreyLight = Color(0xFFF5F5F5)
val bgWhiteLight = Color(0xFFFFFFFF)
val bgContentLight = Color(0xFFF7F8FA)

// 背景色（深色）
val bgGreyDark = Color(0xFF111111)
val bgWhiteDark = Color(0xFF1E1E1E)
val bgContentDark = Color(0xFF2A2A2A)
val bgColorDark = Color(0xFF141414)

// 边框色
val borderLight = Color(0xFFE5E6EB)
val borderDark = Color(0xFF3A3A3A)
