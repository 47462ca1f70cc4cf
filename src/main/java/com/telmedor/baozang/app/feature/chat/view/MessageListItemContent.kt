/*
 * Renders one chat row: an unsent marker or a time header, followed by the message bubble.
 * MessageListItemContent holds the row data and callbacks, and its ItemContent extension runs
 * inside the lazy item scope. MessageListItem builds a fresh instance per call and passes the same
 * list as both items and messages, so one index picks the rendered message and drives the
 * time-header check.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telmedor.baozang.app.core.common.config.IMMessageStatus
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.core.ui.component.chat.MessageTimeIndicator
import com.telmedor.baozang.app.core.ui.component.chat.MessageUnsentIndicator
import com.telmedor.baozang.app.core.util.time.TimeUtils

/**
 * items supplies the rendered row and messages feeds the time-header check, so index must be valid
 * in both lists.
 */
class MessageListItemContent(
    private val items: List<IMMessageEntity>,
    private val messages: List<IMMessageEntity>,
    private val friendAvatar: String,
    private val meAvatar: String,
    private val friendId: String,
    private val uploadProgress: Map<Long, Int>,
    private val onShowFullImage: (String) -> Unit,
    private val onShowFullVideo: (String) -> Unit,
    private val onShowMessageActions: (IMMessageEntity, MessagePosition) -> Unit,
    private val onOpenGoodsCard: (String) -> Unit,
    private val onOpenTreasureCard: (String) -> Unit,
    private val onOpenTeaspaceCard: (String) -> Unit,
    private val onOpenWuyiShuyuanCard: (String) -> Unit,
    private val onOpenPointsGoodsCard: (String) -> Unit,
    private val onOpenPointsTransferCard: (String) -> Unit
) {
    /**
     * Unsent messages get the marker instead of a time header; in every case the Message bubble is
     * drawn below it.
     */
    @Composable
    fun LazyItemScope.ItemContent(index: Int) {
        val msgItem = items[index]
        if (msgItem.status == IMMessageStatus.UNSEND.value) {
            MessageUnsentIndicator()
        } else if (TimeUtils.shouldShowTimeHeaderInListIM(messages, index)) {
            // An empty formatter result drops the header rather than showing a blank indicator.
            TimeUtils.formatChatTimestamp(msgItem.createTimestamp.toString()).takeIf { it.isNotEmpty() }?.let { timeText ->
                MessageTimeIndicator(timeText = timeText)
            }
        }
        // isMe is true for any sender other than friendId, so every such message is drawn as the
        // user's own; all callbacks pass straight through.
        Message(
            friendAvatar = friendAvatar,
            meAvatar = meAvatar,
            msg = msgItem,
            isMe = msgItem.fromId != friendId,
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

/** One row of the chat list: the unsent marker or time header, then the message. */
@Composable
fun LazyItemScope.MessageListItem(
    index: Int,
    message: IMMessageEntity,
    messages: List<IMMessageEntity>,
    friendAvatar: String,
    meAvatar: String,
    friendId: String,
    uploadProgress: Map<Long, Int>,
    onShowFullImage: (String) -> Unit,
    onShowFullVideo: (String) -> Unit,
    onShowMessageActions: (IMMessageEntity, MessagePosition) -> Unit,
    onOpenGoodsCard: (String) -> Unit,
    onOpenTreasureCard: (String) -> Unit,
    onOpenTeaspaceCard: (String) -> Unit,
    onOpenWuyiShuyuanCard: (String) -> Unit,
    onOpenPointsGoodsCard: (String) -> Unit,
    onOpenPointsTransferCard: (String) -> Unit,
) {
    // message is messages[index]; the list is passed whole for the time header.
    with(
        MessageListItemContent(
            messages, messages, friendAvatar, meAvatar, friendId, uploadProgress, onShowFullImage,
            onShowFullVideo, onShowMessageActions, onOpenGoodsCard, onOpenTreasureCard,
            onOpenTeaspaceCard, onOpenWuyiShuyuanCard, onOpenPointsGoodsCard, onOpenPointsTransferCard
        )
    ) { ItemContent(index) }
}
