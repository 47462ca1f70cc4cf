/*
 * Holds the state for a friend list screen. It keeps a fixed one-item preview list containing the
 * "new_friend" entry and a friend list fetched from UserInfoRepository for the current fuxiId. The
 * friend list is fetched once at construction, and loadFriendList can be called again to refresh
 * it. toChat handles taps on both lists, routing by friendId.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Friend
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class IMFriendListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val userInfoRepository: UserInfoRepository,
) : BaseViewModel(navigator, appState) {

    // 固定的“新的朋友”入口
    private val _previewList =
        MutableStateFlow<List<Friend>>(
            listOf(Friend(friendId = "new_friend", friendName = "新的朋友", friendAvatar = ""))
        )
    /**
     * Never changes after construction, so the UI can place this single entry above the fetched
     * friends.
     */
    val previewList = _previewList.asStateFlow()

    // 好友列表
    private val _friendList = MutableStateFlow(listOf<Friend>())
    val friendList: StateFlow<List<Friend>> = _friendList.asStateFlow()

    init {
        // Runs at creation, so a user who is logged out when the ViewModel is built starts with an
        // empty friend list until loadFriendList is called again.
        loadFriendList()
    }

    fun loadFriendList() {
        // When logged out it returns before any request, so _friendList keeps whatever it last
        // held.
        if (!appState.isLoggedIn.value) return

        val filterMap = mapOf(
            "fuxiId" to appState.fuxiId.value,
        )
        ResultHandler.handleResultWithData(
            viewModelScope,
            userInfoRepository.getFriendList(filterMap).asResult(),
            false,
            onSuccess = {
                _friendList.value = it
            },
        )
    }

    fun toChat(friend: Friend) {
        // This string must match the friendId of the fixed entry in _previewList. If only one is
        // changed, that entry opens a chat instead of the request list.
        if (friend.friendId == "new_friend") {
            navigate(ChatRoutes.FriendRequestList)
            return
        }
        navigate(ChatRoutes.Chat(friend.friendId, friend.friendName, friend.friendAvatar))
    }

    fun toSearchFriend() {
        navigate(ChatRoutes.FriendSearch)
    }
}
