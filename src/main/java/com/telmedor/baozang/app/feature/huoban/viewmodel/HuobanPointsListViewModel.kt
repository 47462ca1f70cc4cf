/*
 * Reads the partner's stored record, then starts paged loading of points-amount records for that
 * record's fuxiId. The base list view model drives the paging. requestListData only builds a
 * request from the current fuxiId, currentPage and pageSize, so the record has to be in place
 * before initLoad starts the first load.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.entity.PointsAmount
import com.telmedor.baozang.app.core.model.request.AmountListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 伙伴云币记录页面组合ViewModel
 *
 */
@HiltViewModel
class HuobanPointsListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseNetworkListViewModel<PointsAmount>(navigator, appState) {

    /**
     * Holds the record whose fuxiId is put into every page request; it stays an empty Huoban when
     * nothing is stored.
     */
    var huoban = Huoban()

    init {
        viewModelScope.launch {
            // initLoad runs only after this assignment finishes, so the first page request already
            // carries the stored fuxiId rather than the empty default's.
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
            initLoad()
        }
    }

    /**
     * 请求金额列表数据
     *
     * @return 金额列表响应流
     */
    override fun requestListData(): Flow<NetworkResponse<List<PointsAmount>>> {
        // 构造金额变动记录请求对象
        val amountListRequest = AmountListRequest(
            fuxiId = huoban.fuxiId,
            pageNum = currentPage,
            pageSize = pageSize
        )
        // The flow is returned as built, with no collection or error handling here, and a new
        // request object is made for each page.
        return huobanRepository.getHuobanPointsAmountList(amountListRequest)
    }
}
