/*
 * Shows one image in a full-screen dialog with pinch zoom, pan, double-tap reset and tap-to-close.
 * Zoom and pan live in two state values: the transform gesture writes them, the double tap resets
 * them, and the graphics layer reads them when drawing. Nothing is composed while the preview is
 * hidden or the address is empty, so each reopening starts unzoomed.
 */
package com.telmedor.baozang.app.core.ui.component.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.telmedor.baozang.app.core.ui.R

/**
 * 全屏图片预览：双指缩放、拖动，双击还原，单击关闭
 * 与 FullScreenVideo 相同，支持 URL、URI 或文件路径
 */
@Composable
fun FullScreenImage(
    isVisible: Boolean,
    imageUrl: String,
    onDismiss: () -> Unit
) {
    // Returning before the remember calls drops the zoom state whenever the preview closes.
    if (!isVisible || imageUrl.isEmpty()) return

    // 以图片地址为键，切换图片时缩放与位移复位
    var scale by remember(imageUrl) { mutableFloatStateOf(1f) }
    var offset by remember(imageUrl) { mutableStateOf(Offset.Zero) }
    // Zoom multiplies and is clamped to 1..5, so scale 4 with zoomChange 1.5 gives 6, which is
    // stored as 5. The offset check reads the freshly updated scale, so pinching back to 1 also
    // snaps the pan to zero. Rotation is ignored.
    val transformState = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(1f, 5f)
        // 未放大时不允许拖动
        offset = if (scale > 1f) offset + panChange else Offset.Zero
    }

    // Turning off the platform default width lets the dialog span the screen, and
    // decorFitsSystemWindows = false lets content draw behind the system bars.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Taps are detected on the black backdrop that hosts the image, and the detector restarts
        // when the address changes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .pointerInput(imageUrl) {
                    // Because a double-tap handler is present, a single tap calls onDismiss only
                    // after the double-tap timeout has passed.
                    detectTapGestures(
                        onTap = { onDismiss() },
                        onDoubleTap = {
                            scale = 1f
                            offset = Offset.Zero
                        }
                    )
                }
        ) {
            // Fit shows the whole image at scale 1, and transformable feeds pinch and pan into
            // transformState.
            NetworkImage(
                model = imageUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .transformable(transformState)
                    .graphicsLayer {
                        // Scale and offset are read inside the graphicsLayer block, so gesture
                        // updates change only layer properties instead of recomposing. Scaling
                        // happens around the layer center by default.
                        scaleX = scale
                        scaleY = scale
                        // Pan deltas arrive in pixels, the same unit the translation uses.
                        translationX = offset.x
                        translationY = offset.y
                    },
                contentScale = ContentScale.Fit,
                loadingColor = Color.White,
            )

            // 关闭按钮：内容绘制在状态栏下方，按状态栏高度下移
            val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            // The button is shifted down by the status bar height and then padded 10 dp inside the
            // top-end corner. The clickable comes after size, so the tap area is the 30 dp circle.
            Surface(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(y = statusBarTop)
                    .padding(10.dp)
                    .size(30.dp)
                    .clickable(onClick = onDismiss),
                shape = CircleShape,
                color = Color.Black.copy(alpha = 0.6f)
            ) {
                // A 15 dp white close glyph centered in the 30 dp circle.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .size(15.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }
        }
    }
}
