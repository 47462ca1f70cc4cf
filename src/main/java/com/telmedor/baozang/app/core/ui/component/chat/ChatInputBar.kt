/*
 * Renders a chat input row. On the left, a toggle switches between a single-line text field and a
 * press-and-hold voice area. It is followed by an emoji toggle and a trailing slot that animates
 * between a Send button and a "more" toggle. The text and all three panel flags are owned by the
 * caller, and the bar only reports changes through callbacks. Recording state is held locally in
 * three remembered flags. A gesture loop and a delayed coroutine share these flags: holding 300 ms
 * starts recording, dragging more than 50 px upward marks the take as cancelled, and lifting
 * reports the result through onStopRecording.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import android.util.Log
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.component.AppRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeCircle
import com.telmedor.baozang.app.core.designsystem.theme.shapeExtraLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each toggle callback receives the negation of the flag it was given, so icons, tints and the
 * voice/text mode only change after the caller passes the new value back in. recordDuration is
 * only displayed, as the number followed by "s", and the caller must keep it up to date.
 * focusRequester is attached only while the text field is shown, that is, while showVoiceSelector
 * is false.
 */
@Composable
fun ChatInputBar(
    modifier: Modifier,
    inputText: String,
    onInputTextChange: (String) -> Unit,
    showVoiceSelector: Boolean,
    onVoiceSelectorToggle: (Boolean) -> Unit,
    showEmojiSelector: Boolean,
    onEmojiSelectorToggle: (Boolean) -> Unit,
    showMoreSelector: Boolean,
    onMoreSelectorToggle: (Boolean) -> Unit,
    onSendMessage: () -> Unit,
    recordDuration: Long = 0,
    onStartRecording: () -> Unit,
    onStopRecording: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    onFocusRequested: (() -> Unit)? = null
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Any character counts as content, including spaces, so a field holding only whitespace still
    // shows the Send button instead of the more button.
    val hasContent = inputText.isNotEmpty()

    // isPressed gates both the gesture loop and the delayed recording start. Clearing it ends the
    // loop on the next check.
    var isPressed by remember { mutableStateOf(false) }
    // isRecording is true only between the 300 ms long-press firing and release. It drives the
    // background shade, the label, the bold weight and the duration text.
    var isRecording by remember { mutableStateOf(false) }
    // isCancelled tracks whether the finger is currently more than 50 px above where it went down.
    // It is reset at the start of each gesture, so one cancelled take does not carry into the
    // next.
    var isCancelled by remember { mutableStateOf(false) }

    // The long-press timer runs in this composition-bound scope, not inside the pointer coroutine.
    // This lets the gesture loop keep awaiting pointer events while the delay counts down. The
    // scope is cancelled when the bar leaves the composition.
    val scope = rememberCoroutineScope()

    Surface(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacePaddingMedium, vertical = spacePaddingSmall)
        ) {
            AppRow(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 语音按钮
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(shapeCircle)
                        .clickable {
                            // All three icon handlers hide the soft keyboard before toggling, so
                            // switching to voice mode or opening a panel also dismisses the
                            // keyboard.
                            keyboardController?.hide()
                            onVoiceSelectorToggle(!showVoiceSelector)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The icon shows the mode a tap switches to: a keyboard while voice mode is
                    // on, a microphone otherwise.
                    Icon(
                        painter = if (showVoiceSelector)
                            painterResource(R.drawable.ic_keyboard)
                        else
                            painterResource(R.drawable.ic_voice),
                        contentDescription = if (showVoiceSelector)
                            stringResource(R.string.keyboard)
                        else
                            stringResource(R.string.voice),
                        modifier = Modifier.size(24.dp)
                    )
                }

                SpaceHorizontalSmall()

                // 输入/录音区域
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp)
                        .background(
                            color = MaterialTheme.colorScheme.surfaceVariant,
                            shape = shapeExtraLarge
                        )
                        .padding(
                            horizontal = if (showVoiceSelector) 0.dp else spacePaddingMedium,
                            vertical = if (showVoiceSelector) 0.dp else 6.dp
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The padding just above is zero in voice mode, so the hold area fills the
                    // whole 36 dp rounded box. In text mode it gets medium horizontal and 6 dp
                    // vertical insets.
                    if (!showVoiceSelector) {
                        // 输入框（普通模式）
                        BasicTextField(
                            value = inputText,
                            onValueChange = onInputTextChange,
                            modifier = Modifier.fillMaxWidth()
                                .focusRequester(focusRequester)
                                .onFocusChanged { state ->
                                    if (state.isFocused && onFocusRequested != null) {
                                        // This fires on every focus gain, whether it comes from a
                                        // tap or from focusRequester. Focus-loss events are
                                        // ignored.
                                        onFocusRequested()
                                    }
                                },
                            textStyle = MaterialTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.colorScheme.onSurface
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier,
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The hint is drawn in the same Box beneath the inner text
                                    // field and only while the text is empty, so it vanishes with
                                    // the first typed character.
                                    if (inputText.isEmpty()) {
                                        AppText(
                                            text = stringResource(R.string.input_message_hint),
                                            size = TextSize.BODY_SMALL,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                                alpha = 0.6f
                                            )
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                    } else {
                        // This press-and-hold area replaces the text field in voice mode. Its
                        // background is a darker grey while recording is active.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(if (isRecording) 0xFFE8E8E8 else 0xFFF5F5F5))
                                .pointerInput(Unit) {
                                    // The block restarts for every new gesture once all pointers
                                    // are up, so each press gets fresh local longPressTriggered
                                    // and isReleased values.
                                    awaitEachGesture {
                                        val down = awaitFirstDown()
                                        val startY = down.position.y
                                        var longPressTriggered = false
                                        var isReleased = false

                                        isPressed = true
                                        isCancelled = false
                                        Log.d("VoiceChat", "按下")

                                        // The timer starts recording only if the finger is still
                                        // down when 300 ms have passed. For example, if the finger
                                        // lifts at 200 ms, the job is cancelled,
                                        // longPressTriggered stays false, and neither recording
                                        // callback runs, so a short tap does nothing.
                                        val job = scope.launch {
                                            delay(300)
                                            if (!isReleased && isPressed) {
                                                longPressTriggered = true
                                                isRecording = true
                                                Log.d("VoiceChat", "长按开始 🎙")
                                                onStartRecording()
                                            }
                                        }

                                        // try/finally guarantees cleanup if the pointer coroutine
                                        // is cancelled mid-gesture, for example when the area
                                        // leaves the composition because voice mode was switched
                                        // off during a press.
                                        try {
                                        while (isPressed) {
                                            val event = awaitPointerEvent()
                                            // Only the first pointer change is examined, so extra
                                            // fingers are not tracked. An event with no changes is
                                            // treated the same as a lift.
                                            val change = event.changes.firstOrNull()
                                            // Lifting clears every flag and cancels the timer
                                            // before reporting. This ordering keeps a pending
                                            // timer from starting a recording after the finger is
                                            // already up.
                                            if (change == null || change.changedToUp()) {
                                                // 抬起
                                                isPressed = false
                                                isReleased = true
                                                isRecording = false
                                                job.cancel()

                                                // onStopRecording runs only if recording actually
                                                // started. The argument is true to send and false to
                                                // discard, depending on whether the finger ended
                                                // above the cancel threshold.
                                                if (longPressTriggered) {
                                                    if (isCancelled) {
                                                        Log.d("VoiceChat", "❌ 取消发送")
                                                        onStopRecording(false)
                                                    } else {
                                                        Log.d("VoiceChat", "✅ 发送语音")
                                                        onStopRecording(true)
                                                    }
                                                }
                                                break
                                            }

                                            // Vertical drag is checked only after recording has
                                            // begun and while the finger is still down. Y grows
                                            // downward, so a positive dy means upward movement.
                                            // For example, with a down at y=400, reaching 340
                                            // gives dy=60, which cancels; moving back to 370 gives
                                            // dy=30, which restores sending. The threshold is in
                                            // raw pixels, not dp.
                                            if (longPressTriggered && change.pressed) {
                                                val dy = startY - change.position.y
                                                if (dy > 50f && !isCancelled) {
                                                    isCancelled = true
                                                    Log.d("VoiceChat", "🔄 上滑取消")
                                                } else if (dy <= 50f && isCancelled) {
                                                    isCancelled = false
                                                    Log.d("VoiceChat", "↩️ 恢复发送")
                                                }
                                            }
                                        }
                                        } finally {
                                            // This runs only when the lift path above did not. It
                                            // clears the flags and cancels the timer. If recording
                                            // had started, it reports a discard through
                                            // onStopRecording(false), so a started recording is
                                            // always followed by one stop call.
                                            if (!isReleased) {
                                                isPressed = false
                                                isReleased = true
                                                isRecording = false
                                                job.cancel()
                                                if (longPressTriggered) {
                                                    onStopRecording(false)
                                                }
                                            }
                                        }
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The label follows the recording and cancel flags. During the first
                            // 300 ms of a press isRecording is still false, so the idle prompt
                            // keeps showing until the long-press fires.
                            val text = when {
                                isRecording && isCancelled -> "松开 取消"
                                isRecording && !isCancelled -> "松开 发送"
                                else -> "按住 说话"
                            }
                            // Text is black while recording and mid-grey while idle. The bold
                            // weight below uses the same isRecording condition.
                            val textColor = if (isRecording) Color.Black else Color(0xFF888888)

                            AppText(
                                text = text,
                                modifier = Modifier.align(Alignment.Center),
                                type = TextType.PRIMARY,
                                size = TextSize.BODY_LARGE,
                                color = textColor,
                                fontWeight = if (isRecording) FontWeight.Bold else FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                            // The elapsed-seconds counter is pinned to the right edge of the hold
                            // area and shown only while recording.
                            if(isRecording) AppText(
                                text = "${recordDuration}s",
                                modifier = Modifier.align(Alignment.CenterEnd)
                                    .padding(end =6.dp),
                                size = TextSize.BODY_LARGE,
                                color = Color.Gray,
                            )
                        }

                    }
                }

                SpaceHorizontalSmall()

                // 表情按钮
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(shapeCircle)
                        .clickable {
                            keyboardController?.hide()
                            // The emoji icon stays the same, and only its tint shows the panel
                            // state: primary color while the panel is open, the muted variant
                            // otherwise.
                            onEmojiSelectorToggle(!showEmojiSelector)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_emoji_good),
                        contentDescription = stringResource(R.string.emoji),
                        modifier = Modifier.size(24.dp),
                        tint = if (showEmojiSelector)
                            MaterialTheme.colorScheme.primary
                        else
                            MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                // The trailing slot switches on hasContent, crossfading with a scale between 0.8
                // and full size, so Send and the more toggle never appear together.
                SpaceHorizontalSmall()

                // 发送/更多按钮
                AnimatedContent(
                    targetState = hasContent,
                    transitionSpec = {
                        (fadeIn() + scaleIn(initialScale = 0.8f)) togetherWith
                                (fadeOut() + scaleOut(targetScale = 0.8f))
                    },
                    label = "button_animation"
                ) { hasText ->
                    if (hasText) {
                        // 发送按钮
                        AppButton(
                            text = stringResource(R.string.send),
                            onClick = onSendMessage,
                            size = ButtonSize.MINI
                        )
                    } else {
                        // 更多按钮
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clip(shapeCircle)
                                .clickable {
                                    keyboardController?.hide()
                                    // The more toggle is reachable only while the text is empty.
                                    // Once text is typed it is replaced by Send, which calls
                                    // onSendMessage directly and does not touch the keyboard.
                                    onMoreSelectorToggle(!showMoreSelector)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_add_circle),
                                contentDescription = stringResource(R.string.more_functions),
                                modifier = Modifier.size(24.dp),
                                tint = if (showMoreSelector)
                                    MaterialTheme.colorScheme.primary
                                else
                                    MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
            }
        }
    }
}
