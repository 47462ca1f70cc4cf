/*
 * Renders image and video chat messages as bounded, rounded, tappable bubbles that use the message
 * content as the media address and pass tap and long-press to the caller. Both put the shared
 * upload-progress label in the center on top of the media. That label emits nothing while the
 * progress is null, so once an upload is done only the media shows.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.theme.radiusMedium
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage

/**
 * 图片消息：消息内容为图片地址
 * @param uploadProgress 上传进度（0–100），为 null 时不在上传
 */
@Composable
fun ChatImage(
    message: IMMessageEntity,
    isMe: Boolean,
    uploadProgress: Int?,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // The centered Box puts the progress label over the middle of the picture, and because the
    // label is the later child it draws on top.
    Box(contentAlignment = Alignment.Center) {
        // Modifier order matters here: the size cap comes first, so the image is at most 160 by
        // 200 dp, and clip comes before combinedClickable, so the press ripple stays inside the
        // rounded corners.
        NetworkImage(
            model = message.message,
            modifier = Modifier
                .sizeIn(maxWidth = 160.dp, maxHeight = 200.dp)
                .clip(RoundedCornerShape(radiusMedium))
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .semantics { contentDescription = "图片" },
            size = 160.dp,
            contentScale = ContentScale.Crop,
        )
        UploadProgressText(uploadProgress)
    }
}

/**
 * 视频消息：消息内容为视频地址，显示带播放图标的封面
 * @param uploadProgress 上传进度（0–100），为 null 时不在上传
 */
@Composable
fun ChatVideo(
    message: IMMessageEntity,
    isMe: Boolean,
    uploadProgress: Int?,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // The video cover is a fixed 160 by 120 dp black rectangle; clipping before the background
    // rounds the black fill, and the click handler comes after the clip so its ripple is rounded
    // too.
    Box(
        modifier = Modifier
            .size(width = 160.dp, height = 120.dp)
            .clip(RoundedCornerShape(radiusMedium))
            .background(Color.Black)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .semantics { contentDescription = "视频" },
        contentAlignment = Alignment.Center,
    ) {
        // The play icon has no description of its own because the enclosing Box already carries
        // the semantics label.
        Icon(
            painter = painterResource(R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.White,
        )
        // It is drawn after the icon, so during an upload the percentage overlaps the play icon in
        // the center.
        UploadProgressText(uploadProgress)
    }
}

/** 上传中的图片、视频上显示的进度，如“45%” */
@Composable
private fun UploadProgressText(uploadProgress: Int?) {
    // A null value means nothing is uploading, so the function returns before emitting any UI.
    uploadProgress ?: return
    // The value is printed as given, so 45 becomes "45%", on a translucent black backing that
    // keeps it readable over light images.
    Text(text = "$uploadProgress%", color = Color.White, modifier = Modifier.background(Color(0x99000000)))
}
