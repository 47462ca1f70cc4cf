/*
 * Pointer-input handler that dismisses panels on each tap; detectTapGestures suspends and keeps
 * listening while the pointer input is active.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapDismissHandler(
    private val dismissPanels: () -> Int
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The Int returned by dismissPanels is discarded.
        detectTapGestures(onTap = {
            dismissPanels()
        })
    }
}
