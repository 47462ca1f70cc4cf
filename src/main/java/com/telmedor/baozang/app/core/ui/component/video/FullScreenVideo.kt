/*
 * Shows a video full screen inside a dialog with a Media3 ExoPlayer. The string is turned into a
 * Uri, and a player is remembered for each videoUrl. An effect loads that Uri into the player,
 * starts playback and releases the player on dispose. The dialog hosts a PlayerView through
 * AndroidView and overlays a round close button that calls onDismiss, just like a dismiss request
 * on the dialog.
 */
package com.telmedor.baozang.app.core.ui.component.video

import android.net.Uri
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.telmedor.baozang.app.core.ui.R
import java.io.File

/**
 * 视频预览组件，支持 URL、URI 或文件路径。
 */
@Composable
fun FullScreenVideo(
    isVisible: Boolean,
    videoUrl: String,
    onDismiss: () -> Unit
) {
    // Returning before any remember or effect means that hiding the component removes them from
    // composition, so the effect's onDispose releases the player.
    if (!isVisible || videoUrl.isEmpty()) return
    val context = LocalContext.current

    val uri = remember(videoUrl) {
        when {
            videoUrl.startsWith("http") || videoUrl.startsWith("file://") -> Uri.parse(videoUrl)
            videoUrl.startsWith("content://") -> Uri.parse(videoUrl)
            else -> Uri.fromFile(File(videoUrl))
        }
    }

    // Keyed on videoUrl, so a new URL builds a new player while the effect, sharing the same key,
    // releases the old one.
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context).build().apply {
            playWhenReady = true
            volume = 1f
        }
    }

    // The media item must be set before prepare. After onDispose the player is released and must
    // not be used again.
    DisposableEffect(videoUrl) {
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        player.play()
        onDispose { player.release() }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // The factory inflates the view only once, so update rebinds it when a new URL has
            // produced a different player.
            AndroidView(
                factory = { ctx ->
                    val view =
                        LayoutInflater.from(ctx).inflate(R.layout.exo_player_texture_view, null) as PlayerView
                    view.player = player
                    view
                },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    if (view.player != player) view.player = player
                }
            )

            // 关闭按钮（小一点、带背景）
            val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            // The button is offset by the status bar height because, with decorFitsSystemWindows
            // false, the dialog content draws under the status bar.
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
