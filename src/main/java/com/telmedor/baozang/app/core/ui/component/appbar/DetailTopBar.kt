/*
 * Draws a full-width top bar for detail screens, with optional back and share buttons at the left
 * and right edges. The background is black in dark mode and white in light mode, and the caller
 * supplies its alpha. Both buttons share one scale that animates from 0 to 1 over 600 ms when
 * hasAnimated becomes true. A bottom divider is drawn only when showBorder is set and the alpha
 * has reached 255.
 */
package com.telmedor.baozang.app.core.ui.component.appbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.R
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.core.ui.component.button.CircleIconButton

/**
 * 带动画效果的详情页顶部导航栏，用于内容详情页面。
 * 
 * 特性：
 * - 返回按钮和分享按钮的缩放动画
 * - 透明度可调的背景
 * - 主题适配（亮色/暗色模式）
 * 
 * @param modifier 应用到容器的 Modifier
 * @param onBackClick 返回按钮点击回调
 * @param onShareClick 分享按钮点击回调
 * @param topBarAlpha 透明度值（0-255）
 * @param showShareIcon 是否显示分享图标
 * @param hasAnimated 是否已完成入场动画
 */
@Composable
fun DetailTopBar(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    topBarAlpha: Int = 0,
    showShareIcon: Boolean = true,
    hasAnimated: Boolean = false,
    // oldRatio、titleVisibility、alpha 同 topBarAlpha
    oldRatio: Int? = null,
    titleVisibility: Int? = null,
    alpha: Int? = null,
    // 背景完全不透明时是否在底部画分割线
    showBorder: Boolean = false,
    showBackIcon: Boolean = true,
) {
    // The first non-null of oldRatio, titleVisibility and alpha wins over topBarAlpha; for
    // example, oldRatio = null and titleVisibility = 128 gives 128 even when alpha = 255. The
    // result is used as the alpha channel of an Int Color, so it is expected in 0..255.
    val topBarAlpha = oldRatio ?: titleVisibility ?: alpha ?: topBarAlpha
    // The first composition starts at the target, so the entrance plays only if hasAnimated starts
    // false and later turns true; turning it back to false shrinks the buttons to zero.
    val buttonScale by animateFloatAsState(
        targetValue = if (hasAnimated) 1f else 0f,
        animationSpec = tween(durationMillis = 600),
        label = "button_scale"
    )

    // The background follows the system dark setting, not the MaterialTheme colors.
    val isDarkTheme = isSystemInDarkTheme()
    val backgroundColor = if (isDarkTheme) {
        Color(0, 0, 0, topBarAlpha)
    } else {
        Color(255, 255, 255, topBarAlpha)
    }

    val borderColor = MaterialTheme.colorScheme.outlineVariant

    // Background and divider come before statusBarsPadding, so they also cover the status bar area
    // while the buttons sit below it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)  // 动态背景
            .then(
                if (showBorder && topBarAlpha >= 255) {
                    // This runs after the background modifier, so the 0.5 dp line is painted over
                    // the background along the bottom edge.
                    Modifier.drawBehind {
                        drawLine(borderColor, Offset(0f, size.height), Offset(size.width, size.height), 0.5.dp.toPx())
                    }
                } else {
                    Modifier
                }
            )
            .statusBarsPadding()
            .padding(horizontal = spacePaddingMedium, vertical = spacePaddingSmall),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (showBackIcon) {
            CircleIconButton(
                iconRes = R.drawable.ic_left,
                onClick = onBackClick,
                iconSize = 24.dp,
                scale = buttonScale,
            )
        }
        // The weighted spacer keeps the share button at the right edge even when the back button
        // is hidden.
        Spacer(modifier = Modifier.weight(1f))
        if (showShareIcon) {
            CircleIconButton(
                iconRes = UiR.drawable.ic_share_triangle,
                onClick = onShareClick,
                scale = buttonScale,
            )
        }
    }
}
