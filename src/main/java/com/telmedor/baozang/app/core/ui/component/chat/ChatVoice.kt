/*
 * Shows a chat voice message as a tappable bubble that gets wider for longer clips. Next to the
 * bubble's duration label is a fan of arcs that pulses while the clip plays. The duration is taken
 * from a number inside the message string when one is found. Otherwise it is read from the media
 * metadata in the background. Tapping calls ChatVoicePlayer.toggle for this message. The icon
 * animates only when ChatVoicePlayer.playingMessageId equals this message's id at composition
 * time.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.util.player.ChatVoicePlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.PI
import kotlin.math.cos

/**
 * 聊天 - 语音
 */
@Composable
fun ChatVoice(
    message: IMMessageEntity,
    isMe: Boolean,
    onLongClick: () -> Unit = {},
) {
    // The metadata reader is only composed when the message string holds no parsable number, such
    // as "_12s.".
    val durationSec = extractDuration(message.message) ?: rememberVoiceDuration(message.message)
    val contentColor = if (isMe) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.onSurface
    }

    // 时长越长，气泡越宽
    val bubbleWidth = MinBubbleWidth +
        (MaxBubbleWidth - MinBubbleWidth) *
        (durationSec.coerceIn(0, MAX_DURATION_SECONDS) / MAX_DURATION_SECONDS.toFloat())

    // 播放状态
    var isPlaying = ChatVoicePlayer.playingMessageId == message.msgId
    // Kept across recompositions and passed with a null indication, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Width example: a 30 s clip gives 80 + 110 × 30/60 = 135 dp. Negative durations give the
    // minimum, and anything over 60 s is capped at 190 dp.
    Row(
        modifier = Modifier
            .padding(horizontal = spacePaddingLarge, vertical = spacePaddingMedium)
            .width(bubbleWidth)
            .height(VoiceBubbleHeight)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = onLongClick,
                onClick = {
                    ChatVoicePlayer.toggle(message.msgId, message.message) {
                        isPlaying = false
                    }
                },
            ),
        horizontalArrangement = Arrangement.spacedBy(spaceHorizontalSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 我发出：时长在左、图标在右；收到：图标在左、时长在右
        if (isMe) {
            DurationText(durationSec, contentColor)
            // Mirroring flips the icon horizontally, so for the sender the arcs open leftward,
            // toward the duration text.
            VoiceWaveIcon(isPlaying = isPlaying, color = contentColor, mirrored = true)
        } else {
            VoiceWaveIcon(isPlaying = isPlaying, color = contentColor, mirrored = false)
            DurationText(durationSec, contentColor)
        }
    }
}

@Composable
private fun DurationText(durationSec: Int, color: Color) {
    // The seconds value gets a double-prime mark, so 12 renders as "12″".
    AppText(
        text = "${durationSec}″",
        size = TextSize.BODY_MEDIUM,
        color = color,
    )
}

/** 声波图标：收到=扇形靠左，我发出=镜像扇形靠右；播放中循环动画 */
@Composable
private fun VoiceWaveIcon(
    isPlaying: Boolean,
    color: Color,
    mirrored: Boolean,
) {
    // The transition runs even when not playing; alpha just ignores its value then.
    val infiniteTransition = rememberInfiniteTransition(label = "voice_wave")
    val animValue = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "voice_wave_progress",
    )
    Canvas(
        modifier = Modifier
            .size(WaveIconSize)
            .graphicsLayer { scaleX = if (mirrored) -1f else 1f },
    ) {
        // The arcs share a centre at 18% of the width. Their radii are 0.20, 0.42 and 0.64 of the
        // width.
        val center = Offset(size.width * 0.18f, size.height / 2f)
        val strokeWidth = size.width * 0.13f
        for (i in 0 until WAVE_ARC_COUNT) {
            val radius = size.width * (0.20f + i * 0.22f)
            // 播放时对每道弧以不同相位做透明度脉冲，形成声波扩散的动画效果
            val alpha = if (isPlaying) {
                // Each arc lags the previous one by a third of a cycle, so the brightest arc moves
                // outward in turn. At progress 0, arc 0 has alpha 1.0, while arc 1 has cos(-120°)
                // = -0.5 and so alpha 0.25 + 0.75 × 0.25 ≈ 0.44.
                val phase = animValue.value - i / WAVE_ARC_COUNT.toFloat()
                0.25f + 0.75f * ((cos(phase * (2 * PI)).toFloat() + 1f) / 2f)
            } else {
                1f
            }
            // The -60° start and 120° sweep give an arc centred on the rightward axis.
            drawArc(
                color = color.copy(alpha = alpha),
                startAngle = -60f,
                sweepAngle = 120f,
                useCenter = false,
                topLeft = Offset(center.x - radius, center.y - radius),
                size = Size(radius * 2f, radius * 2f),
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
        }
    }
}

/** 语音时长（秒）：异步读取媒体元数据 */
@Composable
private fun rememberVoiceDuration(url: String): Int {
    val context = LocalContext.current
    val durationState = remember(url) { mutableIntStateOf(0) }
    // Keyed on the URL, so a new URL restarts the read and the state resets to 0.
    LaunchedEffect(url) {
        if (url.isEmpty()) return@LaunchedEffect
        val durationSec = withContext(Dispatchers.IO) {
            // Any exception from setDataSource or extraction falls back to 0.
            runCatching {
                val retriever = MediaMetadataRetriever()
                try {
                    // Strings starting with "http" are opened as a URI through the context;
                    // everything else is passed as a plain path.
                    if (url.startsWith("http")) {
                        retriever.setDataSource(context, Uri.parse(url))
                    } else {
                        retriever.setDataSource(url)
                    }
                    // Metadata gives milliseconds as text, and integer division truncates, so 2500
                    // ms becomes 2 s.
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toIntOrNull()
                        ?.let { it / 1000 }
                        ?: 0
                } finally {
                    // Released in finally, so the retriever is freed even when setDataSource
                    // throws.
                    retriever.release()
                }
            }.getOrDefault(0)
        }
        // Only positive results are stored, so clips under one second stay at 0.
        if (durationSec > 0) durationState.intValue = durationSec
    }
    return durationState.intValue
}

/** 从消息中提取语音时长（秒） */
private fun extractDuration(message: String): Int? {
    // Matches an underscore, digits, an optional "s", then a dot. For example, "voice_15s.aac"
    // yields 15, and so does "voice_15.aac".
    val regex = Regex("_(\\d+)s?\\.")
    val match = regex.find(message)
    return match?.groupValues?.get(1)?.toIntOrNull()
}

/**
 * Clip length at which the bubble reaches its maximum width.
 */
private const val MAX_DURATION_SECONDS = 60
private val MinBubbleWidth = 80.dp
private val MaxBubbleWidth = 190.dp
private val VoiceBubbleHeight = 18.dp
// 声波扇形图标尺寸
private val WaveIconSize = 14.dp
// 声波扇形的弧线数量
private const val WAVE_ARC_COUNT = 3
