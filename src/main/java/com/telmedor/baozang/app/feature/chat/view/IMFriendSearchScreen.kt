/*
 * Builds the search-by-phone screen for finding a user and sending a friend request.
 * IMFriendSearchRoute reads three state flows from the Hilt view model and hands their values,
 * plus view-model methods as callbacks, to the stateless IMFriendSearchScreen. The search text
 * flows from the top bar to requestSearchUser. The view model then updates uiState, searchResult
 * and showNoUserTip, which recompose the body. Buttons decides from the two relation fields
 * whether the add action is offered, and its click ends in requestAddFriend with the found user.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.telmedor.baozang.app.core.common.config.FriendRelation
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.model.entity.UserSearch
import com.telmedor.baozang.app.core.ui.component.appbar.SearchTopAppBar
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.feature.chat.viewmodel.IMFriendSearchViewModel

@Composable
fun IMFriendSearchRoute(
    viewModel: IMFriendSearchViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes while this composable is in composition, so a new emission
    // from any of the three flows recomposes the screen with the latest values.
    val uiState by viewModel.uiState.collectAsState()
    val searchResult by viewModel.searchResult.collectAsState()
    val showNoUserTip by viewModel.showNoUserTip.collectAsState()

    // The method references keep the screen free of the view model; onSearchClick receives the
    // query string typed into the top bar.
    IMFriendSearchScreen(
        uiState = uiState,
        searchResult = searchResult,
        showNoUserTip = showNoUserTip,
        onBackClick = viewModel::navigateBack,
        onSearchClick = viewModel::requestSearchUser,
        onAddClick = viewModel::requestAddFriend
    )
}

/**
 * Every parameter has a default, so calling it with no arguments renders an empty success body
 * with no tip and no result row.
 */
@Composable
fun IMFriendSearchScreen(
    uiState: BaseNetworkUiState<Unit> = BaseNetworkUiState.Success(Unit),
    searchResult: UserSearch? = null,
    showNoUserTip: Boolean = false,
    onBackClick: () -> Unit = {},
    onSearchClick: (String) -> Unit = {},
    onAddClick: (UserSearch) -> Unit = {}
) {
    // The top bar is passed outside BaseNetworkView, so uiState wraps only the body below it and
    // not the search field.
    AppScaffold(
        topBar = { SearchTopAppBar(onBackClick, onSearchClick, "搜索手机号") },
        content = {
            BaseNetworkView(state = uiState) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SpaceVerticalMedium()
                    // The not-found tip and the result row are checked independently; if both
                    // showNoUserTip is true and searchResult is non-null, both are drawn, tip
                    // first.
                    if (showNoUserTip) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(spacePaddingLarge),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AppText(text = "没有找到用户", color = Color.Gray)
                        }
                    }
                    if (searchResult != null) {
                        AppListItem(
                            headlineContent = searchResult.name,
                            modifier = Modifier.background(color = Color.White),
                            leadingContent = {
                                Avatar(url = searchResult.avatar, size = 45.dp)
                            },
                            trailingContent = {
                                Buttons(user = searchResult, onAddClick = { onAddClick(searchResult) })
                            },
                            showDivider = false,
                            showArrow = false,
                            verticalPadding = spaceVerticalSmall
                        )
                    }
                }
            }
        }
    )
}

/**
 * The modifier parameter is applied only to the add button, on top of its fixed 80.dp width; when
 * no button is shown, nothing is emitted at all.
 */
@Composable
fun Buttons(
    modifier: Modifier = Modifier,
    user: UserSearch,
    onAddClick: () -> Unit = {}
) {
    // 仅在以下关系组合下显示添加按钮
    if (!user.isMe) {
        // m2fRelation is paired with f2mRelation and compared against FriendRelation values. Both
        // FRIEND, for example, matches none of the five pairs, so no button appears. No listed
        // pair has f2mRelation equal to BLACKLIST, so any such user is never offered the add
        // action. The isMe check above already hides the button for the current user.
        if (
            (user.m2fRelation == FriendRelation.BLACKLIST.value && user.f2mRelation == FriendRelation.STRANGER.value) ||
            (user.m2fRelation == FriendRelation.BLACKLIST.value && user.f2mRelation == FriendRelation.FRIEND.value) ||
            (user.m2fRelation == FriendRelation.STRANGER.value && user.f2mRelation == FriendRelation.STRANGER.value) ||
            (user.m2fRelation == FriendRelation.STRANGER.value && user.f2mRelation == FriendRelation.FRIEND.value) ||
            (user.m2fRelation == FriendRelation.FRIEND.value && user.f2mRelation == FriendRelation.STRANGER.value)
        ) {
            AppButton(
                "添加",
                onClick = onAddClick,
                modifier = modifier.width(80.dp),
                type = ButtonType.SUCCESS,
                size = ButtonSize.SMALL
            )
        }
    }
}
