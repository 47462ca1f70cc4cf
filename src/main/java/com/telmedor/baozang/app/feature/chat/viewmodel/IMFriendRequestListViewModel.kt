/*
 * Shows a paged list of incoming friend requests on top of BaseNetworkListViewModel.
 * requestListData supplies the repository flow the base class loads from, and initLoad starts that
 * loading at construction. acceptFriendRequest confirms one request through UserInfoRepository and
 * gives feedback only through a toast.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.FriendRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class IMFriendRequestListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val userInfoRepository: UserInfoRepository,
) : BaseNetworkListViewModel<FriendRequest>(navigator, appState) {

    init {
        initLoad()
    }

    /**
     * Page parameters are read from currentPage and pageSize at the moment of the call, so they
     * follow whatever page the base class is on. They are sent as strings together with the
     * current fuxiId.
     */
    override fun requestListData(): Flow<NetworkResponse<List<FriendRequest>>> {
        val filterMap = mapOf(
            "fuxiId" to appState.fuxiId.value,
            "pageNum" to currentPage.toString(),
            "pageSize" to pageSize.toString()
        )
        return userInfoRepository.getFriendRequestList(filterMap)
    }

    fun acceptFriendRequest(requestId: String, friendId: String) {
        val params = mapOf(
            "requestId" to requestId,
            "fuxiId" to appState.fuxiId.value,
            "friendId" to friendId,
        )
        // The result is handled in viewModelScope, so it is dropped if the ViewModel is cleared
        // first.
        ResultHandler.handleResult(
            viewModelScope,
            userInfoRepository.confirmAddFriend(params).asResult(),
            onSuccess = { resp ->
                if (resp.code == 200) {
                    // Only a response code of 200 shows a toast. Any other code arriving through
                    // onSuccess shows nothing here.
                    ToastUtils.showSuccess("确认成功")
                }
            },
        )
    }

    fun rejectFriendRequest(requestId: String) {
        // TODO
    }
}
