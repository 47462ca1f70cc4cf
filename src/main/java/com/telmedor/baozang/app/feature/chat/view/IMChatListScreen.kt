package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.layout.fillMaxSize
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
    val uiState by viewModel.uiState.collectAsState()
    // The chat list is collected apart from uiState, so new messages update rows without changing
    // the loading state.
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
        onDelete = viewModel::comfirmDelete,
    )
}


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
        // Retry from the network view reloads the list through onRefresh.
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

    // The dialog flag is held here and shared by every row. It survives recomposition but not a
    // configuration change, because it uses remember rather than rememberSaveable.
    val showDeleteDialog = remember { mutableStateOf(false) }

    // 列表
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
        }

        // Rows get the whole list plus an index, with no key, so any per-row state follows
        // position rather than the chat.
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

    // Deleting takes two steps: the row passes the friend id through onDeleteFriendId and opens
    // this dialog, then confirm calls onDelete with no argument, so the view model must keep the
    // last reported id. onDelete runs before the dialog closes.
    DialogModal(
        isShowDialog = showDeleteDialog.value,
        title = "删除聊天",
        context = "确定要删除聊天消息吗？",
        confirmButton = "删除",
        confiemButtonColor = Color.Red,
        onConfirmClick = {
            onDelete()
            showDeleteDialog.value = false
        },
        onDismissClick = { showDeleteDialog.value = false }
    )
}
