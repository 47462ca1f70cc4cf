/*
 * Provides a full-screen back-camera screen that takes a photo on a tap and records video on a
 * long press, handing each result to CameraCaptureViewModel. The preview, ImageCapture and
 * VideoCapture use cases are bound together once the camera provider is ready. Both capture paths
 * write to files created by the view model and run their callbacks on one single-thread executor.
 * The shutter box feeds pointer events to captureGesture, which shares the isPressed, isLongPress
 * and isCancelled states with the hint text and the button's look. The running recording is kept
 * in activeRecording so that a gesture end can stop it and disposal can clean it up.
 */
package com.telmedor.baozang.app.feature.common.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.telmedor.baozang.app.feature.common.viewmodel.CameraCaptureViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 拍摄页入口：轻点拍照，长按录像，长按时上滑取消；结果经 CameraCaptureViewModel 带回上一页
 */
@SuppressLint("MissingPermission")
@Composable
fun CameraCaptureRoute(
    viewModel: CameraCaptureViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // One background thread for the photo and video callbacks, remembered so recompositions reuse
    // it; it is handed to the disposal cleanup.
    val cameraExecutor: ExecutorService = remember { Executors.newSingleThreadExecutor() }
    // Set when a long press starts a recording and set back to null by the finalize event, so a
    // non-null value means a recording is in progress.
    val activeRecording: MutableState<Recording?> = remember { mutableStateOf(null) }
    // Both use cases are created once and bound in the view factory, so taps and long presses act
    // on the same bound instances.
    val imageCapture = remember { ImageCapture.Builder().build() }
    val videoCapture = remember { VideoCapture.withOutput(Recorder.Builder().build()) }
    val isPressed = remember { mutableStateOf(false) }
    val isLongPress = remember { mutableStateOf(false) }
    val isCancelled = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Camera binding and gesture handling both depend on this flag; closing the permission dialog
    // leaves the screen through navigateBack.
    val granted = rememberCameraPermission(onClose = viewModel::navigateBack)

    // Keyed on Unit, so the cleanup runs only when the screen leaves composition. It passes the
    // executor and any active recording to DisposeRecordingEffect.
    DisposableEffect(Unit) {
        onDispose { DisposeRecordingEffect(cameraExecutor, activeRecording).dispose() }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        if (granted) {
            // The factory runs once per view. Binding waits for a listener on the main executor
            // because the camera provider is delivered as a future.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    val previewView = PreviewView(ctx)
                    val providerFuture = ProcessCameraProvider.getInstance(ctx)
                    providerFuture.addListener({
                        val preview = Preview.Builder().build()
                            .also { it.setSurfaceProvider(previewView.surfaceProvider) }
                        val provider = providerFuture.get()
                        try {
                            // unbindAll clears earlier bindings on the process-wide provider. Then
                            // the preview, photo and video use cases are bound together to this
                            // screen's lifecycle, so they follow its start and stop.
                            provider.unbindAll()
                            provider.bindToLifecycle(
                                lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, videoCapture
                            )
                        } catch (e: Exception) {
                            // 无可用摄像头时不绑定，页面照常显示
                        }
                    }, ContextCompat.getMainExecutor(ctx))
                    previewView
                },
            )
        }
        IconButton(
            onClick = viewModel::navigateBack,
            modifier = Modifier.statusBarsPadding().padding(16.dp),
            content = closeIcon,
        )
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Hint priority: a cancelled long press wins over an active long press, which wins
            // over the idle hint.
            Text(
                text = when {
                    isCancelled.value -> "松开手指，取消录制"
                    isLongPress.value -> "上滑取消"
                    else -> "轻触拍照，长按摄像"
                },
                color = Color.White,
            )
            // Pressing enlarges the ring from 72 to 88 dp, and a long press fills it red; both
            // follow the states that captureGesture updates.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .size(if (isPressed.value) 88.dp else 72.dp)
                    .border(4.dp, Color.White, CircleShape)
                    .background(if (isLongPress.value) Color.Red else Color.White.copy(alpha = 0.6f), CircleShape)
                    .pointerInput(granted) {
                        // pointerInput is keyed on granted, so the block restarts once permission
                        // arrives; until then it returns without handling input.
                        if (!granted) return@pointerInput
                        awaitPointerEventScope {
                            // Each loop pass handles one gesture, so after a release the button
                            // waits for the next press.
                            while (true) {
                                captureGesture(
                                    scope = scope,
                                    onLongPressEnd = { confirmed ->
                                        // 取消（confirmed 为 false）时在录制结束事件里删除文件
                                        activeRecording.value?.stop()
                                    },
                                    onTap = {
                                        val file = viewModel.createPhotoFile(context)
                                        imageCapture.takePicture(
                                            ImageCapture.OutputFileOptions.Builder(file).build(),
                                            cameraExecutor,
                                            PhotoCaptureCallback(viewModel::onPhotoCaptured, file),
                                        )
                                    },
                                    isPressed = isPressed,
                                    isLongPress = isLongPress,
                                    isCancelled = isCancelled,
                                    onLongPressStart = {
                                        val file = viewModel.createVideoFile(context)
                                        val cancelled = isCancelled
                                        val pending = videoCapture.output
                                            .prepareRecording(context, FileOutputOptions.Builder(file).build())
                                        // 未授予录音权限时只录画面
                                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                                            PackageManager.PERMISSION_GRANTED
                                        ) {
                                            // Only the current grant is read here; this screen
                                            // never requests the audio permission.
                                            pending.withAudioEnabled()
                                        }
                                        activeRecording.value = pending.start(cameraExecutor) { event ->
                                                if (event is VideoRecordEvent.Finalize) {
                                                    // Cleared first, so the stop call on gesture end and
                                                    // the disposal cleanup find no recording once it has
                                                    // finalized.
                                                    activeRecording.value = null
                                                    // cancelled is the shared isCancelled state captured
                                                    // at start and read when finalize arrives, so
                                                    // sliding up before release discards the file; a
                                                    // finalize error also deletes it.
                                                    if (cancelled.value || event.hasError()) {
                                                        file.delete()
                                                    } else {
                                                        // Integer division truncates to whole seconds:
                                                        // 2,900,000,000 ns gives 2.
                                                        val durationSec = event.recordingStats.recordedDurationNanos / 1_000_000_000L
                                                        viewModel.onVideoCaptured(file.absolutePath, durationSec)
                                                    }
                                                }
                                            }
                                    },
                                )
                            }
                        }
                    }
            )
        }
    }
}
