/*
 * Shows caller content on a surface inside a platform Dialog. The Dialog supplies the scrim and
 * routes back presses and outside taps to onDismiss. Opening plays a fade plus a scale-up from
 * 90%. Closing has no exit animation because a hidden modal returns before the Dialog is composed.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.telmedor.baozang.app.core.designsystem.theme.shapeLarge

/**
 * 遮罩弹窗：在遮罩上按 [modalType] 的位置显示内容，打开时淡入并放大
 *
 * @param visible 是否显示；isOpen 为别名
 * @param modalType 弹窗位置；type 为别名
 * @param animationDuration 打开动画时长（毫秒），0 表示无动画
 * @param onDismiss 点击遮罩或返回键时的回调
 */
@Composable
fun Modal(
    visible: Boolean = false,
    modalType: ModalType = ModalType.CENTER,
    animationDuration: Float = 200f,
    onDismiss: () -> Unit = {},
    isOpen: Boolean? = null,
    type: ModalType? = null,
    content: @Composable () -> Unit,
) {
    // A non-null isOpen overrides visible. When the result is false nothing is composed, so the
    // dialog disappears immediately.
    if (!(isOpen ?: visible)) return
    // A non-null type overrides modalType.
    val position = type ?: modalType
    Dialog(onDismissRequest = onDismiss) {
        // 每次打开都从不可见开始，进入组合后立即播放打开动画
        val transitionState = remember { MutableTransitionState(false).apply { targetState = true } }
        // The float duration is truncated to whole milliseconds, so 200.7 becomes 200 and 0 gives
        // instant tweens.
        val duration = animationDuration.toInt()
        Box(
            contentAlignment = when (position) {
                // The when must cover every ModalType, so adding a placement needs a branch here.
                ModalType.CENTER -> Alignment.Center
            }
        ) {
            AnimatedVisibility(
                visibleState = transitionState,
                enter = fadeIn(tween(duration)) + scaleIn(tween(duration), initialScale = 0.9f),
            ) {
                Surface(
                    shape = shapeLarge,
                    color = MaterialTheme.colorScheme.surface,
                ) {
                    content()
                }
            }
        }
    }
}
