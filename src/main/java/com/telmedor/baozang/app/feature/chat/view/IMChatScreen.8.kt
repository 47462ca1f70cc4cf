package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.core.ui.component.chat.ChatGoodsCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatImage
import com.telmedor.baozang.app.core.ui.component.chat.ChatPointsGoodsCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatPointsTransferCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatTeaspaceCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatText
import com.telmedor.baozang.app.core.ui.component.chat.ChatTreasureCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatVideo
import com.telmedor.baozang.app.core.ui.component.chat.ChatVoice
import com.telmedor.baozang.app.core.ui.component.chat.ChatWuyiShuyuanCard

// Chooses and draws the card for each message type; unknown types fall back to text.
@Composable
private fun MessageBubbleContent(
    entity: IMMessageEntity,
    showIndex: Boolean,
    onBubbleClick: (IMMessageEntity, MessagePosition) -> Unit,
    indexMap: Map<String, Int>,
    onImageClick: (String) -> Unit,
    onVideoClick: (String) -> Unit,
    onGoodsClick: (String) -> Unit,
    onTreasureClick: (String) -> Unit,
    onTeaspaceClick: (String) -> Unit,
    onWuyiShuyuanClick: (String) -> Unit,
    onPointsGoodsClick: (String) -> Unit,
    onPointsTransferClick: (String) -> Unit,
    leftState: MutableFloatState,
    topState: MutableFloatState,
    rightState: MutableFloatState,
    bottomState: MutableFloatState,
) {
    // Each branch matches entity.type against an IMMessageType value. Adding a type means adding a
    // branch here; without one, the message is drawn by the fallback branch.
    when (entity.type) {
        IMMessageType.TEXT.value -> {
            // The four bounds are read when the click fires, not when the lambda is remembered, so
            // the menu position uses the bubble's latest layout. Only the callback and the entity
            // are keys; the state objects themselves are not.
            val textClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatText(entity, showIndex, onClick = textClick)
        }
        IMMessageType.IMAGE.value -> {
            // The index is looked up only when showIndex is true. A msgId missing from indexMap
            // gives null, the same as when indexes are hidden.
            val imageIndex = if (showIndex) indexMap[entity.msgId] else null
            // This lambda is keyed on the entity, so a row that is reused for a different message
            // never hands over the previous message's payload. The type-specific handler gets
            // entity.message, while the bubble handler below gets the whole entity plus its
            // position.
            val onImageClickEntity = remember(onImageClick, entity) { { onImageClick(entity.message) } }
            val onClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatImage(entity, showIndex, imageIndex, onImageClickEntity, onClick)
        }
        IMMessageType.VOICE.value -> {
            val onClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatVoice(entity, showIndex, onClick)
        }
        IMMessageType.VIDEO.value -> {
            // This follows the same rule as the image case: the position comes from indexMap and
            // is null when hidden or unknown.
            val videoIndex = if (showIndex) indexMap[entity.msgId] else null
            val onVideoClickEntity = remember(onVideoClick, entity) { { onVideoClick(entity.message) } }
            val onClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatVideo(entity, showIndex, videoIndex, onVideoClickEntity, onClick)
        }
        IMMessageType.GOODS.value -> {
            val onGoodsClickEntity = remember(onGoodsClick, entity) { { onGoodsClick(entity.message) } }
            val onClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatGoodsCard(entity, showIndex, onGoodsClickEntity, onClick)
        }
        IMMessageType.TREASURE.value -> {
            val onTreasureClickEntity = remember(onTreasureClick, entity) { { onTreasureClick(entity.message) } }
            val onClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatTreasureCard(entity, showIndex, onTreasureClickEntity, onClick)
        }
        IMMessageType.TEASPACE.value -> {
            val onTeaspaceClickEntity = remember(onTeaspaceClick, entity) { { onTeaspaceClick(entity.message) } }
            val onClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatTeaspaceCard(entity, showIndex, onTeaspaceClickEntity, onClick)
        }
        IMMessageType.WUYI_SHUYUAN.value -> {
            val onWuyiShuyuanClickEntity = remember(onWuyiShuyuanClick, entity) { { onWuyiShuyuanClick(entity.message) } }
            val onClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatWuyiShuyuanCard(entity, showIndex, onWuyiShuyuanClickEntity, onClick)
        }
        IMMessageType.POINTS_GOODS.value -> {
            val onPointsGoodsClickEntity = remember(onPointsGoodsClick, entity) { { onPointsGoodsClick(entity.message) } }
            val onClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatPointsGoodsCard(entity, showIndex, onPointsGoodsClickEntity, onClick)
        }
        IMMessageType.POINTS_TRANSFER.value -> {
            val onPointsTransferClickEntity = remember(onPointsTransferClick, entity) { { onPointsTransferClick(entity.message) } }
            val onClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatPointsTransferCard(entity, showIndex, onPointsTransferClickEntity, onClick)
        }
        else -> {
            // This branch is identical to TEXT. Messages of an unknown type still get the bubble
            // click with their bounds, but no type-specific handler.
            val textClick = remember(onBubbleClick, entity) { { onBubbleClick(entity, MessagePosition(positionLeft(leftState), positionTop(topState), positionRight(rightState), positionBottom(bottomState))) } }
            ChatText(entity, showIndex, onClick = textClick)
        }
    }
}
