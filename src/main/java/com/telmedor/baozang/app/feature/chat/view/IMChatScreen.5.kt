package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.component.AppRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.core.ui.component.image.Avatar

// Lays out one chat message between the sender's avatar and the bubble, and records
// the row's bounds in the window.
@Composable
fun Message(
    friendAvatar: String,
    meAvatar: String,
    msg: IMMessageEntity,
    isMe: Boolean,
    uploadProgress: Map<Long, Int> = emptyMap(),
    onShowFullImage: (String) -> Unit = {},
    onShowFullVideo: (String) -> Unit = {},
    onShowMessageActions: (IMMessageEntity, MessagePosition) -> Unit = { _, _ -> },
    onOpenGoodsCard: (String) -> Unit = {},
    onOpenTreasureCard: (String) -> Unit = {},
    onOpenTeaspaceCard: (String) -> Unit = {},
    onOpenWuyiShuyuanCard: (String) -> Unit = {},
    onOpenPointsGoodsCard: (String) -> Unit = {},
    onOpenPointsTransferCard: (String) -> Unit = {},
) {
    var bubblePosition by remember { mutableStateOf(MessagePosition(0f, 0f, 0f, 0f)) }
    AppRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacePaddingMedium)
            .onGloballyPositioned { coordinates ->
                bubblePosition = MessagePosition(
                    top = coordinates.positionInWindow().y,
                    bottom = coordinates.positionInWindow().y + coordinates.size.height,
                    left = coordinates.positionInWindow().x,
                    right = coordinates.positionInWindow().x + coordinates.size.width
                )
            },
        horizontalArrangement = if (isMe) Arrangement.End else Arrangement.Start
    ) {
        // Incoming messages put the friend's avatar and the gap before the content, so with
        // Arrangement.Start the avatar sits at the left edge.
        if (!isMe) {
            // Pinned to the top so a tall bubble grows downward and the avatar stays level with
            // its first line.
            Avatar(
                url = friendAvatar,
                size = 36.dp,
                modifier = Modifier.align(Alignment.Top)
            )
            SpaceHorizontalSmall()
        }
    
        // weight with fill = false lets the content shrink to its own width but never take more
        // than the space left after the avatar and gap, so long text wraps instead of pushing the
        // avatar off the row.
        MessageContent(
            msg = msg,
            isMe = isMe,
            modifier = Modifier.weight(1f, fill = false),
            uploadProgress = uploadProgress,
            onShowFullImage = onShowFullImage,
            onShowFullVideo = onShowFullVideo,
            onShowMessageActions = { message, p -> onShowMessageActions(message, p) },
            onOpenGoodsCard = onOpenGoodsCard,
            onOpenTreasureCard = onOpenTreasureCard,
            onOpenTeaspaceCard = onOpenTeaspaceCard,
            onOpenWuyiShuyuanCard = onOpenWuyiShuyuanCard,
            onOpenPointsGoodsCard = onOpenPointsGoodsCard,
            onOpenPointsTransferCard = onOpenPointsTransferCard
        )
    
        // For own messages the order is reversed: the gap comes first so it falls between the
        // bubble and the avatar at the right edge.
        if (isMe) {
            SpaceHorizontalSmall()
            Avatar(
                url = meAvatar,
                size = 36.dp,
                modifier = Modifier.align(Alignment.Top)
            )
        }
    }
}
