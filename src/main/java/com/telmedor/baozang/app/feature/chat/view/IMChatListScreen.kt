/*
 * Renders the chat conversation list and a delete-confirmation dialog. The route collects the view
 * model's UI state and chat list and hands them, with view-model callbacks, to a stateless screen
 * that nests a scaffold, a network-state view and the list. Each row works out the other party
 * from whether the message sender equals fuxiId. Deleting takes two steps: a long press first
 * passes that party's id to onDeleteFriendId and opens the dialog, then confirming calls onDelete
 * with no arguments, so the id must already be recorded. One remembered flag, shared by every row
 * and the dialog, controls whether the dialog is visible.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.core.util.time.TimeUtils
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.ui.component.modal.DialogModal
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.chat.viewmodel.IMChatListViewModel

/**
 * @ Description   :聊天列表路由
 */
@Composable
fun IMChatListRoute(
    showBackIcon: Boolean = true,
    viewModel: IMChatListViewModel = hiltViewModel()
) {
    // collectAsState subscribes to each flow, so a new emission of uiState or chatList recomposes
    // the screen with the latest value.
    val uiState by viewModel.uiState.collectAsState()
    val chatList by viewModel.chatList.collectAsState()

    IMChatListScreen(
        uiState = uiState,
        showBackIcon = showBackIcon,
        fuxiId = viewModel.fuxiId,
        chatList = chatList,
        onBackClick = viewModel::navigateBack,
        onRefresh = viewModel::refreshChatList,
        onChatClick = viewModel::onChatClick,
        onDeleteFriendId = viewModel::onDeleteFriendId,
        onDelete = viewModel::confirmDelete,
    )
}


/**
 * fuxiId, onDeleteFriendId and onDelete have no defaults, so every caller must supply them; the
 * other parameters fall back to a loading state, an empty list and no-op callbacks.
 */
@Composable
fun IMChatListScreen(
    uiState: BaseNetworkUiState<Unit> = BaseNetworkUiState.Loading,
    showBackIcon: Boolean = true,
    fuxiId: String,
    chatList: List<IMMessageEntity> = emptyList(),
    onBackClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onChatClick: (IMMessageEntity) -> Unit = {},
    onDeleteFriendId: (String) -> Unit,
    onDelete: () -> Unit
) {
    AppScaffold(
        title = "聊天",
        showBackIcon = showBackIcon,
        onBackClick = onBackClick
    ) {
        // The retry action reuses onRefresh, so retrying after a failure calls the same view-model
        // refresh.
        BaseNetworkView(
            state = uiState,
            onRetry = onRefresh
        ) {
            ChatListContent(
                fuxiId = fuxiId,
                chatList = chatList,
                onChatClick = onChatClick,
                onDeleteFriendId = onDeleteFriendId,
                onDelete = onDelete
            )
        }
    }
}

@Composable
private fun ChatListContent(
    fuxiId: String,
    chatList: List<IMMessageEntity>,
    onChatClick: (IMMessageEntity) -> Unit,
    onDeleteFriendId: (String) -> Unit,
    onDelete: () -> Unit
) {

    // remember keeps this flag across recompositions only, not across configuration changes, and
    // it is passed as a MutableState so that rows can open the dialog.
    val showDeleteDialog = remember { mutableStateOf(false) }

    // 列表
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // Leading spacer item, so chatList entry n is lazy item n + 1.
        item {
            SpaceVerticalMedium()
        }

        // Items are created by count without keys, and each row reads its message from chatList by
        // index, so a valid index lies in 0 until chatList.size.
        items(chatList.size) { index ->
            chatListItem(
                index = index,
                chatList = chatList,
                fuxiId = fuxiId,
                onChatClick = onChatClick,
                onDeleteFriendId = onDeleteFriendId,
                showDeleteDialog = showDeleteDialog
            )
        }
    }

    // The dialog is shown after the list and appears whenever the shared flag is true; confirming
    // calls onDelete before hiding it, while dismissing only hides it.
    DialogModal(
        isShowDialog = showDeleteDialog.value,
        title = "删除聊天",
        context = "确定要删除聊天消息吗？",
        confirmButton = "删除",
        confirmButtonColor = Color.Red,
        onConfirmClick = {
            onDelete()
            showDeleteDialog.value = false
        },
        onDismissClick = { showDeleteDialog.value = false }
    )
}

/**
 * 会话行：对方头像、名字、最后一条消息与时间。点击进入聊天，长按记下对方 ID 并弹出删除确认框。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.chatListItem(
    index: Int,
    chatList: List<IMMessageEntity>,
    fuxiId: String,
    onChatClick: (IMMessageEntity) -> Unit,
    onDeleteFriendId: (String) -> Unit,
    showDeleteDialog: MutableState<Boolean>
) {
    val message = chatList[index]
    // 自己发出的消息，对方是接收方；否则对方是发送方
    val isMine = message.fromId == fuxiId
    // Example: with fuxiId "A", a message from A to B and a message from B to A both give peer B,
    // and name and avatar are chosen the same way.
    val peerId = if (isMine) message.toId else message.fromId
    val peerName = if (isMine) message.toName else message.fromName
    val peerAvatar = if (isMine) message.toAvatar else message.fromAvatar
    // 文本显示原文，其他类型显示类型名
    val preview = if (message.type == IMMessageType.TEXT.value) message.message
    else "[" + (IMMessageType.entries.find { it.value == message.type } ?: IMMessageType.UNKNOW).label + "]"

    // background comes before combinedClickable and padding after it, so the whole padded row
    // responds to a tap or a long press.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .combinedClickable(
                onClick = { onChatClick(message) },
                onLongClick = {
                    onDeleteFriendId(peerId)
                    showDeleteDialog.value = true
                }
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Avatar(url = peerAvatar, size = 45.dp)
        // weight(1f) takes the width the avatar and time leave over, which keeps the timestamp at
        // the row's right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
        ) {
            Text(text = peerName, style = MaterialTheme.typography.bodyLarge, maxLines = 1)
            Text(
                text = preview,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // createTimestamp is converted to a string before it is passed to the formatter.
        Text(
            text = TimeUtils.formatChatTimestamp(message.createTimestamp.toString()),
            style = MaterialTheme.typography.labelSmall
        )
    }
}
