/*
 * Shows a points-claim page and a celebration overlay. PointsReceiveRoute collects three flows
 * from the viewmodel and passes their values, along with the receivePoints and navigateBack
 * references, to the stateless PointsReceiveScreen. That screen wraps PointsReceiveContentView in
 * the app scaffold. The content view draws a reward card only when points is present, with a claim
 * button that is disabled while isClaiming is true. Whenever showAnimation is true, it also emits
 * PointsAnimation, which uses PointsAnimation's own state and CenterAnimation's infinite
 * transitions to draw pulsing rings, a bouncing coin and a number that counts up to the claimed
 * amount.
 */
package com.telmedor.baozang.app.feature.points.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Points
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.points.viewmodel.PointsReceiveViewModel

@Composable
fun PointsReceiveRoute(viewModel: PointsReceiveViewModel = hiltViewModel()) {
    // Each collectAsState reads the current flow value and recomposes this route whenever that
    // flow emits, so the screen always receives the latest points, claiming flag and animation
    // flag.
    val points by viewModel.points.collectAsState()
    val isClaiming by viewModel.isClaiming.collectAsState()
    val showAnimation by viewModel.showAnimation.collectAsState()
    // The screen gets only plain values and lambdas, so it can be rendered without a viewmodel;
    // the button and back actions reach the viewmodel only through these method references.
    PointsReceiveScreen(
        points = points,
        isClaiming = isClaiming,
        showAnimation = showAnimation,
        onCatchPoints = viewModel::receivePoints,
        onBackClick = viewModel::navigateBack
    )
}

/**
 * Holds no state of its own: it passes every argument unchanged into the scaffold content and
 * hands the back action to the scaffold.
 */
@Composable
fun PointsReceiveScreen(
    points: Points?,
    isClaiming: Boolean,
    showAnimation: Boolean,
    onCatchPoints: () -> Unit,
    onBackClick: () -> Unit
) {
    AppScaffold(
        title = "宝藏积分领取",
        onBackClick = onBackClick
    ) {
        PointsReceiveContentView(
            points = points,
            isClaiming = isClaiming,
            showAnimation = showAnimation,
            onCatchPoints = onCatchPoints
        )
    }
}

/**
 * The animation overlay is emitted after the Column as its sibling, not inside it, so where it
 * sits depends on the layout AppScaffold gives its content.
 */
@Composable
fun PointsReceiveContentView(
    points: Points?,
    isClaiming: Boolean,
    showAnimation: Boolean,
    onCatchPoints: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(spacePaddingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) makes this Box take the Column's remaining height, and the card is pinned to
        // its top-start corner.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // While points is null the Box stays empty, so no card and no claim button appear
            // until the viewmodel supplies a value.
            if (points != null) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacePaddingMedium),
                    shape = shapeMedium,
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacePaddingLarge),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // SpaceBetween pushes the title to the start and the daily-claim hint to
                        // the end of the same row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = spacePaddingXSmall),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AppText(
                                text = "🎁 积分奖励",
                                type = TextType.PRIMARY,
                                size = TextSize.TITLE_LARGE,
                                weight = FontWeight.Bold
                            )

                            AppText(
                                text = "每日均可免费领取宝藏积分",
                                type = TextType.SECONDARY,
                                size = TextSize.BODY_SMALL
                            )
                        }

                        SpaceVerticalLarge()

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = spacePaddingXSmall),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // 积分图标
                            Box(
                                modifier = Modifier
                                    .size(70.dp)
                                    .background(
                                        Color.Yellow.copy(alpha = 0.2f),
                                        RoundedCornerShape(40.dp)
                                    )
                                    .wrapContentSize(Alignment.Center),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The sparkle glyph sits inside a 70dp tile whose 40dp corner
                                // radius exceeds half its size, so the yellow tint is drawn as a
                                // circle.
                                Text(
                                    text = "✨",
                                    fontSize = 35.sp
                                )
                            }

                            SpaceHorizontalLarge()

                            // 积分信息
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // 积分数量
                                points.amount?.let {
                                    // Runs only when amount is non-null; an amount of 50 renders
                                    // "+50 积分", and a null amount drops the line entirely.
                                    AppText(
                                        text = "+$it 积分",
                                        type = TextType.PRIMARY,
                                        size = TextSize.DISPLAY_MEDIUM,
                                        weight = FontWeight.Bold
                                    )
                                }

                                // A null owner name skips this block.
                                points.ownerName?.let {
                                    // An empty name also skips both the small spacer and the
                                    // sponsor label, so no blank "赞助商：" line appears.
                                    if (it.isNotEmpty()) {
                                        SpaceVerticalSmall()
                                        AppText(
                                            text = "赞助商：${points.ownerName}",
                                            type = TextType.SECONDARY,
                                            size = TextSize.BODY_MEDIUM
                                        )
                                    }
                                }

                            }
                        }

                        // 领取按钮
                        Button(
                            onClick = onCatchPoints,
                            enabled = !isClaiming,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFF046504),  // 主色
                                disabledContainerColor = Color.Gray    // 禁用时背景色
                            )
                        ) {
                            // The label follows isClaiming, and the button's enabled flag is its
                            // inverse, so presses are ignored until the viewmodel clears the flag.
                            Text(
                                text = if (isClaiming) "领取中..." else "领取",
                                color = Color.White
                            )
                        }

                        SpaceVerticalMedium()

                        // The first padding, applied before background, leaves a margin outside
                        // the tinted box; the second, applied after background, insets the code
                        // text inside it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(spacePaddingSmall)
                                .background(
                                    color = if (points.status != 1) {
                                        // Only status 1 selects the red tint; every other status
                                        // value selects green, and the text type below uses the
                                        // same test.
                                        Color.Green.copy(alpha = 0.1f)
                                    } else {
                                        Color.Red.copy(alpha = 0.1f)
                                    },
                                    shape = shapeMedium
                                )
                                .padding(spacePaddingMedium),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // A null pcode shows an empty string, so the tinted box still renders
                            // with no text.
                            AppText(
                                text = points.pcode ?: "",
                                type = if (points.status != 1) {
                                    TextType.SUCCESS
                                } else {
                                    TextType.WARNING
                                },
                                size = TextSize.BODY_MEDIUM,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                    }
                }
            }
        }

    }

    // 积分动画
    if (showAnimation) {
        // The amount may be null here; PointsAnimation turns null into 0 before passing it to
        // CenterAnimation.
        PointsAnimation(points?.amount)
    }

}

@Composable
fun PointsAnimation(
    points: Int?
) {
    // The visibility flag is remembered, so it keeps its value across recompositions and starts
    // true each time PointsAnimation enters composition.
    var showAnimation = remember { mutableStateOf(true) }


    // 配置动画
    val enterTransition = remember {
        // The fade and scale are joined with +, so both run together; remember keeps the same
        // transition objects across recompositions.
        fadeIn(initialAlpha = 0f) +
                scaleIn(initialScale = 0.5f)
    }

    // 退出动画
    val exitTransition = remember {
        // On exit, the fade runs to zero opacity while the content shrinks to half size.
        fadeOut(targetAlpha = 0f) +
                scaleOut(targetScale = 0.5f)
    }

    AnimatedVisibility(
        visible = showAnimation.value,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // Fills the available space with 30% black behind the centered animation; the clickable is
        // created disabled, and a null points value reaches CenterAnimation as 0.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.3f))
                .clickable(enabled = false) { },
            contentAlignment = Alignment.TopStart
        ) {
            // 积分动画内容
            CenterAnimation(points ?: 0)

        }
    }
}

@Composable
private fun CenterAnimation(points: Int) {
    // fillMaxSize followed by wrapContentSize(Center) lets the Column measure only its content and
    // places it in the middle of the overlay. The three ring animations each grow from 1 to 2 over
    // 1000ms with delays of 0, 300 and 600ms. Each repeat includes its delay, so their cycles last
    // 1000, 1300 and 1600ms and drift apart.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 积分图标缩放动画
        val infiniteTransition = rememberInfiniteTransition()

        // 缩放动画
        val scales = listOf(
            infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 2f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000, delayMillis = 0, easing = FastOutSlowInEasing)
                )
            ),
            infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 2f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000, delayMillis = 300, easing = FastOutSlowInEasing)
                )
            ),
            infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 2f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000, delayMillis = 600, easing = FastOutSlowInEasing)
                )
            )
        )

        // The coin pulses from 1 to 1.2 over 500ms and back, because RepeatMode.Reverse makes each
        // full bounce last 1000ms.
        val coinScale by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = tween(500, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )

        // 多层次背景光圈效果
        Box(
            modifier = Modifier
                .size(200.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // 光圈逐层变淡
            scales.forEachIndexed { index, scale ->
                Box(
                    modifier = Modifier
                        .size(150.dp)
                        .align(Alignment.Center)
                        .graphicsLayer {
                            scaleX = scale.value
                            scaleY = scale.value
                            // Opacity falls as the ring grows: at scale 1 it is 1, at 1.5 it is
                            // 0.5, and at 2 it is 0. This multiplies the per-index base alpha of
                            // 0.3, 0.2 or 0.1, so ring 1 at scale 1.5 shows about 0.1.
                            this.alpha = 1f - (scale.value - 1f)
                        }
                        .background(
                            Color.Yellow.copy(alpha = 0.3f - index * 0.1f),
                            RoundedCornerShape(75.dp)
                        )
                )
            }

            // background comes before graphicsLayer in this chain, so the yellow 80dp square keeps
            // its size and only the emoji content inside it is scaled by coinScale.
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.Center)
                    .background(
                        Color.Yellow,
                        RoundedCornerShape(16.dp)
                    )
                    .graphicsLayer {
                        scaleX = coinScale
                        scaleY = coinScale
                    }
                    .wrapContentSize(Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {
                // 积分图标
                Text(
                    text = "💰",
                    fontSize = 40.sp
                )
            }
        }

        // Separates the ring area from the counting number by 16dp.
        Spacer(modifier = Modifier.height(16.dp))

        // 数字增长动画
        val animatedPoints = remember { Animatable(0f) }

        // Keyed on points, so a new amount restarts the effect and animates from the current value
        // to the new target; on first composition it starts from the remembered 0.
        LaunchedEffect(points) {
            // animateTo suspends for the 1000ms tween, and its progress is dropped if the effect
            // is cancelled because the key changed or the composable left composition.
            animatedPoints.animateTo(
                targetValue = points.toFloat(),
                animationSpec = tween(durationMillis = 1000)
            )
        }

        // toInt truncates, so a value of 49.6 shows 49; the final frame reaches the exact target,
        // for example "+100 积分".
        Text(
            text = "+${animatedPoints.value.toInt()} 积分",
            color = Color.Yellow,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.graphicsLayer {
                // The ratio measures progress toward the target, and the 0 check avoids dividing
                // by zero. For points = 100, a value of 50 gives 0.5 and a scale of 1.1, and the
                // end gives 1.2.
                val scale = if (points != 0) animatedPoints.value / points else 0f
                scaleX = 1f + (scale * 0.2f)
                scaleY = 1f + (scale * 0.2f)
            }
        )
    }
}
