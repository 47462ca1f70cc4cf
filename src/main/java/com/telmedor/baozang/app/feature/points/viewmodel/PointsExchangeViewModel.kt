/*
 * Loads the exchangeable goods as a paged list through the base list view model and starts the
 * first page on creation. It also offers navigation to an item's detail screen, whose view model
 * reads the passed id from the route, and to the exchange records screen.
 */
package com.telmedor.baozang.app.feature.points.viewmodel

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.PointsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.PointsExchangeGoods
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.PointsRoutes
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 积分兑换 ViewModel（列表态）。
 *
 * 数据流走 [BaseNetworkListViewModel] 模板：
 * - 兑换记录入口由 [navigateToOrder] 触发
 * - 详情跳转由 [navigateToDetail] 触发
 */
@HiltViewModel
class PointsExchangeViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val exchangeRepository: PointsRepository,
) : BaseNetworkListViewModel<PointsExchangeGoods>(navigator, appState) {

    init {
        initLoad()
    }

    override fun requestListData(): Flow<NetworkResponse<List<PointsExchangeGoods>>> {
        // Only the paging values from the base class are sent; the goods list request carries no
        // user id.
        return exchangeRepository.getExchangeGoodsList(PageRequest(currentPage, pageSize))
    }

    // -------- 导航触发 --------
    fun navigateToDetail(id: Long) = navigate(PointsRoutes.ExchangeGoods(id))

    /**
     * Opens the same records route that the detail screen's navigateToRecords uses.
     */
    fun navigateToOrder() = navigate(PointsRoutes.ExchangeOrder)
}
