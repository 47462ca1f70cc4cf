/*
 * Backs the Junyao screen with two data sets: a paged goods list fed to the inherited list logic
 * through requestListData, and a fixed-size buyback list held in its own StateFlow. Both loads
 * start in init, the buyback load first. Voting first checks login state in AppState, then sends
 * the item id with the user's openId and turns the response code into a toast. Only a successful
 * vote triggers the inherited retryRequest.
 */
package com.telmedor.baozang.app.feature.junyao.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.JunyaoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.JunyaoBuyback
import com.telmedor.baozang.app.core.model.entity.JunyaoGoods
import com.telmedor.baozang.app.core.model.request.JunyaoRequest
import com.telmedor.baozang.app.core.model.request.JunyaoVoteRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class JunyaoViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val junyaoRepository: JunyaoRepository
) : BaseNetworkListViewModel<JunyaoGoods>(navigator, appState) {

    /**
     * Mutable only inside this class; the UI reads the read-only junyaoBuybackList view.
     */
    private val _junyaoBuybackList = MutableStateFlow<List<JunyaoBuyback>>(emptyList())
    val junyaoBuybackList: StateFlow<List<JunyaoBuyback>> = _junyaoBuybackList.asStateFlow()

    /**
     * Only the order in which the two requests are started is set here: buyback first, then the
     * goods list.
     */
    init {
        loadBuybackData()
        initLoad()
    }

    /**
     * Page number and size come from the base class's paging state, so each call requests whatever
     * page that state currently points at.
     */
    override fun requestListData(): Flow<NetworkResponse<List<JunyaoGoods>>> {
        return junyaoRepository.getJunyaoGoodsList(JunyaoRequest(pageNum = currentPage, pageSize = pageSize, type = 2))
    }

    /**
     * Always asks for page 1 with 12 items and has no paging. Only success is handled here, and
     * null data becomes an empty list.
     */
    fun loadBuybackData() {
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = junyaoRepository.getJunyaoBuybackList(JunyaoRequest(pageNum = 1, pageSize = 12,type = 2))
                .asResult(),
            showLoading = false,
            onSuccess = { it: NetworkResponse<List<JunyaoBuyback>> ->
                _junyaoBuybackList.value = it.data ?: emptyList()
            }
        )
    }

    /**
     * If the user is not logged in, the method opens the login route and sends no request.
     */
    fun requestVote(id:Long){
        if(!appState.isLoggedIn.value){
            toLogin()
            return
        }
        val user = appState.userInfo.value
        // If there is no user info, the vote is still sent, with an empty openId.
        val  openId = user?.openId ?: ""
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = junyaoRepository.vote(
            JunyaoVoteRequest(
                id
               ,openId
            )
        ).asResult(),
            showLoading = false,
            onSuccess = {
                when (it.code) {
                    // Shows the server's message, or a default success text when data is null.
                    200 -> {
                        ToastUtils.showSuccess(it.data ?: "投票成功")
                        retryRequest()
                    }
                    // Shows a warning that the user has already voted this period. No refresh
                    // follows.
                    512 -> {
                        ToastUtils.showWarning("您已经参与了本期的投票，请下个月继续参与，或推荐朋友参与。")
                    }
                    else -> {
                        // Any other code gets a generic failure warning.
                        ToastUtils.showWarning("投票失败")
                    }
                }
            }
        )
    }

    /**
     * Public, so the UI can also send the user to login directly.
     */
    fun toLogin() {
        navigate(AuthRoutes.Login)
    }
}
