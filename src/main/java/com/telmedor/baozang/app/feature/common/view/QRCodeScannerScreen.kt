/*
 * Scans QR codes with the back camera. ScannerCameraView binds a preview and an analyzer that
 * keeps only the latest frame, and decodeQRCode runs ZXing on each frame's luminance plane. Each
 * hit is posted to the main thread and forwarded to QRCodeScannerViewModel as ProcessScanResult.
 * The route learns of a result only through the view model's ScanSuccess event; it stores the
 * content in scanResult and shows it in a dialog, and analysis skips decoding while the dialog is
 * open. Dismissing or confirming clears scanResult and sends ResetState, and confirming also
 * passes the content to getScannedContent.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.telmedor.baozang.app.core.model.entity.ScannerEvent
import com.telmedor.baozang.app.core.model.entity.ScannerIntent
import com.telmedor.baozang.app.feature.common.R
import com.telmedor.baozang.app.feature.common.viewmodel.QRCodeScannerViewModel
import java.util.concurrent.Executors

/**
 * 二维码扫描页入口：CameraX 预览 + ZXing 识别，识别结果交给 QRCodeScannerViewModel
 */
@Composable
fun QRCodeScannerRoute(
    viewModel: QRCodeScannerViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    var scanResult by remember { mutableStateOf<String?>(null) }
    // Keyed on the view model, so collection lasts for the screen's lifetime; events other than
    // ScanSuccess are ignored.
    LaunchedEffect(viewModel) {
        viewModel.event.collect { event ->
            if (event is ScannerEvent.ScanSuccess) scanResult = event.content
        }
    }
    val granted = rememberCameraPermission(onClose = viewModel::navigateBack)

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Without permission no camera is bound, but the close and flash buttons still render over
        // the black background.
        if (granted) {
            ScannerCameraView(
                flashEnabled = state.isFlashEnabled,
                // 弹出结果时暂停识别
                paused = scanResult != null,
                onCameraReady = viewModel::setCameraReady,
                onScanned = { content, format ->
                    viewModel.handleIntent(ScannerIntent.ProcessScanResult(content, format))
                },
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = viewModel::navigateBack, content = closeIcon)
            Box(modifier = Modifier.weight(1f))
            // The tap goes through the view model; the translucent background follows
            // state.isFlashEnabled, while the torch itself is switched in ScannerCameraView.
            IconButton(
                onClick = { viewModel.handleIntent(ScannerIntent.ToggleFlash) },
                modifier = Modifier.background(
                    if (state.isFlashEnabled) Color.White.copy(alpha = 0.3f) else Color.Transparent,
                    CircleShape
                ),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_flashlight_on),
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }

    // Both dialog actions clear scanResult before sending ResetState, which turns paused back to
    // false on the next recomposition and resumes decoding.
    scanResult?.let { content ->
        AlertDialog(
            onDismissRequest = {
                scanResult = null
                viewModel.handleIntent(ScannerIntent.ResetState)
            },
            title = scanResultTitle,
            text = { Text(content) },
            confirmButton = {
                TextButton(
                    onClick = {
                        scanResult = null
                        viewModel.handleIntent(ScannerIntent.ResetState)
                        viewModel.getScannedContent(content)
                    },
                    content = confirmTextButtonLabel,
                )
            },
        )
    }
}

/**
 * Binds the preview and analysis use cases and keeps the returned Camera in state so the torch
 * effect can reach it.
 */
@Composable
private fun ScannerCameraView(
    flashEnabled: Boolean,
    paused: Boolean,
    onCameraReady: (Boolean) -> Unit,
    onScanned: (content: String, format: String) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // One analysis thread decodes frames off the main thread and is shut down when the view is
    // disposed.
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }
    var camera by remember { mutableStateOf<Camera?>(null) }
    // The analyzer is created once in the factory; rememberUpdatedState lets it read the latest
    // paused flag and callback instead of the values from the first composition.
    val currentPaused by androidx.compose.runtime.rememberUpdatedState(paused)
    val currentOnScanned by androidx.compose.runtime.rememberUpdatedState(onScanned)

    // Re-runs when the camera goes from null to bound or when the flag changes, so a flash request
    // made before binding takes effect once the camera exists.
    LaunchedEffect(camera, flashEnabled) {
        camera?.cameraControl?.enableTorch(flashEnabled)
    }
    DisposableEffect(Unit) {
        onDispose { analysisExecutor.shutdown() }
    }

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { ctx ->
            val previewView = PreviewView(ctx)
            val providerFuture = ProcessCameraProvider.getInstance(ctx)
            providerFuture.addListener({
                val provider = providerFuture.get()
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                // KEEP_ONLY_LATEST drops frames that arrive while one is still being decoded, so a
                // slow decode never builds a backlog.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                // The reader accepts only QR_CODE and is shared by all frames; decodeQRCode resets
                // it after every attempt.
                val reader = MultiFormatReader().apply {
                    setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
                }
                analysis.setAnalyzer(analysisExecutor) { image ->
                    if (!currentPaused) {
                        // The result is posted to the main executor so the view model is called on
                        // the UI thread rather than the analysis thread.
                        decodeQRCode(reader, image)?.let { (content, format) ->
                            ContextCompat.getMainExecutor(context).execute { currentOnScanned(content, format) }
                        }
                    }
                    // Each frame is closed whether it was decoded or skipped; CameraX delivers no
                    // further frames until the current one is closed.
                    image.close()
                }
                try {
                    provider.unbindAll()
                    camera = provider.bindToLifecycle(
                        lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis
                    )
                    // Readiness is reported as true only after binding succeeds; an exception
                    // leaves camera null and reports false.
                    onCameraReady(true)
                } catch (e: Exception) {
                    onCameraReady(false)
                }
            }, ContextCompat.getMainExecutor(ctx))
            previewView
        },
    )
}

/** 用 ZXing 识别一帧（取 Y 平面作亮度），返回内容与码制，未识别到返回 null */
private fun decodeQRCode(reader: MultiFormatReader, image: ImageProxy): Pair<String, String>? {
    // Only plane 0, the Y plane, is read. rowStride is passed as the data width and image.width as
    // the crop, so padded rows work: a width of 640 with a stride of 704 yields a 704-wide buffer
    // cropped to 640.
    val plane = image.planes[0]
    val buffer = plane.buffer
    val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
    val source = PlanarYUVLuminanceSource(
        data, plane.rowStride, image.height, 0, 0, image.width, image.height, false
    )
    // NotFoundException, thrown when a frame holds no readable code, yields null.
    return try {
        val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        result.text to result.barcodeFormat.name
    } catch (e: NotFoundException) {
        null
    } finally {
        // Runs in finally so that state from one frame does not carry over into the next
        // decodeWithState call.
        reader.reset()
    }
}
