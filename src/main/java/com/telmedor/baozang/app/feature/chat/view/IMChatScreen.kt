/*
 * Builds the instant-messaging chat page in Compose, from a route bound to the view model down to
 * a single message bubble. IMChatRoute collects the view model's state flows and registers
 * listeners for camera and forward-target navigation results. It then passes those values and
 * remembered callbacks into IMChatScreen, which places ChatTopBar, ChatContentScreen and the
 * full-screen image, video and action-menu overlays. ChatContentScreen owns the list scroll state
 * and a counter that closes the input panels, and feeds MessageList, a reversed LazyColumn that
 * asks for older history as its layout changes. Message, MessageContent and MessageBubble nest to
 * place the avatar, the failed-send icon and the type-specific bubble. A long press hands the
 * message and its bubble's window bounds up through onShowMessageActions, and the menu is later
 * drawn from the collected messagePosition and selectedMessage.
 */
package com.telmedor.baozang.app.feature.chat.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.config.FriendRelation
import com.telmedor.baozang.app.core.common.config.IMMessageStatus
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.designsystem.component.AppRow
import com.telmedor.baozang.app.core.designsystem.component.FullScreenBox
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.chat.ChatGoodsCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatImage
import com.telmedor.baozang.app.core.ui.component.chat.ChatInputArea
import com.telmedor.baozang.app.core.ui.component.chat.ChatPointsGoodsCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatPointsTransferCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatTeaspaceCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatText
import com.telmedor.baozang.app.core.ui.component.chat.ChatTreasureCard
import com.telmedor.baozang.app.core.ui.component.chat.ChatVideo
import com.telmedor.baozang.app.core.ui.component.chat.ChatVoice
import com.telmedor.baozang.app.core.ui.component.chat.ChatWuyiShuyuanCard
import com.telmedor.baozang.app.core.ui.component.chat.StatusIndicator
import com.telmedor.baozang.app.core.ui.component.chat.VoiceWaveAnimation
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.feature.chat.R
import com.telmedor.baozang.app.feature.chat.extension.observeResult
import com.telmedor.baozang.app.feature.chat.model.ImageVideoChatBubbleShape
import com.telmedor.baozang.app.feature.chat.model.MeChatBubbleShape
import com.telmedor.baozang.app.feature.chat.model.OtherChatBubbleShape
import com.telmedor.baozang.app.feature.chat.viewmodel.IMChatViewModel
import com.telmedor.baozang.app.navigation.results.CameraCaptureResult
import com.telmedor.baozang.app.navigation.results.CameraCaptureResultKey
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.results.ForwardTargetResultKey
import kotlinx.coroutines.flow.Flow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.telmedor.baozang.app.core.ui.component.chat.ChatMessageActionMenu
import com.telmedor.baozang.app.core.ui.component.image.FullScreenImage
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.video.FullScreenVideo

/**
 * IM 聊天界面路由入口
 * ## 编程意图
 * 1. **组件绑定** - 获取 ViewModel 实例，收集状态，传递回调给纯 Screen 组件
 * 2. **页面级组合** - 作为页面的顶层入口，负责数据层到视图层的桥接
 *
 * @param navController 导航控制器，用于接收页面返回结果
 * @param viewModel 聊天 ViewModel
 */
@Composable
fun IMChatRoute(
    navController: NavController,
    viewModel: IMChatViewModel = hiltViewModel(),
) {
    // ===================== 状态收集 =====================
    val friendId by viewModel.friendId.collectAsState()
    // Each property here is a StateFlow, since collectAsState without an initial value only
    // accepts one. Its current value is shown at once, and every new emission recomposes
    // IMChatRoute and whatever in IMChatScreen reads it. friendId above is collected the same way.
    val friendName by viewModel.friendName.collectAsState()
    val friendAvatar by viewModel.friendAvatar.collectAsState()
    // friendRelation is an Int that ChatTopBar compares against FriendRelation.STRANGER.value to
    // decide whether to show the stranger badge.
    val friendRelation by viewModel.friendRelation.collectAsState()

    // messages feeds the reversed list in MessageList, where item 0 is drawn at the bottom edge.
    // The order of this list therefore decides which message appears lowest on screen.
    val messages by viewModel.messages.collectAsState()
    // Within this file, selectedMessage is read only by IMChatScreen, to give the action menu a
    // message type. When it is null, the menu gets IMMessageType.UNKNOW instead.
    val selectedMessage by viewModel.selectedMessage.collectAsState()
    // When this is false, ChatContentScreen adds a StatusIndicator above the message list.
    // Otherwise nothing extra is drawn.
    val isChatOnline by viewModel.isChatOnline.collectAsState()
    // isMeSelected goes only to ChatMessageActionMenu and has no other effect on the layout.
    val isMeSelected by viewModel.isMeSelected.collectAsState()
    // isLoadingHistory and loadMoreState both go to MessageList. A change of loadMoreState
    // restarts its pagination collector there.
    val isLoadingHistory by viewModel.isLoadingHistory.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    // The text field shows this hoisted value and reports edits through onInputText. That way the
    // blank check in ChatContentScreen reads exactly the text the user sees.
    val inputText by viewModel.inputText.collectAsState()

    // 浏览图片状态
    val fullImageVisible by viewModel.fullImageVisible.collectAsState()
    // The visibility flag and URL travel as a pair to the FullScreenImage overlay in IMChatScreen,
    // with hideFullImage as its dismiss action.
    val fullImageUrl by viewModel.fullImageUrl.collectAsState()

    // Same pairing as the image overlay: the flag and URL go to FullScreenVideo, which is
    // dismissed through hideFullVideo.
    val fullVideoVisible by viewModel.fullVideoVisible.collectAsState()
    val fullVideoUrl by viewModel.fullVideoUrl.collectAsState()

    // 消息操作浮层状态
    val showMessageActions by viewModel.showMessageActions.collectAsState()
    // messagePosition holds a bubble's bounds in window pixels. Like selectedMessage and the two
    // recording callbacks, it has no default in IMChatScreen, so every caller must supply it.
    val messagePosition by viewModel.messagePosition.collectAsState()

    // 录音时间与上传进度
    val recordDuration by viewModel.recordDuration.collectAsState()
    // uploadProgress maps a message id to an Int. MessageBubble looks up its own msgId and gets
    // null when the map has no entry for that message.
    val uploadProgress by viewModel.uploadProgress.collectAsState()

    // meId and meAvatar are read directly from the view model rather than through collectAsState,
    // then passed down as plain values.
    val meId = viewModel.meId
    val meAvatar = viewModel.meAvatar

    // 新消息事件流
    val newMessageEvent = viewModel.newMessageEvent

    // ===================== 组件渲染 =====================
    // 相机返回结果：注册监听（按 viewModel 记住回调）
    navController.observeResult(
        key = CameraCaptureResultKey,
        onResult = remember(viewModel) { { result: CameraCaptureResult -> viewModel.onCameraCapture(result) } },
    )

    // 转发目标选择返回结果：注册监听
    navController.observeResult(
        key = ForwardTargetResultKey,
        onResult = remember(viewModel) { { result: ForwardTargetResult -> viewModel.onForwardTarget(result) } },
    )

    // ===================== 稳定回调引用 =====================
    val navigateBack = remember(viewModel) { viewModel::navigateBack }
    // Each callback is remembered under viewModel, so IMChatScreen and its children receive the
    // same function instance on every recomposition. The instance is only replaced if a different
    // view model arrives.
    val onInputText = remember(viewModel) { viewModel::onInputText }
    // This is a lambda rather than a method reference; it calls sendTextMessage with no arguments
    // to match the () -> Unit parameter. The blank-text check before it runs in ChatContentScreen.
    val sendTextMessage = remember(viewModel) { { viewModel.sendTextMessage() } }
    // onSelectImage and onSelectVideo receive the content Uri that the input area hands to
    // onPhotoSelected and onVideoSelected.
    val onSelectImage = remember(viewModel) { viewModel::onSelectImage }
    val onSelectVideo = remember(viewModel) { viewModel::onSelectVideo }
    // The Boolean given to onStopRecording by the input area is passed to the view model
    // unchanged.
    val onStartRecording = remember(viewModel) { viewModel::onStartRecording }
    val onStopRecording = remember(viewModel) { viewModel::onStopRecording }
    val navigateToCamera = remember(viewModel) { viewModel::navigateToCamera }
    // navigateToPointsTransfer is bound to the input area's onTransferPoints action.
    val navigateToPointsTransfer = remember(viewModel) { viewModel::navigateToPointsTransfer }
    // This is handed to IMChatScreen as onLoadMore.
    val loadMoreMessages = remember(viewModel) { viewModel::loadMoreMessages }
    // showFullImage and showFullVideo receive message.message of the tapped image or video. The
    // matching hide callbacks become the overlays' dismiss actions.
    val showFullImage = remember(viewModel) { viewModel::showFullImage }
    val hideFullImage = remember(viewModel) { viewModel::hideFullImage }
    val showFullVideo = remember(viewModel) { viewModel::showFullVideo }
    val hideFullVideo = remember(viewModel) { viewModel::hideFullVideo }
    // The explicit function type makes the remembered reference match the (IMMessageEntity,
    // MessagePosition) -> Unit parameter of the screen and the list. The message and its bubble
    // bounds pass through unchanged.
    val onShowMessageActions: (IMMessageEntity, MessagePosition) -> Unit =
        remember(viewModel) { viewModel::showMessageActions }
    val hideMessageActions = remember(viewModel) { viewModel::hideMessageActions }
    // Copy, forward and delete take no arguments, so no message travels with them from the UI. The
    // menu that calls them is drawn from the selectedMessage collected above.
    val onCopyMessage = remember(viewModel) { viewModel::onCopyMessage }
    val onForwardMessage = remember(viewModel) { viewModel::onForwardMessage }
    val onDeleteMessage = remember(viewModel) { viewModel::onDeleteMessage }
    // Each card opener receives message.message from the tapped card in MessageBubble, with one
    // opener for each of the six card types.
    val openGoodsCard = remember(viewModel) { viewModel::openGoodsCard }
    val openTreasureCard = remember(viewModel) { viewModel::openTreasureCard }
    val openTeaspaceCard = remember(viewModel) { viewModel::openTeaspaceCard }
    val openWuyiShuyuanCard = remember(viewModel) { viewModel::openWuyiShuyuanCard }
    val openPointsGoodsCard = remember(viewModel) { viewModel::openPointsGoodsCard }
    val openPointsTransferCard = remember(viewModel) { viewModel::openPointsTransferCard }

    // Every parameter of IMChatScreen is supplied here, so none of its default values take effect
    // on this path.
    IMChatScreen(
        // 数据状态
        friendId = friendId,
        friendName = friendName,
        friendAvatar = friendAvatar,
        friendRelation = friendRelation,
        meId = meId,
        meAvatar = meAvatar,
        isChatOnline = isChatOnline,
        messages = messages,
        selectedMessage = selectedMessage,
        recordDuration = recordDuration,
        uploadProgress = uploadProgress,
        isMeSelected = isMeSelected,
        // 历史加载状态
        isLoadingHistory = isLoadingHistory,
        loadMoreState = loadMoreState,
        // 输入状态
        inputText = inputText,
        // 浏览图片状态
        fullImageVisible = fullImageVisible,
        fullImageUrl = fullImageUrl,
        fullVideoVisible = fullVideoVisible,
        fullVideoUrl = fullVideoUrl,
        // 消息操作浮层
        showMessageActions = showMessageActions,
        messagePosition = messagePosition,
        // 导航回调
        onBackClick = navigateBack,
        onLoadMore = loadMoreMessages,
        // 输入回调
        onInputTextChange = onInputText,
        onSendTextMessage = sendTextMessage,
        onSendImageMessage = onSelectImage,
        onSendVideoMessage = onSelectVideo,
        // 录音回调
        onStartRecording = onStartRecording,
        onStopRecording = onStopRecording,
        // 相机拍照回调
        onStartCameraCapture = navigateToCamera,
        onTransferPoints = navigateToPointsTransfer,
        // 浏览图片回调
        onShowFullImage = showFullImage,
        onHideFullImage = hideFullImage,
        onShowFullVideo = showFullVideo,
        onHideFullVideo = hideFullVideo,
        // 消息操作回调
        onShowMessageActions = onShowMessageActions,
        onHideMessageActions = hideMessageActions,
        onCopyMessage = onCopyMessage,
        onForwardMessage = onForwardMessage,
        onDeleteMessage = onDeleteMessage,
        // 卡片点击打开详情
        onOpenGoodsCard = openGoodsCard,
        onOpenTreasureCard = openTreasureCard,
        onOpenTeaspaceCard = openTeaspaceCard,
        onOpenWuyiShuyuanCard = openWuyiShuyuanCard,
        onOpenPointsGoodsCard = openPointsGoodsCard,
        onOpenPointsTransferCard = openPointsTransferCard,
        // 新消息事件
        newMessageEvent = newMessageEvent,
    )
}

// Chat top bar: the title, followed by a small "stranger" badge when the peer is not a friend.
@Composable
fun ChatTopBar(
    friendName: String,
    friendRelation: Int,
    onBackClick: () -> Unit
) {
    // The name and the optional badge fill the navigationIcon slot, and the back action is passed
    // separately as onBack.
    CenterTopAppBar(
        navigationIcon = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
            ) {
                // Long names are cut to a single line and end with an ellipsis.
                Text(
                    text = friendName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The badge appears only for an exact match with FriendRelation.STRANGER.value.
                // Every other value, including unknown ones, shows the name alone.
                if (friendRelation == FriendRelation.STRANGER.value) {
                    Spacer(modifier = Modifier.size(SpaceHorizontalSmall))
                    // The badge is a box with 4dp rounded corners, tinted with the primary color
                    // at 12% alpha. Its label on top uses the full primary color.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                            .padding(horizontal = 6.dp, vertical = 1.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.stranger),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        },
        onBack = onBackClick
    )
}

/**
 * 即时通讯聊天内容视图Composable。
 * 渲染离线提示、消息列表和底部输入区域（顶部栏在 IMChatScreen 的 AppScaffold 里）。
 */
@Composable
fun ChatContentScreen(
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

    // listState is shared by the drag collector, the new-message scroll and MessageList, so all
    // three read and move the same list.
    val listState = rememberLazyListState()
    // 每次关闭面板时递增，返回递增前的值
    var dismissPanelsEpoch by remember { mutableStateOf(0) }
    // The counter's value means nothing by itself. Only its change tells ChatInputArea to close its
    // panels. The lambda is remembered, so callers keep one instance across recompositions.
    val dismissPanels = remember { { dismissPanelsEpoch++ } }

    // 滚动时关闭上方弹出的更多功能 panel。
    LaunchedEffect(listState) {
        // Keyed on listState, this collector lives as long as that state. Every interaction from
        // the list's interaction source, drags among them, is handed to
        // DismissPanelsOnDragCollector together with dismissPanels.
        listState.interactionSource.interactions.collect(DismissPanelsOnDragCollector(dismissPanels))
    }

    // Leaving the chat stops any voice message still playing.
    DisposableEffect(Unit) {
        // DisposableEffect requires its block to return a DisposableEffectResult, which
        // StopVoicePlayerOnDispose() supplies. With the Unit key it is created once on entry, and
        // its dispose step runs only when ChatContentScreen leaves the composition.
        StopVoicePlayerOnDispose()
    }

    // 外部显式通知（如自己刚发送完消息）：跳到最新位置。
    LaunchedEffect(newMessageEvent) {
        // When newMessageEvent is null, the safe call skips collecting and the effect ends at
        // once. A new Flow instance cancels the old collector and starts a fresh one.
        newMessageEvent?.collect {
            // totalItemsCount comes from the last layout pass, so an event that arrives before any
            // item has been laid out causes no scroll.
            val total = listState.layoutInfo.totalItemsCount
            // With reverseLayout, index 0 is the bottom row, so scrollToItem(0) jumps there
            // without animation. For example, with 50 messages scrolled up to index 30, the next
            // event brings the view straight back to item 0.
            if (total > 0) listState.scrollToItem(0)
        }
    }

    // imePadding shrinks this box by the soft keyboard's height, so the input area stays above the
    // keyboard and the list gets the remaining space.
    FullScreenBox(modifier = modifier.imePadding()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The offline banner takes its own height above the list, and only while isChatOnline
            // is false.
            if (!isChatOnline) StatusIndicator("聊天状态离线")
            // weight(1f) gives the list all the height left after the banner, wave and input area.
            // The pointerInput key is Unit, so TapDismissHandler is installed once and is not
            // restarted on recomposition.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .pointerInput(Unit, TapDismissHandler(dismissPanels))
            ) {
                // Null avatar URLs become empty strings here. The action callback first closes the
                // input panels, then passes the long-pressed message and its bounds on.
                MessageList(
                    friendId = friendId,
                    messages = messages,
                    isLoading = isLoadingHistory,
                    loadMoreState = loadMoreState,
                    scrollState = listState,
                    friendAvatar = friendAvatar.orEmpty(),
                    meAvatar = meAvatar.orEmpty(),
                    uploadProgress = uploadProgress,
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
                )
            }
            // The wave shows while a recording runs.
            VoiceWaveAnimation(recordDuration > 0L)
            // The send handler checks only for blank text; a message sent while the channel is
            // offline is marked unsent by the view model.
            ChatInputArea(
                modifier = Modifier.fillMaxWidth(),
                inputText = inputText,
                onInputTextChange = onInputTextChange,
                onSendMessage = {
                    if (inputText.isNotBlank()) {
                        // This runs only when inputText has at least one non-whitespace character.
                        // For example, "  " sends nothing and leaves the field as it is.
                        onSendTextMessage()
                    }
                },
                onPhotoSelected = onSendImageMessage,
                onVideoSelected = onSendVideoMessage,
                onStartCameraCapture = onStartCameraCapture,
                onTransferPoints = onTransferPoints,
                dismissRequest = dismissPanelsEpoch,
                recordDuration = recordDuration,
                onStartRecording = onStartRecording,
                onStopRecording = onStopRecording,
            )
        }
    }
}

/**
 * Shows the messages in a reversed LazyColumn driven by the caller's LazyListState, and requests
 * older history through onLoadMore. Both the pagination effect and the list read that same scroll
 * state.
 */
@Composable
fun MessageList(
    friendId: String,
    friendAvatar: String,
    meAvatar: String,
    messages: List<IMMessageEntity>,
    isLoading: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    scrollState: LazyListState,
    uploadProgress: Map<Long, Int> = emptyMap(),
    onLoadMore: () -> Unit = { },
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
    // 监听列表布局变化，用于触发分页加载
    LaunchedEffect(scrollState, loadMoreState) {
        // snapshotFlow emits on each layout change, and LoadMoreTrigger decides from it whether
        // to call onLoadMore; the effect restarts when loadMoreState changes so the collector
        // never holds an outdated state.
        snapshotFlow { scrollState.layoutInfo }.collect(
            LoadMoreTrigger(
                loadMoreState = loadMoreState,
                onLoadMore = onLoadMore,
            ),
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart, // 消息方向上下颠倒，所以这里用TopStart
    ) {
        // remember returns the same LazyListScope lambda until one of these keys no longer equals
        // its previous value. Since uploadProgress is a key, every progress update builds a new
        // content lambda.
        val listContent: LazyListScope.() -> Unit = remember(
            messages,
            friendAvatar,
            meAvatar,
            friendId,
            uploadProgress,
            onShowFullImage,
            onShowFullVideo,
            onShowMessageActions,
            onOpenGoodsCard,
            onOpenTreasureCard,
            onOpenTeaspaceCard,
            onOpenWuyiShuyuanCard,
            onOpenPointsGoodsCard,
            onOpenPointsTransferCard,
        ) {
            {
                // Items are keyed by msgId, so a row's remembered state, such as its bubble
                // bounds, stays with its message when items shift, for example when a new message
                // enters at index 0. LazyColumn rejects two items with the same key, so msgIds in
                // messages must be unique. Each row also receives the full list and its own index.
                itemsIndexed(
                    messages,
                    key = { _, message -> message.msgId },
                ) { index, message ->
                    MessageListItem(
                        index = index,
                        message = message,
                        messages = messages,
                        friendAvatar = friendAvatar,
                        meAvatar = meAvatar,
                        friendId = friendId,
                        uploadProgress = uploadProgress,
                        onShowFullImage = onShowFullImage,
                        onShowFullVideo = onShowFullVideo,
                        onShowMessageActions = onShowMessageActions,
                        onOpenGoodsCard = onOpenGoodsCard,
                        onOpenTreasureCard = onOpenTreasureCard,
                        onOpenTeaspaceCard = onOpenTeaspaceCard,
                        onOpenWuyiShuyuanCard = onOpenWuyiShuyuanCard,
                        onOpenPointsGoodsCard = onOpenPointsGoodsCard,
                        onOpenPointsTransferCard = onOpenPointsTransferCard,
                    )
                }
            }
        }

        // reverseLayout starts the list at the bottom and makes item 0 the lowest row, so
        // scrolling up moves toward higher indices. contentPadding adds spacePaddingSmall above
        // the first and below the last row.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            contentPadding = PaddingValues(vertical = spacePaddingSmall),
            reverseLayout = true,
            content = listContent,
        )
    }
}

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
    // onGloballyPositioned runs after each layout and stores the row's bounds in window pixels.
    // For example, a row at (0, 400) of size 1080×160 gives top 400, bottom 560, left 0 and right
    // 1080.
    var bubblePosition by remember { mutableStateOf(MessagePosition(0f, 0f, 0f, 0f)) }
    // Own messages are arranged toward the end side and the friend's toward the start side. The
    // avatar is placed first or last to match.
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
        // Only the friend's messages get a leading 36dp avatar and spacer. It is aligned to the
        // row's top, so a tall bubble does not pull it to the middle.
        if (!isMe) {
            Avatar(
                url = friendAvatar,
                size = 36.dp,
                modifier = Modifier.align(Alignment.Top)
            )
            SpaceHorizontalSmall()
        }
    
        // weight(1f, fill = false) lets the content take at most the width left after the avatar
        // and spacer, without stretching it. A short bubble stays narrow and a long one cannot
        // push the avatar out of the row.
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
    
        if (isMe) {
            // For own messages the spacer and the 36dp avatar come after the content, so the
            // avatar closes the row on the end side.
            SpaceHorizontalSmall()
            Avatar(
                url = meAvatar,
                size = 36.dp,
                modifier = Modifier.align(Alignment.Top)
            )
        }
    }
}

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
    // AppColumn aligns the bubble row to the end side for own messages and to the start side for
    // the friend's, within the width Message allows.
    AppColumn(
        modifier = modifier,
        horizontalAlignment = if (isMe) Alignment.End else Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // 消息气泡
            if (isMe && msg.status == IMMessageStatus.UNSEND.value) {
                // For an own message with status UNSEND, the red error icon is drawn before the
                // bubble, on its inner side. The icon carries no content description.
                Icon(
                    modifier = Modifier.size(22.dp),
                    painter = painterResource(R.drawable.ic_error),
                    tint = Color.Red.copy(alpha = 0.75f),
                    contentDescription = null,
                )
                SpaceHorizontalSmall()
            }
            // MessageBubble receives every callback unchanged; the message status only decides
            // whether the error icons appear around it.
            MessageBubble(
                message = msg,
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
            // For a friend's message with status UNSEND, the icon is placed after the bubble
            // instead, mirroring the own-message case.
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
        // This spacer gives every message the same small gap below it.
        SpaceVerticalSmall()
    }
}

/**
 * Draws one message body in a Surface whose color and shape depend on the kind of message, then
 * picks the concrete chat component from message.type. After each layout it records the Surface's
 * window bounds, so a long press can report where the bubble is.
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

    // These flags compare the Int type against IMMessageType values. They only choose color and
    // shape; the when below picks the component separately.
    val isGoodsCardMessage = message.type == IMMessageType.GOODS.value
    val isTreasureCardMessage = message.type == IMMessageType.TREASURE.value
    val isTeaspaceCardMessage = message.type == IMMessageType.TEASPACE.value
    val isWuyiShuyuanCardMessage = message.type == IMMessageType.WUYI_SHUYUAN.value
    val isPointsGoodsCardMessage = message.type == IMMessageType.POINTS_GOODS.value
    val isPointsTransferCardMessage = message.type == IMMessageType.POINTS_TRANSFER.value
    // Image and video both count as media, so they share the transparent color and
    // ImageVideoChatBubbleShape.
    val isMediaMessage = message.type == IMMessageType.IMAGE.value ||
            message.type == IMMessageType.VIDEO.value
    val isCardMessage = isGoodsCardMessage || isTreasureCardMessage || isTeaspaceCardMessage ||
            isWuyiShuyuanCardMessage || isPointsGoodsCardMessage || isPointsTransferCardMessage
    // Anything that is neither media nor one of the six card types is treated as text. For
    // example, a VOICE message leaves both flags false, so it gets the filled color and a text
    // bubble shape.
    val isTextMessage = !isMediaMessage && !isCardMessage

    // 媒体气泡和卡片气泡背景透明
    val bubbleColor = if (isTextMessage) {
        // Own text bubbles use the primary color and the friend's use surfaceContainerHigh, so the
        // two sides differ in both color and shape.
        if (isMe) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.surfaceContainerHigh
    } else {
        // A transparent Surface lets images, videos and cards show their own background.
        Color.Transparent
    }
    val bubbleShape = if (isTextMessage) {
        if (isMe) MeChatBubbleShape else OtherChatBubbleShape
    } else {
        // Media and cards use one shape whatever the side, while the two text shapes depend on
        // isMe.
        ImageVideoChatBubbleShape
    }

    // 气泡在窗口中的边界坐标，用于定位消息操作菜单
    var bubbleLeft by remember { mutableFloatStateOf(0f) }
    // The four bounds are separate float states, written in onGloballyPositioned and read only
    // inside onLongPress. The menu therefore gets the bounds from the most recent layout, or all
    // zeros if the bubble has never been laid out.
    var bubbleTop by remember { mutableFloatStateOf(0f) }
    var bubbleRight by remember { mutableFloatStateOf(0f) }
    var bubbleBottom by remember { mutableFloatStateOf(0f) }

    // BoxWithConstraints exposes maxWidth, the width allowed for this bubble, and the Surface's
    // width cap is computed from it.
    BoxWithConstraints {
        // The bubble may take up to 84% of that width and otherwise wraps its content. With 300dp
        // available the cap is 252dp, so short text stays small and long text wraps at 252dp.
        Surface(
            modifier = Modifier
                .widthIn(max = maxWidth * 0.84f)
                .wrapContentWidth()
                .wrapContentHeight()
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInWindow()
                    // Position and size are both in pixels, so right and bottom are position plus
                    // size. For example, x 120 and width 400 give right 520.
                    val size = coordinates.size
                    bubbleLeft = position.x
                    bubbleTop = position.y
                    bubbleRight = position.x + size.width
                    bubbleBottom = position.y + size.height
                },
            shape = bubbleShape,
            color = bubbleColor,
        ) {
            // Long presses report the bubble's bounds in the window, read when the press fires.
            val onLongPress = {
                onShowMessageActions(
                    message,
                    MessagePosition(top = bubbleTop, bottom = bubbleBottom, left = bubbleLeft, right = bubbleRight)
                )
            }
            // Each branch matches message.type against an IMMessageType value; unknown types are
            // drawn as text. A card tap hands its JSON content to the card's handler.
            when (message.type) {
                // ChatVoice gets the message, the side and onLongPress from this code, with no
                // separate tap action.
                IMMessageType.VOICE.value -> ChatVoice(message, isMe, onLongPress)
                // Each card branch passes message.message to its handler on tap, and the shared
                // onLongPress as the last argument.
                IMMessageType.GOODS.value -> ChatGoodsCard(message, isMe, { onOpenGoodsCard(message.message) }, onLongPress)
                IMMessageType.TREASURE.value -> ChatTreasureCard(message, isMe, { onOpenTreasureCard(message.message) }, onLongPress)
                IMMessageType.TEASPACE.value -> ChatTeaspaceCard(message, isMe, { onOpenTeaspaceCard(message.message) }, onLongPress)
                IMMessageType.WUYI_SHUYUAN.value -> ChatWuyiShuyuanCard(message, isMe, { onOpenWuyiShuyuanCard(message.message) }, onLongPress)
                IMMessageType.POINTS_GOODS.value -> ChatPointsGoodsCard(message, isMe, { onOpenPointsGoodsCard(message.message) }, onLongPress)
                IMMessageType.POINTS_TRANSFER.value -> ChatPointsTransferCard(message, isMe, { onOpenPointsTransferCard(message.message) }, onLongPress)
                // The lookup yields null when uploadProgress has no entry for this msgId, and the
                // stored Int otherwise. A tap opens the full-screen viewer with message.message.
                IMMessageType.IMAGE.value -> ChatImage(message, isMe, uploadProgress[message.msgId], { onShowFullImage(message.message) }, onLongPress)
                // Video follows the image case: progress is looked up by msgId, and a tap passes
                // message.message to onShowFullVideo.
                IMMessageType.VIDEO.value -> ChatVideo(message, isMe, uploadProgress[message.msgId], { onShowFullVideo(message.message) }, onLongPress)
                else -> ChatText(message, isMe, onLongClick = onLongPress)
            }
        }
    }
}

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

    // AppScaffold gets the pinned scroll behavior's nestedScroll connection, so list scrolls are
    // offered to the top app bar state; a pinned bar does not collapse. The full-screen image,
    // video and action menu are emitted after the scaffold, each shown according to its own flag.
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
