/*
 * Supplies paged amount records for one business of the stored Huoban to a list screen built on
 * BaseNetworkListViewModel. The business key is read from the navigation route and the Huoban from
 * the local store. The first load starts only after that store read finishes. Each page request
 * then combines the Huoban's fuxiId, the business, and the base class's currentPage and pageSize
 * into an AmountListRequest.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Amount
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.request.AmountListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 简介：伙伴-商家业务列表
 */
@HiltViewModel
class HuobanAmountListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository,
) : BaseNetworkListViewModel<Amount>(navigator, appState) {
    /**
     * Navigation arguments decoded from SavedStateHandle; only business is used, copied once into
     * _business in init.
     */
    private val huobanRoute: HuobanRoutes.AmountList = savedStateHandle.toRoute()
    private val _business = MutableStateFlow("")
    /**
     * Starts as a default Huoban so it is never null; init replaces it with the stored one.
     */
    var huoban: Huoban = Huoban()

    init {
        _business.value = huobanRoute.business

        viewModelScope.launch {
            // If the store holds no Huoban, a default one is kept, and its fuxiId goes into the
            // request.
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
            // Called after the assignment above, so the first page request already carries the
            // stored fuxiId.
            initLoad()
        }

    }

    /**
     * 请求列表数据（Flow<NetworkResponse<List<T>>>）
     */
    override fun requestListData(): Flow<NetworkResponse<List<Amount>>> {
        // currentPage and pageSize come from the base class, so each page or refresh call builds a
        // fresh request.
        val request = AmountListRequest(huoban.fuxiId,_business.value,currentPage,pageSize)
        return huobanRepository.getHuobanBusinessAmountList(request)
    }
}
