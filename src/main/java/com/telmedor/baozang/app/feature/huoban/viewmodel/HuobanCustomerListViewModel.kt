/*
 * Shows a paged list of customers for the current partner. The init coroutine reads the stored
 * huoban record and sets the distributor id. If no record is stored, no load starts. The base list
 * class then calls requestListData for each page, passing its currentPage and pageSize.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Customer
import com.telmedor.baozang.app.core.model.request.CustomerListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 合伙人客户列表
 */
@HiltViewModel
class HuobanCustomerListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseNetworkListViewModel<Customer>(navigator, appState) {

    /**
     * Empty until the init coroutine sets it.
     */
    private var distributorId = ""

    init {
        viewModelScope.launch {
            val huoban = huobanStoreRepository.getHuobanInfo() ?: return@launch
            // fatherId is used when present, else fuxiId. initLoad runs only after the id is set,
            // so the first request carries it.
            distributorId = huoban.fatherId ?: huoban.fuxiId; initLoad()
        }
    }

    override fun requestListData(): Flow<NetworkResponse<List<Customer>>> =
        huobanRepository.getCustomerList(
            CustomerListRequest(
                distributorId = distributorId,
                pageNum = currentPage,
                pageSize = pageSize
            )
        )
}
