package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.config.IMMessageStatus
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.feature.chat.R

// Lays out one chat message: the bubble, aligned to the sender's side, with an
// error icon beside it when the message failed to send.
@Composable
fun MessageContent(
    msg: IMMessageEntity,
    isMe: Boolean,
    modifier: Modifier = Modifier,
    uploadProgress: Map<Long, Int> = emptyMap(),
    onShowFullImage: (String) -> Unit = {},
    onShowFullVideo: (String) -> Unit = {},
    onShowMessageActions: (IMMessageEntity, MessagePosition) -> Unit = { _, _ -> },
    onOpenGoodsCard: (String) -> Unit = {},
    onOpenTreasureCard: (String) -> Unit = {},
    onOpenTeaspaceCard: (String) -> Unit = {},
    onOpenWuyiShuyuanCard: (String) -> Unit = {},
    onOpenPointsGoodsCard: (String) -> Unit = {},
    onOpenPointsTransferCard: (String) -> Unit = {}
) {
    // End alignment pushes the sender's own messages to the right edge and others' to the left.
    AppColumn(
        modifier = modifier,
        horizontalAlignment = if (isMe) Alignment.End else Alignment.Start
    ) {
        // Child order alone decides which side of the bubble the error icon appears on.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // 消息气泡
            if (isMe && msg.status == IMMessageStatus.UNSEND.value) {
                // The status field holds the raw value, so it is compared with the enum's value
                // rather than the enum itself.
                Icon(
                    modifier = Modifier.size(22.dp),
                    painter = painterResource(R.drawable.ic_error),
                    tint = Color.Red.copy(alpha = 0.75f),
                    contentDescription = null,
                )
                SpaceHorizontalSmall()
            }
            MessageBubble(
                msg = msg,
                isMe = isMe,
                uploadProgress = uploadProgress,
                onShowFullImage = onShowFullImage,
                onShowFullVideo = onShowFullVideo,
                onShowMessageActions = onShowMessageActions,
                onOpenGoodsCard = onOpenGoodsCard,
                onOpenTreasureCard = onOpenTreasureCard,
                onOpenTeaspaceCard = onOpenTeaspaceCard,
                onOpenWuyiShuyuanCard = onOpenWuyiShuyuanCard,
                onOpenPointsGoodsCard = onOpenPointsGoodsCard,
                onOpenPointsTransferCard = onOpenPointsTransferCard
            )
            // For received messages the icon comes after the bubble, so in both cases it sits on
            // the side facing the screen's centre. The spacer is placed before it here, keeping
            // the gap between bubble and icon.
            if (!isMe && msg.status == IMMessageStatus.UNSEND.value) {
                SpaceHorizontalSmall()
                Icon(
                    modifier = Modifier.size(22.dp),
                    painter = painterResource(R.drawable.ic_error),
                    tint = Color.Red.copy(alpha = 0.75f),
                    contentDescription = null
                )
            }
        }
        // This gap trails every message, separating it from the next one in the list.
        SpaceVerticalSmall()
    }
}
