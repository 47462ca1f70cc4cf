/*
 * Shows a centred modal holding a row of rounded bars that rise and fall while recording is in
 * progress. The modal is open exactly when isRecording is true, and its dismiss callback does
 * nothing, so only the caller can close it by clearing the flag. Each bar runs its own endless
 * transition from its base height up by 20 and back, with a duration picked from 300 to 600 ms, so
 * the bars move out of step with one another.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.ui.component.modal.Modal
import com.telmedor.baozang.app.core.ui.component.modal.ModalType

/**
 * 录音波动动画组件
 * 提供语音录制时的视觉反馈动画
 */
@Composable
fun VoiceWaveAnimation(
    isRecording: Boolean
) {
    // Base heights in dp, one bar per entry; the tallest (28) peaks at 48 dp, which still fits the
    // 50 dp row.
    val waveHeights = listOf(8f, 16f, 24f, 20f, 28f, 16f, 12f, 20f, 24f, 16f, 8f)
    // 使用 Modal 展示录音动画
    Modal(
        isOpen = isRecording,
        type = ModalType.CENTER,
        animationDuration = 0f,
        onDismiss = { }, // 录音期间不可关闭
    ) {
        // The row height is fixed, and the bars are centred vertically, so each one grows both up
        // and down from the middle.
        Row(
            modifier = Modifier
                .height(50.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index goes into the transition and animation labels so each bar's animation gets
            // its own name.
            waveHeights.forEachIndexed { index, baseHeight ->
                // 为每个柱状条创建独立的无限循环动画
                val infiniteTransition = rememberInfiniteTransition(label = "wave_$index")
                // RepeatMode.Reverse makes the value swing back and forth, e.g. the first bar goes
                // 8 → 28 → 8 dp.
                val height by infiniteTransition.animateFloat(
                    initialValue = baseHeight,
                    targetValue = baseHeight + 20f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = (300..600).random(),
                            easing = FastOutSlowInEasing
                        ),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "wave_animation_$index"
                )
                // The 2 dp corner radius is half the 4 dp width, giving each bar fully rounded
                // ends.
                Box(
                    modifier = Modifier
                        .width(4.dp)
                        .height(height.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(Color(0xFF07C160))
                )
            }
        }
    }
}
