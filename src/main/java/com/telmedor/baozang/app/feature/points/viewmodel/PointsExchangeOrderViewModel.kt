/*
 * Loads the user's exchange records as a paged list through the base list view model, starting the
 * first load on creation. Each page request carries the user id taken from AppState together with
 * the base class's current page and page size.
 */
package com.telmedor.baozang.app.feature.points.viewmodel

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.PointsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.PointsExchangeOrder
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 兑换记录 ViewModel。
 *
 * 数据流走 [BaseNetworkListViewModel] 模板：
 * - 用户身份由 [AppState.userInfo] 的 `fuxiId` 注入，避免页面显式传参
 */
@HiltViewModel
class PointsExchangeOrderViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val pointsRepository: PointsRepository
) : BaseNetworkListViewModel<PointsExchangeOrder>(navigator, appState) {

    init {
        initLoad()
    }

    /**
     * The user id falls back to an empty string when userInfo is null; the page values are read at
     * call time, so each page load uses the base class's current paging state.
     */
    override fun requestListData(): Flow<NetworkResponse<List<PointsExchangeOrder>>> =
        pointsRepository.getExchangeOrderList(
            OrderListRequest(appState.userInfo.value?.fuxiId.orEmpty(), currentPage, pageSize)
        )
}
