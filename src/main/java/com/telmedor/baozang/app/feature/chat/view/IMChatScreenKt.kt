package com.telmedor.baozang.app.feature.chat.view

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.config.FriendRelation
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.core.ui.component.chat.ChatMessageActionMenu
import com.telmedor.baozang.app.core.ui.component.image.FullScreenImage
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.video.FullScreenVideo
import kotlinx.coroutines.flow.Flow

/**
 * IM 聊天页面
 *
 * @param friendId 好友ID
 * @param friendName 好友名称
 * @param friendAvatar 好友头像
 * @param friendRelation 与对方的关系，默认陌生人
 * @param meId 当前用户ID
 * @param meAvatar 当前用户头像
 * @param isChatOnline 对方是否在线
 * @param messages 消息列表
 * @param selectedMessage 当前选中的消息
 * @param recordDuration 录音时长
 * @param uploadProgress 上传进度
 * @param isLoadingHistory 是否正在加载历史消息
 * @param loadMoreState 历史消息加载状态
 * @param inputText 输入框文本
 * @param fullImageVisible 全屏图片是否可见
 * @param fullImageUrl 全屏图片URL
 * @param fullVideoVisible 全屏视频是否可见
 * @param fullVideoUrl 全屏视频URL
 * @param showMessageActions 是否显示长按菜单
 * @param messagePosition 消息位置信息
 * @param isMeSelected 当前消息是否为己方发送
 * @param onBackClick 返回回调
 * @param onLoadMore 加载更多消息回调
 * @param onSendTextMessage 发送文本消息回调
 * @param onInputTextChange 输入框文本变化回调
 * @param onSendImageMessage 发送图片消息回调
 * @param onSendVideoMessage 发送视频消息回调
 * @param onStartRecording 开始录音回调
 * @param onStopRecording 停止录音回调
 * @param onStartCameraCapture 打开相机拍照录像回调
 * @param onTransferPoints 点数转赠回调
 * @param onShowFullImage 显示全屏图片回调
 * @param onHideFullImage 隐藏全屏图片回调
 * @param onShowFullVideo 显示全屏视频回调
 * @param onHideFullVideo 隐藏全屏视频回调
 * @param onShowMessageActions 显示长按菜单回调
 * @param onHideMessageActions 隐藏长按菜单回调
 * @param onCopyMessage 复制消息回调
 * @param onForwardMessage 转发消息回调
 * @param onDeleteMessage 删除消息回调
 * @param onOpenGoodsCard 打开商品卡片回调
 * @param onOpenTreasureCard 打开宝藏卡片回调
 * @param onOpenTeaspaceCard 打开茶空间卡片回调
 * @param onOpenWuyiShuyuanCard 打开武夷书院卡片回调
 * @param onOpenPointsGoodsCard 积分商品卡片回调
 * @param onOpenPointsTransferCard 点数转赠卡片回调
 * @param newMessageEvent 新消息事件
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IMChatScreen(
    friendId: String = "",
    friendName: String = "",
    friendAvatar: String = "",
    friendRelation: Int = FriendRelation.STRANGER.value,
    meId: String = "",
    meAvatar: String = "",
    isChatOnline: Boolean = false,
    messages: List<IMMessageEntity> = emptyList(),
    selectedMessage: IMMessageEntity?,
    recordDuration: Long = 0L,
    uploadProgress: Map<Long, Int> = emptyMap(),
    isLoadingHistory: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    inputText: String = "",
    fullImageVisible: Boolean = false,
    fullImageUrl: String = "",
    fullVideoVisible: Boolean = false,
    fullVideoUrl: String = "",
    showMessageActions: Boolean = false,
    messagePosition: MessagePosition,
    isMeSelected: Boolean = true,
    onBackClick: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onSendTextMessage: () -> Unit = {},
    onInputTextChange: (String) -> Unit = {},
    onSendImageMessage: (Uri) -> Unit = {},
    onSendVideoMessage: (Uri) -> Unit = {},
    onStartRecording: () -> Unit,
    onStopRecording: (Boolean) -> Unit,
    onStartCameraCapture: () -> Unit = {},
    onTransferPoints: () -> Unit = {},
    onShowFullImage: (String) -> Unit = {},
    onHideFullImage: () -> Unit = {},
    onShowFullVideo: (String) -> Unit = {},
    onHideFullVideo: () -> Unit = {},
    onShowMessageActions: (IMMessageEntity, MessagePosition) -> Unit = { _, _ -> },
    onHideMessageActions: () -> Unit = {},
    onCopyMessage: () -> Unit = {},
    onForwardMessage: () -> Unit = {},
    onDeleteMessage: () -> Unit = {},
    onOpenGoodsCard: (String) -> Unit = {},
    onOpenTreasureCard: (String) -> Unit = {},
    onOpenTeaspaceCard: (String) -> Unit = {},
    onOpenWuyiShuyuanCard: (String) -> Unit = {},
    onOpenPointsGoodsCard: (String) -> Unit = {},
    onOpenPointsTransferCard: (String) -> Unit = {},
    newMessageEvent: Flow<Unit>? = null
) {
    // 滚动行为
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(
        state = rememberTopAppBarState()
    )

    // The scaffold's nested scroll connection feeds content scrolling into the pinned top bar
    // state, which is the only state this screen remembers itself. Everything else, including
    // which overlay is open, comes from the caller through parameters and goes back out through
    // callbacks. The full-screen image, full-screen video and long-press menu are emitted at this
    // level, outside the scaffold's content lambda, so the scaffold's padding does not inset them.
    // They are always composed and only their visibility flags change. Because of that, the action
    // menu must still get a message type when nothing is selected: a null selectedMessage falls
    // back to the unknown type. selectedMessage and messagePosition have no defaults, so callers
    // must pass them even while the menu is hidden.
    AppScaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        // 顶部栏
        topBar = {
            ChatTopBar(
                friendName = friendName,
                friendRelation = friendRelation,
                onBackClick = onBackClick
            )
        }
    ) { paddingValues ->

        // 聊天内容
        ChatContentScreen(
            modifier = Modifier.padding(paddingValues),
            messages = messages,
            meId = meId,
            meAvatar = meAvatar,
            friendId = friendId,
            friendAvatar = friendAvatar,
            isChatOnline = isChatOnline,
            recordDuration = recordDuration,
            uploadProgress = uploadProgress,
            isLoadingHistory = isLoadingHistory,
            loadMoreState = loadMoreState,
            inputText = inputText,
            onLoadMore = onLoadMore,
            onSendTextMessage = onSendTextMessage,
            onInputTextChange = onInputTextChange,
            onSendImageMessage = onSendImageMessage,
            onSendVideoMessage = onSendVideoMessage,
            onStartRecording = onStartRecording,
            onStopRecording = onStopRecording,
            onStartCameraCapture = onStartCameraCapture,
            onTransferPoints = onTransferPoints,
            onShowFullImage = onShowFullImage,
            onShowFullVideo = onShowFullVideo,
            onShowMessageActions = onShowMessageActions,
            onOpenGoodsCard = onOpenGoodsCard,
            onOpenTreasureCard = onOpenTreasureCard,
            onOpenTeaspaceCard = onOpenTeaspaceCard,
            onOpenWuyiShuyuanCard = onOpenWuyiShuyuanCard,
            onOpenPointsGoodsCard = onOpenPointsGoodsCard,
            onOpenPointsTransferCard = onOpenPointsTransferCard,
            newMessageEvent = newMessageEvent
        )
    }

    // 全屏图片预览
    FullScreenImage(
        isVisible = fullImageVisible,
        imageUrl = fullImageUrl,
        onDismiss = onHideFullImage
    )

    // 全屏视频预览
    FullScreenVideo(
        isVisible = fullVideoVisible,
        videoUrl = fullVideoUrl,
        onDismiss = onHideFullVideo
    )

    // 消息长按弹框
    ChatMessageActionMenu(
        show = showMessageActions,
        isMeSelected = isMeSelected,
        messagePosition = messagePosition,
        messageType = selectedMessage?.type ?: IMMessageType.UNKNOW.value,
        onDismiss = onHideMessageActions,
        onCopy = onCopyMessage,
        onForward = onForwardMessage,
        onDelete = onDeleteMessage
    )
}
