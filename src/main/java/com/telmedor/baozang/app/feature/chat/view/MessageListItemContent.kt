package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telmedor.baozang.app.core.common.config.IMMessageStatus
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.ui.component.chat.MessageTimeIndicator
import com.telmedor.baozang.app.core.ui.component.chat.MessageUnsentIndicator
import com.telmedor.baozang.app.core.util.time.TimeUtils

class MessageListItemContent(
    private val items: List<IMMessageEntity>,
    private val messages: List<IMMessageEntity>,
    private val friendAvatar: String,
    private val meAvatar: String,
    private val friendId: String,
    private val uploadProgress: Map<String?, Int>,
    private val onShowFullImage: (String) -> Unit,
    private val onShowFullVideo: (String) -> Unit,
    private val onShowMessageActions: (IMMessageEntity, String?) -> Unit,
    private val onOpenGoodsCard: (Long) -> Unit,
    private val onOpenTreasureCard: (Long) -> Unit,
    private val onOpenTeaspaceCard: (Long) -> Unit,
    private val onOpenWuyiShuyuanCard: (Long) -> Unit,
    private val onOpenPointsGoodsCard: (Long) -> Unit,
    private val onOpenPointsTransferCard: (Long) -> Unit
) {
    /**
     * Draws either an unsent marker or an optional time header, then the message bubble.
     */
    @Composable
    fun LazyItemScope.ItemContent(index: Int) {
        val msgItem = items[index]
        if (msgItem.status == IMMessageStatus.UNSEND.value) {
            MessageUnsentIndicator()
        } else if (TimeUtils.shouldShowTimeHeaderInListIM(messages, index)) {
            // An empty formatted time shows no header.
            TimeUtils.formatChatTimestamp(msgItem.createTimestamp.toString()).takeIf { it.isNotEmpty() }?.let { timeText ->
                MessageTimeIndicator(timeText = timeText)
            }
        }
        Message(
            friendAvatar = friendAvatar,
            meAvatar = meAvatar,
            msg = msgItem,
            isReceive = msgItem.fromId != friendId,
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
    }
}
