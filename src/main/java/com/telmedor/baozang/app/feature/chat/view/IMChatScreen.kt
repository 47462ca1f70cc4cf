package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.feature.chat.extension.observeResult
import com.telmedor.baozang.app.feature.chat.viewmodel.IMChatViewModel
import com.telmedor.baozang.app.navigation.results.CameraCaptureResult
import com.telmedor.baozang.app.navigation.results.CameraCaptureResultKey
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.results.ForwardTargetResultKey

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
    // Each collectAsState subscribes this route, so an emission from any of these flows recomposes
    // it and passes fresh values to IMChatScreen.
    val friendName by viewModel.friendName.collectAsState()
    val friendAvatar by viewModel.friendAvatar.collectAsState()
    val friendRelation by viewModel.friendRelation.collectAsState()

    // These values follow the flows' current state. Nothing is cached here, so the screen always
    // shows what the view model last emitted.
    val messages by viewModel.messages.collectAsState()
    val selectedMessage by viewModel.selectedMessage.collectAsState()
    val isChatOnline by viewModel.isChatOnline.collectAsState()
    val isMeSelected by viewModel.isMeSelected.collectAsState()
    val isLoadingHistory by viewModel.isLoadingHistory.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    val inputText by viewModel.inputText.collectAsState()

    // 浏览图片状态
    val fullImageVisible by viewModel.fullImageVisible.collectAsState()
    val fullImageUrl by viewModel.fullImageUrl.collectAsState()

    val fullVideoVisible by viewModel.fullVideoVisible.collectAsState()
    val fullVideoUrl by viewModel.fullVideoUrl.collectAsState()

    // 消息操作浮层状态
    val showMessageActions by viewModel.showMessageActions.collectAsState()
    val messagePosition by viewModel.messagePosition.collectAsState()

    // 录音时间与上传进度
    val recordDuration by viewModel.recordDuration.collectAsState()
    val uploadProgress by viewModel.uploadProgress.collectAsState()

    // meId and meAvatar are plain reads, not collected state. A later change to them will not
    // trigger recomposition by itself.
    val meId = viewModel.meId
    val meAvatar = viewModel.meAvatar

    // 新消息事件流
    val newMessageEvent = viewModel.newMessageEvent

    // ===================== 组件渲染 =====================
    // 相机返回结果：注册监听（按 viewModel 记住回调）
    observeResult(
        registry = navController,
        key = CameraCaptureResultKey,
        handler = remember(viewModel) { { result: CameraCaptureResult -> viewModel.onCameraCapture(result) } },
    )

    // 转发目标选择返回结果：注册监听
    observeResult(
        registry = navController,
        key = ForwardTargetResultKey,
        handler = remember(viewModel) { { result: ForwardTargetResult -> viewModel.onForwardTarget(result) } },
    )

    // ===================== 稳定回调引用 =====================
    val navigateBack = remember(viewModel) { viewModel::navigateBack }
    // Keyed on viewModel, so each callback keeps the same instance across recompositions and is
    // rebuilt only when a different view model is supplied. Fresh references on every pass would
    // make IMChatScreen see changed parameters each time.
    val onInputText = remember(viewModel) { viewModel::onInputText }
    // This is a lambda, not a member reference, so the screen gets a no-argument callback whatever
    // sendTextMessage's own parameters are.
    val sendTextMessage = remember(viewModel) { { viewModel.sendTextMessage() } }
    val onSelectImage = remember(viewModel) { viewModel::onSelectImage }
    val onSelectVideo = remember(viewModel) { viewModel::onSelectVideo }
    val onStartRecording = remember(viewModel) { viewModel::onStartRecording }
    val onStopRecording = remember(viewModel) { viewModel::onStopRecording }
    val navigateToCamera = remember(viewModel) { viewModel::navigateToCamera }
    val navigateToPointsTransfer = remember(viewModel) { viewModel::navigateToPointsTransfer }
    // This is handed to IMChatScreen as onLoadPreviousMessages. The name differs, but the callback
    // is the same.
    val loadMoreMessages = remember(viewModel) { viewModel::loadMoreMessages }
    val showFullImage = remember(viewModel) { viewModel::showFullImage }
    val hideFullImage = remember(viewModel) { viewModel::hideFullImage }
    val showFullVideo = remember(viewModel) { viewModel::showFullVideo }
    val hideFullVideo = remember(viewModel) { viewModel::hideFullVideo }
    val onShowMessageActions = remember(viewModel) { viewModel::showMessageActions }
    val hideMessageActions = remember(viewModel) { viewModel::hideMessageActions }
    val onCopyMessage = remember(viewModel) { viewModel::onCopyMessage }
    val onForwardMessage = remember(viewModel) { viewModel::onForwardMessage }
    val onDeleteMessage = remember(viewModel) { viewModel::onDeleteMessage }
    val openGoodsCard = remember(viewModel) { viewModel::openGoodsCard }
    val openTreasureCard = remember(viewModel) { viewModel::openTreasureCard }
    val openTeaspaceCard = remember(viewModel) { viewModel::openTeaspaceCard }
    val openWuyiShuyuanCard = remember(viewModel) { viewModel::openWuyiShuyuanCard }
    val openPointsGoodsCard = remember(viewModel) { viewModel::openPointsGoodsCard }
    val openPointsTransferCard = remember(viewModel) { viewModel::openPointsTransferCard }

    // newMessageEvent is passed without being collected, so each event is consumed inside the
    // screen rather than turned into state here.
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
        onBack = navigateBack,
        onLoadPreviousMessages = loadMoreMessages,
        // 输入回调
        onInputText = onInputText,
        onSendText = sendTextMessage,
        onSelectImage = onSelectImage,
        onSelectVideo = onSelectVideo,
        // 录音回调
        onStartRecording = onStartRecording,
        onStopRecording = onStopRecording,
        // 相机拍照回调
        onCaptureCamera = navigateToCamera,
        onOpenPointsTransfer = navigateToPointsTransfer,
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
