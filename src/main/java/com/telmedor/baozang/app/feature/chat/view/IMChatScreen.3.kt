package com.telmedor.baozang.app.feature.chat.view

import android.net.Uri
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.component.FullScreenBox
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import kotlinx.coroutines.flow.Flow

/**
 * 即时通讯聊天内容视图Composable。
 * 渲染聊天顶部栏、消息列表和底部输入区域。
 */
@Composable
private fun IMChatContentView(
    modifier: Modifier = Modifier,
    /** 对方用户ID */
    friendId: String,
    /** 对方头像URL */
    friendAvatar: String?,
    /** 当前用户ID */
    meId: String?,
    /** 当前用户头像URL */
    meAvatar: String?,
    /** IM通道是否在线 */
    isChatOnline: Boolean,
    /** 消息列表 */
    messages: List<IMMessageEntity>,
    /** 录音时长，>0 时表示正在录音 */
    recordDuration: Long,
    /** 进行中的上传进度 */
    uploadProgress: Map<Long, Int> = emptyMap(),
    /** Whether history is loading. */
    isLoadingHistory: Boolean,
    /** Current history-pagination state. */
    loadMoreState: LoadMoreState,
    /** 输入框文本 */
    inputText: String,
    /** 加载更多历史消息回调 */
    onLoadMore: () -> Unit,
    /** 发送文本消息回调 */
    onSendTextMessage: () -> Unit,
    /** 输入框文本变更回调 */
    onInputTextChange: (String) -> Unit,
    /** 发送图片消息回调（传入图片URI） */
    onSendImageMessage: (Uri) -> Unit,
    /** 发送视频消息回调（传入视频URI） */
    onSendVideoMessage: (Uri) -> Unit = {},
    /** 开始录音回调 */
    onStartRecording: () -> Unit,
    /** 停止录音回调 */
    onStopRecording: (Boolean) -> Unit,
    /** 点击图片消息回调 */
    onShowFullImage: (String) -> Unit = {},
    /** 点击视频消息回调 */
    onShowFullVideo: (String) -> Unit = {},
    /** 消息操作回调 */
    onShowMessageActions: (IMMessageEntity, MessagePosition) -> Unit = { _, _ -> },
    /** 点击相机按钮回调 */
    onStartCameraCapture: () -> Unit = {},
    /** 点击转账按钮回调 */
    onTransferPoints: () -> Unit = {},
    /** 点击商品卡片回调 */
    onOpenGoodsCard: (String) -> Unit = {},
    /** 点击藏品卡片回调 */
    onOpenTreasureCard: (String) -> Unit = {},
    /** 点击茶空间卡片回调 */
    onOpenTeaspaceCard: (String) -> Unit = {},
    /** 点击书院卡片回调 */
    onOpenWuyiShuyuanCard: (String) -> Unit = {},
    /** 点击兑换卡片回调 */
    onOpenPointsGoodsCard: (String) -> Unit = {},
    /** 点击转账卡片回调 */
    onOpenPointsTransferCard: (String) -> Unit = {},
    /**
     * 新消息事件流，收到事件时滚动到最新消息。
     */
    newMessageEvent: Flow<Unit>? = null
) {

    val showFriendSheet = remember { mutableStateOf(false) }

    // One list state is shared, so this screen can both watch user drags and scroll the list
    // itself.
    val listState = rememberLazyListState()
    // 每次关闭面板时递增，返回递增前的值
    var dismissPanelsEpoch by remember { mutableStateOf(0) }
    // The counter's value means nothing by itself. Only its change tells ChatInputBar to close its
    // panels. The lambda is remembered, so callers keep one instance across recompositions.
    val dismissPanels = remember { { dismissPanelsEpoch++ } }

    // 滚动时关闭上方弹出的更多功能 panel。
    LaunchedEffect(listState) {
        // Only a drag start closes panels. A whole drag closes them once, and calls such as
        // scrollToItem below start no drag, so they leave panels open.
        listState.interactionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction.Start) {
                dismissPanels()
            }
        }
    }

    DisposableEffect(Unit) {
        onDispose { }
    }

    // 外部显式通知（如自己刚发送完消息）：跳到最新位置。
    LaunchedEffect(newMessageEvent) {
        // With a null flow nothing is collected. Keying on the flow restarts collection whenever a
        // new flow instance is passed.
        newMessageEvent?.collect {
            val total = listState.layoutInfo.totalItemsCount
            // Index 0 is treated as the newest message. The guard skips scrolling while the list
            // has no items.
            if (total > 0) listState.scrollToItem(0)
        }
    }

    // The IME padding keeps the input bar above the on-screen keyboard.
    FullScreenBox(modifier = modifier.imePadding()) {
        Column(modifier = Modifier.fillMaxSize()) {
            ChatTopBar(
                friendId = friendId,
                friendAvatar = friendAvatar,
                meAvatar = meAvatar,
                isChatOnline = isChatOnline,
                onAvatarClick = { showFriendSheet.value = true },
            )
            // Weight gives the list all height left between the top bar and the input bar.
            Box(modifier = Modifier.weight(1f)) {
                // Opening message actions closes the input panels first, so the two never stay
                // open together.
                ChatMessageList(
                    messages = messages,
                    isLoadingHistory = isLoadingHistory,
                    loadMoreState = loadMoreState,
                    listState = listState,
                    friendAvatar = friendAvatar,
                    meAvatar = meAvatar,
                    uploadProgress = uploadProgress,
                    isOnline = isChatOnline,
                    onLoadMore = onLoadMore,
                    onShowFullImage = { url ->
                        onShowFullImage(url)
                    },
                    onShowFullVideo = { url ->
                        onShowFullVideo(url)
                    },
                    onShowMessageActions = { message, position ->
                        dismissPanels()
                        onShowMessageActions(message, position)
                    },
                    onOpenGoodsCard = onOpenGoodsCard,
                    onOpenTreasureCard = onOpenTreasureCard,
                    onOpenTeaspaceCard = onOpenTeaspaceCard,
                    onOpenWuyiShuyuanCard = onOpenWuyiShuyuanCard,
                    onOpenPointsGoodsCard = onOpenPointsGoodsCard,
                    onOpenPointsTransferCard = onOpenPointsTransferCard,
                    contentHorizontalPadding = 16.dp,
                    modifier = Modifier.fillMaxSize()
                )
            }
            // Sending is enabled only for non-blank text while the channel is online. The click
            // handler itself checks only for blank text.
            ChatInputBar(
                text = inputText,
                onTextChange = onInputTextChange,
                canSend = inputText.isNotBlank() && isChatOnline,
                onSendClick = {
                    if (inputText.isNotBlank()) {
                        onSendTextMessage()
                    }
                },
                onImageSelected = { uris -> uris.forEach { onSendImageMessage(it) } },
                onVideoSelected = { uris -> uris.forEach { onSendVideoMessage(it) } },
                onCameraClick = onStartCameraCapture,
                onTransferClick = onTransferPoints,
                dismissPanelsEpoch = dismissPanelsEpoch,
                isRecording = recordDuration > 0L,
                recordDuration = recordDuration,
                onStartRecording = onStartRecording,
                onStopRecording = onStopRecording,
            )
        }
    }
}
