/*
 * Loads the current user's friend list once at construction. confirmForward turns the chosen
 * Friend into a ForwardTargetResult and pops back with it under ForwardTargetResultKey.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import androidx.lifecycle.viewModelScope

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Friend
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.results.ForwardTargetResultKey
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 聊天页面「转发选择好友」ViewModel。
 *
 * 加载好友列表，用户确认转发后通过导航结果
 * 将选中的好友信息传回上级页面（聊天页），由聊天页执行转发逻辑。
 */
@HiltViewModel
class IMForwardSelectFriendViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val userInfoRepository: UserInfoRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Empty until the request succeeds; only a success replaces it.
     */
    private val _friendList = MutableStateFlow<List<Friend>>(emptyList())
    val friendList: StateFlow<List<Friend>> = _friendList.asStateFlow()

    init {
        loadFriendList()
    }

    fun loadFriendList() {
        // No request is made while logged out, so the list stays empty.
        if (!appState.isLoggedIn.value) return
        ResultHandler.handleResultWithData(
            viewModelScope,
            userInfoRepository.getFriendList(mapOf("fuxiId" to appState.fuxiId.value)).asResult(),
            false,
            onSuccess = { result ->
                _friendList.value = result
            }
        )
    }

    /** 确认选择好友，通过导航结果传递给聊天页并关闭本页面 */
    fun confirmForward(friend: Friend) {
        // Friend.status travels as friendRelation, though forwardTarget still sends with FRIEND as
        // the relation.
        popBackStackWithResult(
            key = ForwardTargetResultKey,
            value = ForwardTargetResult(
                friendId = friend.friendId,
                friendName = friend.friendName,
                friendAvatar = friend.friendAvatar,
                friendRelation = friend.status
            )
        )
    }
}
