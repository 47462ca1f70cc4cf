/*
 * Wraps an authentication screen in a scaffold whose content slides up from below on first
 * appearance. A saveable flag records that the entrance has played, and the transition state is
 * seeded from it, so once the flag is restored the content starts visible and does not slide
 * again. The caller's title is drawn large and semibold above the body content, after a fixed gap.
 */
package com.telmedor.baozang.app.core.ui.component.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telmedor.baozang.app.core.designsystem.component.TopColumn
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalXXLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalXXLarge
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold

@Composable
fun AnimatedAuthPage(
    title: String,
    modifier: Modifier = Modifier,
    withFadeIn: Boolean = false,
    onBackClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // 存储动画是否已播放的状态
    var isAnimationPlayed = rememberSaveable { mutableStateOf(false) }
    // 动画状态（状态维持，无需每次重置）
    val animationState = remember { MutableTransitionState(isAnimationPlayed.value) }

    // 首次组合时启动动画
    LaunchedEffect(Unit) {
        // The Unit key makes this effect run once per entry into composition; both branches target
        // visible, and only the first records the flag.
        if (!isAnimationPlayed.value) {
            // 首次播放动画
            animationState.targetState = true
            isAnimationPlayed.value = true
        } else {
            // 切换页面后直接显示终态
            animationState.targetState = true
        }
    }

    AppScaffold(
        containerColor = MaterialTheme.colorScheme.surface,
        onBackClick = onBackClick,
    ) {
        AnimatedVisibility(
            visibleState = animationState,
            enter = slideInVertically(
                animationSpec = tween(400), // 400ms 时长
                initialOffsetY = { it }, // 从屏幕底部（+高度）进入
            ) + if (withFadeIn) fadeIn() else EnterTransition.None,
        ) {
            TopColumn(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = spaceHorizontalXXLarge)
                    .padding(top = spaceVerticalXXLarge),
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        fontSize = 28.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                )

                Spacer(modifier = Modifier.height(64.dp))
                content()
            }

        }
    }

}
