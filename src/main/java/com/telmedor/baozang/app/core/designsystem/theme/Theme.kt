package com.telmedor.baozang.app.core.designsystem.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * 深色模式专用的 ColorScheme
 * 未指定的颜色使用 Material3 深色默认值
 */
private val DarkColorScheme = darkColorScheme(
    // 主色调 (Primary)
    primary = primaryDefault,
    onPrimary = textWhite,

    // 辅色调 (Secondary)
    secondary = colorPurple,
    onSecondary = textWhite,

    // 第三辅色 (Tertiary)
    tertiary = colorSuccess,
    onTertiary = textWhite,

    // 背景/表面 (Background / Surface)
    background = bgGreyDark,
    onBackground = textPrimaryDark,
    surface = bgWhiteDark,
    onSurface = textPrimaryDark,
    surfaceVariant = bgContentDark,
    surfaceTint = bgColorDark,

    // 错误色 (Error)
    error = colorDanger,
    onError = textWhite,

    // 边框/轮廓 (Outline) - 使用边框色
    outline = borderDark,

    // 容器背景
    surfaceContainer = bgWhiteDark,
    surfaceContainerHigh = bgWhiteDark,
    surfaceContainerHighest = bgWhiteDark
)

/**
 * 亮色模式专用的 ColorScheme
 * 未指定的颜色使用 Material3 亮色默认值
 */
private val LightColorScheme = lightColorScheme(
    // 主色调 (Primary)
    primary = primaryDefault,
    onPrimary = textWhite,

    // 辅色调 (Secondary)
    secondary = colorPurple,
    onSecondary = textWhite,

    // 第三辅色 (Tertiary)
    tertiary = colorSuccess,
    onTertiary = textWhite,

    // 背景/表面 (Background / Surface)
    background = bgGreyLight,
    onBackground = textPrimaryLight,
    surface = bgWhiteLight,
    onSurface = textPrimaryLight,
    surfaceVariant = bgContentLight,
    surfaceTint = primaryDefault,

    // 错误色 (Error)
    error = colorDanger,
    onError = textWhite,

    // 轮廓 (Outline) - 使用边框色
    outline = borderLight,

    // 容器背景
    surfaceContainer = bgWhiteLight,
    surfaceContainerHigh = bgWhiteLight,
    surfaceContainerHighest = bgWhiteLight
)

/**
 * 应用主题组件
 * @param darkTheme 是否开启深色模式，默认跟随系统
 * @param themeColor 自定义主题色，替换主色与 surfaceTint
 * @param dynamicColor 是否支持壁纸动态取色
 * @param content 应用内容组件
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    themeColor: Color = primaryDefault,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Wallpaper colors need Android 12 (API 31) or later, so older devices fall through to the
        // fixed schemes. This branch ignores themeColor entirely.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> {
            // copy returns a new scheme and leaves the shared private scheme untouched. Because
            // surfaceTint is always replaced here, the dark scheme's own bgColorDark tint never
            // reaches MaterialTheme.
            DarkColorScheme.copy(
                // 支持主题色动态更换：将选中的 themeColor 替换主色与 surfaceTint
                primary = themeColor,
                surfaceTint = themeColor
            )
        }

        else -> {
            // With the default themeColor this copy equals LightColorScheme, since both primary
            // and surfaceTint are already primaryDefault.
            LightColorScheme.copy(
                // 支持主题色动态更换：将选中的 themeColor 替换主色与 surfaceTint
                primary = themeColor,
                surfaceTint = themeColor
            )
        }
    }

    // Shapes and typography stay the same whichever color branch was taken.
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = appShapes,
        typography = typography,
        content = content
    )
}
