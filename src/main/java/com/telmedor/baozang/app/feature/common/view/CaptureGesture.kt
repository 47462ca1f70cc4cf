/*
 * Detects a tap or a long press in one pointer gesture, and lets an upward drag cancel a long
 * press. After the first down it resets the shared states and launches captureLongPressJob, which
 * may set isLongPress. The event loop then tracks the drag and, on release, cancels that job and
 * calls onTap or onLongPressEnd.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 单击/长按的手势检测协程函数。
 *
 * @param scope 当前协程作用域。
 * @param onLongPressEnd 长按结束回调。
 * @param onTap 单击回调。
 * @param isPressed 是否按下状态。
 * @param isLongPress 是否长按状态。
 * @param onLongPressStart 长按开始回调。
 * @param isCancelled 是否取消状态。
 */
internal suspend fun AwaitPointerEventScope.captureGesture(
    scope: CoroutineScope,
    onLongPressEnd: (confirmed: Boolean) -> Unit,
    onTap: () -> Unit,
    isPressed: MutableState<Boolean>,
    isLongPress: MutableState<Boolean>,
    isCancelled: MutableState<Boolean>,
    onLongPressStart: () -> Unit,
) {
    val firstDown = awaitFirstDown()
    val startY = firstDown.position.y
    isPressed.value = true
    isLongPress.value = false
    isCancelled.value = false
    // Set on release so the job will not report a long press even if it resumes before its
    // cancellation takes effect.
    val isReleased = Ref.BooleanRef()

    // 启动长按检测任务
    val longPressJob = scope.launch { captureLongPressJob(isReleased, onLongPressStart, isPressed, isLongPress) }

    while (isPressed.value) {
        val event = awaitPointerEvent()
        val change = event.changes.firstOrNull()

        // Release ends the gesture, and whether it counts as a tap depends on whether the 500 ms
        // job has already set isLongPress.
        if (change == null || change.changedToUp()) {
            isPressed.value = false
            isReleased.element = true
            longPressJob.cancel()

            val wasLongPress = isLongPress.value
            if (wasLongPress) {
                val confirmed = !isCancelled.value
                onLongPressEnd(confirmed)
            } else {
                onTap()
            }
            return
        }

        // 检测上滑取消
        if (isLongPress.value && change.pressed) {
            // Screen y grows downward, so a start of 400 and a current 300 give 100 > 80 and
            // cancel, while moving back to 350 gives 50 and restores.
            val dragDistance = startY - change.position.y
            if (dragDistance > 80f && !isCancelled.value) {
                isCancelled.value = true
            } else if (dragDistance <= 80f && isCancelled.value) {
                isCancelled.value = false
            }
        }
    }
}
