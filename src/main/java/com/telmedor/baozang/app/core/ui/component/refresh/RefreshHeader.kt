/*
 * Draws the pull-to-refresh header: a 24dp icon box, a small horizontal gap and a status text, all
 * centered inside the caller's modifier bounds. It reads four values from RefreshState (the
 * refreshing flag, the finishing flag, the header height and the indicator offset) and derives
 * both the text and the icon from them. While refreshing or finishing, the icon is the
 * MiLoadingMobile animation. Otherwise it is a ring with one fixed dot. The composable keeps no
 * state of its own.
 */
package com.telmedor.baozang.app.core.ui.component.refresh

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.loading.MiLoadingMobile
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * 刷新头
 * - 状态区文案：正在刷新 / 刷新完成 / 下拉刷新 / 松开刷新
 * - 加载动画：MiLoadingMobile + 待机提示圆环
 */
@Composable
fun RefreshHeader(
    modifier: Modifier = Modifier,
    state: RefreshState
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // 当前状态
        val isRefreshing = state.isRefreshing
        val isFinishing = state.isFinishing
        val triggerHeight = state.headerHeight
        val currentOffset = state.indicatorOffset

        // 状态文案
        val statusText = when {
            isRefreshing -> stringResource(R.string.refresh_refreshing)
            isFinishing -> stringResource(R.string.refresh_complete)
            currentOffset > triggerHeight -> stringResource(R.string.refresh_release)
            else -> stringResource(R.string.refresh_pull_down)
        }

        // The ring border, the dot and the loading animation all share one half-transparent
        // onSurface color.
        val indicatorColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // This uses the same flags as the first two text branches, so the animation shows
                // exactly while the text reads refreshing or complete.
                if (isRefreshing || isFinishing) {
                    MiLoadingMobile(
                        color = indicatorColor
                    )
                } else {
                    Canvas(
                        modifier = Modifier
                            .fillMaxSize()
                            .border(2.dp, indicatorColor, CircleShape)
                    ) {
                        // The canvas fills the 24dp box, so the radius is 12dp - 8dp = 4dp. With a
                        // 3dp dot, the dot spans 1dp to 7dp from the center.
                        val orbitRadius = size.minDimension / 2 - 8.dp.toPx()
                        val dotRadius = 3.dp.toPx()
                        // The angle is constant, so cos gives 1 and sin gives 0. The dot always
                        // sits at (center.x + orbitRadius, center.y), directly right of center.
                        val angle = 0.0
                        val cx = (cos(Math.toRadians(angle)) * orbitRadius + center.x).toFloat()
                        val cy = (sin(Math.toRadians(angle)) * orbitRadius + center.y).toFloat()
                        drawCircle(
                            color = indicatorColor,
                            radius = dotRadius,
                            center = Offset(cx, cy)
                        )
                    }
                }
            }
            // Separates the icon box from the status text.
            SpaceHorizontalSmall()

            // 状态文本
            AppText(
                text = statusText,
                type = TextType.SECONDARY,
                size = TextSize.BODY_MEDIUM
            )
        }
    }
}
