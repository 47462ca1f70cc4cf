/*
 * Shows incoming friend requests as a list where each row has reject and accept buttons.
 * IMFriendRequestListRoute collects the view model's uiState and listData flows and passes them,
 * with view-model method references, to IMFriendRequestListScreen. That screen wraps a scaffold
 * with a back action around BaseNetworkListView, which receives the state and the refresh
 * callback, and whose content slot renders FriendRequestListContent. The buttons turn each
 * request's id into a String and call back into the view model, so the composables hold no state
 * of their own.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalLarge
import com.telmedor.baozang.app.core.model.entity.FriendRequest
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.chat.viewmodel.IMFriendRequestListViewModel

/**
 * 收集 IMFriendRequestListViewModel 的状态并且通过 IMFriendRequestListScreen 渲染
 * @param viewModel IMFriendRequestListViewModel 实例，默认通过 hiltViewModel 获取
 */
@Composable
fun IMFriendRequestListRoute(viewModel: IMFriendRequestListViewModel = hiltViewModel()) {
    // The list state and the rows come from two separate flows, so each can change on its own;
    // collectAsState recomposes this route whenever either emits.
    val uiState by viewModel.uiState.collectAsState()
    val list by viewModel.listData.collectAsState()
    // Method references send reject as (id) and accept as (id, fromId) straight to the view model;
    // back and refresh are forwarded unchanged.
    IMFriendRequestListScreen(
        uiState = uiState,
        listData = list,
        onBackClick = viewModel::navigateBack,
        onRefresh = viewModel::onRefresh,
        onAcceptClick = viewModel::acceptFriendRequest,
        onRejectClick = viewModel::rejectFriendRequest
    )
}

/**
 * 渲染 IMFriendRequestList 页
 * @param uiState 网络列表状态
 * @param listData 请求列表
 * @param onBackClick 点击返回的回调
 * @param onRefresh 刷新的回调
 * @param onAcceptClick 接收请求的回调，第一参数是id，第二个参数是fromId
 * @param onRejectClick 拒绝请求的回调，参数是id
 */
@Composable
internal fun IMFriendRequestListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<FriendRequest> = emptyList(),
    onBackClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onAcceptClick: (String, String) -> Unit,
    onRejectClick: (String) -> Unit = {},
) {
    AppScaffold(
        title = "好友申请",
        onBackClick = onBackClick
    ) {
        // Empty lambdas are passed for the loading and empty slots, so this screen supplies no
        // content of its own for those states.
        BaseNetworkListView(
            state = uiState,
            onRefresh = onRefresh,
            loadingContent = {},
            emptyContent = {},
        ) {
            FriendRequestListContent(
                friendRequestList = listData,
                onAcceptClick = onAcceptClick,
                onRejectClick = onRejectClick
            )
        }
    }
}

/**
 * 渲染请求列表
 * @param friendRequestList 好友申请列表
 * @param onAcceptClick 接收请求的回调，第一参数是id，第二个参数是fromId
 * @param onRejectClick 拒绝请求的回调，参数是id
 */
@Composable
private fun FriendRequestListContent(
    friendRequestList: List<FriendRequest>,
    onAcceptClick: (String, String) -> Unit,
    onRejectClick: (String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        // A row gets a divider unless its id equals the last item's id, so for ids [3, 7, 9] rows
        // 3 and 7 get dividers and 9 does not. last() is safe here because rows only exist when
        // the list is non-empty. The row's checkbox is fixed unchecked and its onClick does
        // nothing, so only the two buttons act.
        items(friendRequestList) { friendRequest ->
            AppListItem(
                primaryText = friendRequest.fromName,
                modifier = Modifier.background(Color.White),
                checked = false,
                checkboxSize = spaceVerticalLarge,
                withDivider = friendRequest.id != friendRequestList.last().id,
                leadingContent = {
                    Avatar(
                        imageUrl = friendRequest.fromAvatar,
                        size = 56.dp
                    )
                },
                endClick = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Reject passes only the request id, converted with toString().
                        TextButton(
                            onClick = {
                                onRejectClick(friendRequest.id.toString())
                            }
                        ) { Text("拒绝") }
                        SpaceHorizontalSmall()
                        // Accept passes the request id as a String plus fromId unchanged, matching
                        // the (id, fromId) order the view model's acceptFriendRequest receives.
                        TextButton(
                            onClick = {
                                onAcceptClick(
                                    friendRequest.id.toString(),
                                    friendRequest.fromId
                                )
                            }
                        ) { Text("通过") }
                    }
                },
                onClick = { }
            )
        }
    }
}
