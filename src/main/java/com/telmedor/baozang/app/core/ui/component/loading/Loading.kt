/*
 * Draws several looping loading indicators in Compose: a rotating spoke wheel, a Material circular
 * indicator, a rotating three-quarter arc, and two three-dot animations. All five resolve their
 * color through the private helper, so an unspecified color becomes the theme's onSurface at 60%
 * alpha. The four custom indicators each drive one float from an infinite transition with linear
 * easing. Every frame's rotation, angle, alpha or offset is derived from that float, either inside
 * the Canvas draw block or per dot in the row.
 */
package com.telmedor.baozang.app.core.ui.component.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/** 未指定颜色时使用的加载指示色 */
@Composable
private fun loadingColor(color: Color): Color =
    if (color.isSpecified) color else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)

/**
 * 菊花加载：12 根辐条，透明度依次递减，逐格旋转
 * @param size 尺寸
 * @param color 辐条颜色，未指定时为 onSurface 的 60%
 */
@Composable
fun WeLoading(
    size: Dp = 20.dp,
    color: Color = Color.Unspecified,
) {
    val spokeColor = loadingColor(color)
    val transition = rememberInfiniteTransition(label = "WeLoading")
    // The value runs linearly from 0 to 12 over 1000 ms, so step.toInt() moves through 0..11,
    // changing roughly every 83 ms. Each whole step turns the wheel 30 degrees, which produces the
    // jumping rather than smooth rotation.
    val step by transition.animateFloat(
        initialValue = 0f,
        targetValue = 12f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing)),
        label = "step",
    )
    Canvas(modifier = Modifier.size(size)) {
        // Half the smaller side keeps the wheel inside non-square canvases. For example, a 20dp
        // canvas at density 2 is 40px, giving radius 20px and a stroke of 4px.
        val radius = this.size.minDimension / 2
        val stroke = radius / 5
        // 按整格旋转，形成逐格跳动的效果
        rotate(degrees = step.toInt() * 30f) {
            for (i in 0 until 12) {
                // Subtracting 90 degrees puts spoke 0 straight up, because screen y grows
                // downward. The spokes then go clockwise in 30-degree steps.
                val angle = Math.toRadians(i * 30.0 - 90)
                // The inner end sits at half the radius, leaving an empty hub in the middle.
                val start = Offset(
                    center.x + (radius * 0.5f * cos(angle)).toFloat(),
                    center.y + (radius * 0.5f * sin(angle)).toFloat(),
                )
                // The outer end is pulled in by half the stroke because a round cap extends
                // stroke/2 past the end point, so the cap's edge lands exactly on the radius.
                val end = Offset(
                    center.x + ((radius - stroke / 2) * cos(angle)).toFloat(),
                    center.y + ((radius - stroke / 2) * sin(angle)).toFloat(),
                )
                // Alpha scales from 1/12 to 12/12 of the base alpha. With the default 0.6, spoke 0
                // is 0.05 and spoke 11, just before twelve o'clock, is 0.6, so the bright head
                // leads and the fading tail trails.
                drawLine(
                    color = spokeColor.copy(alpha = spokeColor.alpha * (i + 1) / 12f),
                    start = start,
                    end = end,
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
            }
        }
    }
}

/**
 * 圆环加载：页面加载与下拉刷新使用
 * @param color 圆环颜色，未指定时为 onSurface 的 60%
 */
@Composable
fun MiLoadingMobile(color: Color = Color.Unspecified) {
    // No progress value is passed, so the indicator is indeterminate. The transparent track leaves
    // only the moving arc visible at a fixed 24dp.
    CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        color = loadingColor(color),
        strokeWidth = 2.dp,
        trackColor = Color.Transparent,
        strokeCap = StrokeCap.Round,
    )
}

/**
 * 缺口圆环加载：一段 3/4 圆弧匀速旋转
 */
@Composable
fun MiLoadingWeb() {
    val arcColor = loadingColor(Color.Unspecified)
    val transition = rememberInfiniteTransition(label = "MiLoadingWeb")
    // Runs 0 to 360 degrees every 800 ms with restart. drawArc measures startAngle clockwise from
    // three o'clock, so the 270-degree arc spins clockwise.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800, easing = LinearEasing)),
        label = "angle",
    )
    Canvas(modifier = Modifier.size(24.dp)) {
        // The arc box is inset by half the stroke on every side so the stroke stays inside the
        // canvas. At density 3 the stroke is 6px, the canvas is 72px, and the arc box is 66px at
        // (3, 3).
        val stroke = 2.dp.toPx()
        drawArc(
            color = arcColor,
            startAngle = angle,
            sweepAngle = 270f,
            useCenter = false,
            style = Stroke(width = stroke, cap = StrokeCap.Round),
            topLeft = Offset(stroke / 2, stroke / 2),
            size = Size(size.width - stroke, size.height - stroke),
        )
    }
}

/**
 * 三点闪烁加载：三个圆点依次变亮
 */
@Composable
fun WeLoadingMP() {
    val dotColor = loadingColor(Color.Unspecified)
    val transition = rememberInfiniteTransition(label = "WeLoadingMP")
    // Runs 0 to 3 over 1200 ms. phase.toInt() picks the active dot index, so each dot stays lit
    // for about 400 ms in turn.
    val phase by transition.animateFloat(
        initialValue = 0f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "phase",
    )
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        repeat(3) { index ->
            val active = phase.toInt() == index
            Canvas(modifier = Modifier.size(8.dp)) {
                // The active dot keeps the full base alpha and the others drop to 30% of it.
                drawCircle(color = dotColor.copy(alpha = if (active) dotColor.alpha else dotColor.alpha * 0.3f))
            }
        }
    }
}

/**
 * 跳动圆点加载：三个圆点错开相位上下跳动
 */
@Composable
fun DotDanceLoading() {
    val dotColor = loadingColor(Color.Unspecified)
    val transition = rememberInfiniteTransition(label = "DotDanceLoading")
    // Shared progress from 0 to 1 over 900 ms, restarting from 0 at each cycle.
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 900, easing = LinearEasing), RepeatMode.Restart),
        label = "progress",
    )
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        repeat(3) { index ->
            // 每个圆点相位错开 1/3 周期
            val t = (progress + index / 3f) % 1f
            // Shifting by index/3 and wrapping with % 1 staggers the dots, and sin(t·π) rises from
            // 0 to 1 and back across a cycle. At progress 0.5, dot 0 has t=0.5 and lift 1, dot 1
            // has t≈0.83 and lift 0.5, and dot 2 has t≈0.17 and lift 0.5.
            val lift = sin(t * Math.PI).toFloat()
            Canvas(modifier = Modifier.size(width = 8.dp, height = 20.dp)) {
                val r = size.width / 2
                // On the 8×20dp canvas the dot can travel 12dp. A lift of 0 rests the dot on the
                // bottom edge, and a lift of 1 puts its top against the top edge.
                val travel = size.height - size.width
                drawCircle(color = dotColor, radius = r, center = Offset(r, size.height - r - travel * lift))
            }
        }
    }
}
