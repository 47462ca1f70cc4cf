package com.telmedor.baozang.app.feature.common.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * 长按检测协程函数，等待阈值后判定为长按并调用 onLongPressStart。
 *
 * @param isReleased 是否已释放的引用。
 * @param onLongPressStart 长按开始回调。
 * @param isPressed 是否按下状态。
 * @param isLongPress 是否长按状态。
 */
internal suspend fun captureLongPressJob(
    isReleased: Ref.BooleanRef,
    onLongPressStart: () -> Unit,
    isPressed: MutableState<Boolean>,
    isLongPress: MutableState<Boolean>,
) {
    // A press counts as long only after 500 ms.
    delay(500L)
    // The delay can end just as the finger lifts, so both flags are checked before reporting a
    // long press.
    if (!isReleased.element && isPressed.value) {
        isLongPress.value = true
        onLongPressStart()
    }
}
