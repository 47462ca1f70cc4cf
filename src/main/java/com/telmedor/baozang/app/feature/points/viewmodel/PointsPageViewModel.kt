/*
 * Keeps the user's points balance beside a paged list of points amounts managed by the base list
 * view model. The balance is seeded from the cached user info in app state, then `init` starts the
 * base class's initial load. `requestListData` supplies the repository flow for the current page.
 * `handleSuccess` compares the first list item's balance with the shown one and, when they differ,
 * writes a copied user info back to app state before refreshing the local flow.
 */
package com.telmedor.baozang.app.feature.points.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.PointsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.PointsAmount
import com.telmedor.baozang.app.core.model.request.AmountListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.PointsRoutes
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PointsPageViewModel  @Inject constructor
    (navigator: AppNavigator,
     appState: AppState,
     private val pointsRepository: PointsRepository,
     savedStateHandle: SavedStateHandle,
    ) : BaseNetworkListViewModel<PointsAmount>(navigator, appState) {

    //////////////////////////总积分///////////////////////////
    private val _totalPoints = MutableStateFlow(0L)
    val totalPoints = _totalPoints.asStateFlow()

    init {
        // Seeded from the cached user info so a balance shows before any network reply; it is 0
        // when there is no user info or no balance.
        _totalPoints.value = appState.userInfo.value?.pointsBalance ?: 0L
        // 初始加载数据
        initLoad()
    }
    fun navigateToExchange() {
        navigate(PointsRoutes.Exchange)
    }
    override fun requestListData():Flow<NetworkResponse<List<PointsAmount>>>{
        // `fuxiId` is null when no user info is cached; `currentPage` and `pageSize` come from the
        // base class.
        val amountListRequest=AmountListRequest(
            fuxiId = appState.userInfo.value?.fuxiId,
            pageNum = currentPage,
            pageSize = pageSize
        )
        return pointsRepository.getPointsAmountList(amountListRequest)
    }
    override fun handleSuccess(data: List<PointsAmount>?) {
        super.handleSuccess(data)
        // 获取列表数据的第一个元素
        val pointsData=listData.value.firstOrNull()
        if(pointsData!=null)
        {
            // Write-back happens only on a change: for example, shown 120 and first item 150
            // updates app state, while 120 and 120 does nothing.
            if(_totalPoints.value!=pointsData.balance)
            {
                // The copy is taken before launching; a null balance becomes 0, and with no user
                // info `newUserInfo` is null so the `let` below skips and the shown balance stays
                // put.
                val newUserInfo=appState.userInfo.value?.copy(pointsBalance = pointsData.balance?:0)
                viewModelScope.launch{
                    // 更新 appState 中的 userInfo
                    newUserInfo?.let {
                        appState.updateUserInfo(it)
                        // 同步更新本地 StateFlow
                        _totalPoints.value = appState.userInfo.value?.pointsBalance ?: 0
                    }
                }
            }
        }
    }
}
