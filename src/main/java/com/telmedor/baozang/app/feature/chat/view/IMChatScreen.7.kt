package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.feature.chat.model.imageVideoChatBubbleShape
import com.telmedor.baozang.app.feature.chat.model.meChatBubbleShape
import com.telmedor.baozang.app.feature.chat.model.otherChatBubbleShape

/**
 * Draws one chat message inside a surface whose colour and shape depend on the message type and
 * sender. Long presses report the bubble's window position so the action menu can be placed next
 * to it.
 */
@Composable
fun MessageBubble(
    message: IMMessageEntity,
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

    val isGoodsCardMessage = message.type == IMMessageType.GOODS.value
    val isTreasureCardMessage = message.type == IMMessageType.TREASURE.value
    val isTeaspaceCardMessage = message.type == IMMessageType.TEASPACE.value
    val isWuyiShuyuanCardMessage = message.type == IMMessageType.WUYI_SHUYUAN.value
    val isPointsGoodsCardMessage = message.type == IMMessageType.POINTS_GOODS.value
    val isPointsTransferCardMessage = message.type == IMMessageType.POINTS_TRANSFER.value
    val isMediaMessage = message.type == IMMessageType.IMAGE.value ||
            message.type == IMMessageType.VIDEO.value
    val isCardMessage = isGoodsCardMessage || isTreasureCardMessage || isTeaspaceCardMessage ||
            isWuyiShuyuanCardMessage || isPointsGoodsCardMessage || isPointsTransferCardMessage
    // Anything that is neither media nor a card counts as text here. That includes voice messages,
    // which therefore get the sender-dependent colour and tail shape.
    val isTextMessage = !isMediaMessage && !isCardMessage

    // 媒体气泡和卡片气泡背景透明
    val bubbleColor = if (isTextMessage) {
        if (isMe) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.surfaceContainerHigh
    } else {
        // Media and card content draw their own backgrounds, so the surface stays transparent.
        Color.Transparent
    }
    val bubbleShape = if (isTextMessage) {
        if (isMe) meChatBubbleShape else otherChatBubbleShape
    } else {
    imageVideoChatBubbleShape
    }

    // 气泡在窗口中的边界坐标，用于定位消息操作菜单
    var bubbleLeft by remember { mutableFloatStateOf(0f) }
    var bubbleTop by remember { mutableFloatStateOf(0f) }
    var bubbleRight by remember { mutableFloatStateOf(0f) }
    var bubbleBottom by remember { mutableFloatStateOf(0f) }

    BoxWithConstraints {
        // The width cap is 84% of the available width. For example, with maxWidth 400.dp a bubble
        // is at most 336.dp wide and shrinks to fit shorter content.
        Surface(
            modifier = Modifier
                .widthIn(max = maxWidth * 0.84f)
                .wrapContentWidth()
                .wrapContentHeight()
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInWindow()
                    val size = coordinates.size
                    // Bounds are window pixels, refreshed on every layout pass. They are kept in
                    // state so long-press handlers read the latest position rather than the one
                    // from composition time.
                    bubbleLeft = position.x
                    bubbleTop = position.y
                    bubbleRight = position.x + size.width
                    bubbleBottom = position.y + size.height
                },
            shape = bubbleShape,
            color = bubbleColor,
        ) {
            // 语音消息
                if (message.type == IMMessageType.VOICE.value) {
                    VoiceMessage(message = message, isMe = isMe)

                } else if (isGoodsCardMessage) {
                    GoodsCardMessageBubble(message = message, isMe = isMe,
                        onClick = { goodsId -> onOpenGoodsCard(goodsId) })
                } else if (isTreasureCardMessage) {
                    TreasureCardMessageBubble(message = message, isMe = isMe,
                        onClick = { treasureId -> onOpenTreasureCard(treasureId) })
                } else if (isTeaspaceCardMessage) {
                    TeaspaceCardMessageBubble(message = message, isMe = isMe,
                        onClick = { teaspaceId -> onOpenTeaspaceCard(teaspaceId) })
                } else if (isWuyiShuyuanCardMessage) {
                    WuyiShuyuanCardMessageBubble(
                        message = message, isMe = isMe,
                        onClick = { postId -> onOpenWuyiShuyuanCard(postId) })
                } else if (isPointsGoodsCardMessage) {
                    PointsGoodsCardMessageBubble(
                        message = message, isMe = isMe,
                        onClick = { pointsGoodsId -> onOpenPointsGoodsCard(pointsGoodsId) })
                } else if (isPointsTransferCardMessage) {
                    PointsTransferCardMessageBubble(
                        message = message, isMe = isMe,
                        onClick = { pointsTransferId ->
                            onOpenPointsTransferCard(
                                pointsTransferId
                            )
                        })
                }
                // 图片消息
                else if (message.type == IMMessageType.IMAGE.value) {
                    ImageMessage(
                        message = message,
                        isMe = isMe,
                        uploadProgress = uploadProgress,
                        onShowFullImage = onShowFullImage,
                        onShowMessageActions = { message ->
                            val yPos = when {
                                // Prefers the bubble's top edge. If the top is at or above the
                                // window edge (0 or negative), it uses the bottom edge instead.
                                // Before the first layout both are 0, so the menu goes to y = 0.
                                bubbleTop > 0f -> bubbleTop
                                bubbleBottom > 0f -> bubbleBottom
                                else -> 0f
                            }
                            onShowMessageActions(message, MessagePosition(bubbleLeft, yPos))

                        }
                    )
                }
                // 视频消息
                else if (message.type == IMMessageType.VIDEO.value) {
                    // Unlike images, videos are drawn the same way for both senders.
                    VideoMessage(
                        message = message,
                        uploadProgress = uploadProgress,
                        onShowMessageActions = { message ->
                            val yPos = when {
                                bubbleTop > 0f -> bubbleTop
                                bubbleBottom > 0f -> bubbleBottom
                                else -> 0f
                            }
                            onShowMessageActions(message, MessagePosition(bubbleLeft, yPos))

                        },
                        onShowFullVideo = onShowFullVideo
                    )
                }
                // 普通文本消息
                else {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 14.dp, vertical = 8.dp)
                        .wrapContentWidth()
                        .combinedClickable(
                            onClick = { },
                            onLongClick = {
                                val yPos = when {
                                    bubbleTop > 0f -> bubbleTop
                                    bubbleBottom > 0f -> bubbleBottom
                                    else -> 0f
                                }
                                onShowMessageActions(message, MessagePosition(bubbleLeft, yPos))
                            },
                        ),
                ) {
                    GlobalTextWithLinks(
                        text = if (message.content.isNotBlank()) message.content else message.payload,
                        color = if (isMe) Color.White else MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}
