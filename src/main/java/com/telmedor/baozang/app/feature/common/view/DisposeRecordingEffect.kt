/*
 * Cleanup returned from a DisposableEffect: when the composable leaves, it shuts down the camera
 * executor, stops any active recording, and clears the shared recording state so callers see none.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.camera.video.Recording
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import java.util.concurrent.ExecutorService

/**
 * Composable 销毁时的清理回调实现。
 *
 * @param cameraExecutor 相机操作线程池，销毁时关闭。
 * @param activeRecording 当前活跃的录制会话，销毁时停止录制并置空。
 */
internal class DisposeRecordingEffect(
    private val cameraExecutor: ExecutorService,
    private val activeRecording: MutableState<Recording?>,
) : DisposableEffectResult {
    override fun dispose() {
        cameraExecutor.shutdown()
        activeRecording.value?.stop()
        activeRecording.value = null
    }
}
