/*
 * Drives a screen for searching a user by phone and sending a friend request. requestSearchUser
 * and requestAddFriend both set uiState to Loading before calling UserInfoRepository and set it
 * back to Success(Unit) in onComplete. That makes uiState a busy marker only. The search outcome
 * goes to searchResult and showNoUserTip, and the add outcome is shown only as a toast.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.UserSearch
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class IMFriendSearchViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val userInfoRepository: UserInfoRepository,
) : BaseViewModel(navigator, appState) {

    // UI状态：表示UI当前所处的状态，如加载中、成功、错误
    private val _uiState = MutableStateFlow<BaseNetworkUiState<Unit>>(BaseNetworkUiState.Success(Unit))
    /**
     * Uses Unit as the payload because results live in their own flows. It starts as Success so
     * the screen begins idle rather than loading.
     */
    val uiState = _uiState.asStateFlow()

    // 搜索结果
    private val _searchResult = MutableStateFlow<UserSearch?>(null)
    /**
     * null means no user to show. It is also reset to null when a search finds nobody.
     */
    val searchResult = _searchResult.asStateFlow()

    // 搜索提示
    private val _showNoUserTip = MutableStateFlow(false)
    /**
     * Becomes true only after a search fails to return a user, and is cleared at the start of the
     * next search.
     */
    val showNoUserTip = _showNoUserTip.asStateFlow()

    fun requestSearchUser(searchText: String) {
        if (!appState.isLoggedIn.value) {
            // Logged-out users are sent to login before any state changes, so neither Loading nor
            // the tip is touched.
            navigate(AuthRoutes.Login)
            return
        }

        _uiState.value = BaseNetworkUiState.Loading
        // Clearing the tip first stops an earlier "no user" tip from staying visible while a new
        // search runs or after it succeeds.
        _showNoUserTip.value = false

        val params = mapOf(
            "fromId" to appState.fuxiId.value,
            "toPhone" to searchText
        )
        ResultHandler.handleResult(
            viewModelScope,
            userInfoRepository.searchFriend(params).asResult(),
            false,
            onSuccess = { resp ->
                if (resp.code == 200 && resp.data != null) {
                    _searchResult.value = resp.data
                    // Reads back the value just stored so the self check works on the non-null
                    // result.
                    val value = _searchResult.value
                    // Searching one's own phone returns the current user, so the result is flagged
                    // isMe by comparing fuxiId.
                    if (value != null && value.fuxiId == appState.fuxiId.value) {
                        // For example, if the searched phone belongs to the logged-in account,
                        // both fuxiIds match and a copy with isMe = true replaces the stored
                        // result.
                        _searchResult.value = value.copy(isMe = true)
                    }
                }
                else {
                    // 用户不存在
                    _searchResult.value = null
                    // Reached for any code other than 200, and also for code 200 with null data.
                    _showNoUserTip.value = true
                }
            },
            onComplete = {
                _uiState.value = BaseNetworkUiState.Success(Unit)
            }
        )
    }

    /**
     * Unlike the search, this sends the request without checking the login state and uses
     * appState.fuxiId as it stands.
     */
    fun requestAddFriend(user: UserSearch) {
        _uiState.value = BaseNetworkUiState.Loading

        val params = mapOf(
            "fuxiId" to appState.fuxiId.value,
            "friendId" to user.fuxiId,
            "source" to "2"
        )
        ResultHandler.handleResult(
            viewModelScope,
            userInfoRepository.requestAddFriend(params).asResult(),
            false,
            onSuccess = { resp ->
                when (resp.code) {
                    // Code 200 shows a success toast. Code 706 shows the same text as a warning,
                    // 707 shows a separate error message, and every other code shows a generic
                    // failure.
                    200 -> {
                        ToastUtils.showSuccess("已发送请求")
                    }
                    706 -> {
                        ToastUtils.showWarning("已发送请求")
                    }
                    707 -> {
                        ToastUtils.showError("已被拉黑")
                    }
                    else -> {
                        ToastUtils.showError("请求失败")
                    }
                }
            },
            onComplete = {
                _uiState.value = BaseNetworkUiState.Success(Unit)
            }
        )
    }
}
