/*
 * Shows the contacts screen. The route collects the view model's recent-contacts list and friend
 * list as Compose state and hands them to a stateless screen, wiring the back, row-tap and search
 * callbacks to view model methods. The screen puts a scrolling list inside the app scaffold, with
 * an add icon in the top bar that opens friend search. The list runs in a fixed order: a header,
 * the recent-contact rows, a second header, then the friend rows.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Friend
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.chat.viewmodel.IMFriendListViewModel

/**
 * 通讯录界面
 *
 * @param model
 */
@Composable
internal fun IMFriendListRoute(
    model: IMFriendListViewModel = hiltViewModel(),
) {
    // collectAsState() with no initial value reads the flow's current value, so each new emission
    // of either list recomposes this route and passes the fresh list down.
    val previewList by model.previewList.collectAsState()
    val friendList by model.friendList.collectAsState()

    // The bound method references keep the screen free of view-model state, so it can also be
    // called with the default empty lists and no-op callbacks.
    IMFriendListScreen(
        previewList = previewList,
        friendList = friendList,
        onBackClick = model::navigateBack,
        onFriendClick = model::toChat,
        onSearchFriend = model::toSearchFriend,
    )
}

/**
 * 通讯录界面
 *
 *
 * @param previewList 常用联系人
 * @param friendList 好友列表
 * @param onBackClick 返回键
 * @param onFriendClick 选中某个联系人
 * @param onSearchFriend 搜索好友
 */
@Composable
internal fun IMFriendListScreen(
    previewList: List<Friend> = emptyList(),
    friendList: List<Friend> = emptyList(),
    onBackClick: () -> Unit = {},
    onFriendClick: (Friend) -> Unit = {},
    onSearchFriend: () -> Unit = {},
) {
    // The add icon in the actions slot does not add anything directly; tapping it only calls
    // onSearchFriend.
    AppScaffold(
        title = "通讯录",
        actions = {
            IconButton(
                onClick = onSearchFriend,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(27.dp)

            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            }
        },
        onBackClick = onBackClick
    ) { padding ->
        FriendListContent(
            previewList = previewList,
            friendList = friendList,
            onFriendClick = onFriendClick
        )
    }
}

/**
 * 好友列表内容
 *
 * @param previewList 常用列表
 * @param friendList 好友列表
 * @param onFriendClick 选中某个联系人
 */
@Composable
private fun FriendListContent(
    previewList: List<Friend> = emptyList(),
    friendList: List<Friend> = emptyList(),
    onFriendClick: (Friend) -> Unit = {},
) {
    // Both sections share this single lazy column, so the recent contacts and the friends scroll
    // together as one list.
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // This header is emitted even when previewList is empty, so it can appear with no rows
        // under it.
        item {
            Text(
                text = "最近聊过的人",
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // A row draws a divider unless its friendId equals the id of the list's last entry. For
        // ids [1, 2, 3], rows 1 and 2 get dividers and row 3 does not. An earlier row that repeats
        // the last id also loses its divider. last() runs only inside a row, so the list is never
        // empty at that point.
        items(previewList) { friend ->
            AppListItem(
                title = friend.friendName ,
                showDivider = friend.friendId != previewList.last().friendId,
                onClick = {onFriendClick(friend)},
                leadingContent = { Avatar(url = friend.friendAvatar,size = 45.dp ) },
                verticalPadding = SpaceVerticalSmall,
                modifier = Modifier.background(Color.White)
            )
        }

        // Like the first header, this one is emitted even when the friend list is empty.
        item {
            Text(
                text = "好友列表",
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Friend rows are added only when the list has entries. The header above still shows when
        // it is empty.
        if (friendList.isNotEmpty()) {
            items(friendList) { friend ->
                AppListItem(
                    title = friend.friendName,
                    showDivider = friend.friendId != friendList.last().friendId,
                    onClick = {onFriendClick(friend)},
                    leadingContent = { Avatar(url = friend.friendAvatar,size = 45.dp )},
                    verticalPadding = SpaceVerticalSmall,
                    modifier = Modifier.background(Color.White)
                )
            }
        }
    }
}
