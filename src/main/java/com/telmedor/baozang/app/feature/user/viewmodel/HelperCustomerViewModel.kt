/*
 * Loads a paged list of customers for the helper whose id is read from appState.fuxiId when the
 * view model is created. requestListData overrides the base list view model's hook and builds each
 * request from the stored helperId and the base's currentPage and pageSize.
 */
package com.telmedor.baozang.app.feature.user.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Customer
import com.telmedor.baozang.app.core.model.request.CustomerListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HelperCustomerViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository
) : BaseNetworkListViewModel<Customer>(navigator, appState) {

    /**
     * Stays empty until the init coroutine reads fuxiId. It remains empty if fuxiId is empty, and
     * then no load is started.
     */
    private var helperId: String = ""

    init {
        viewModelScope.launch {
            helperId = appState.fuxiId.value
            // fuxiId is read only once, so setting it later does not start a load here. Skipping
            // initLoad on an empty id avoids asking for a list with a blank helper id.
            if (helperId.isNotEmpty()) {
                initLoad()
            }
        }
    }

    override fun requestListData(): Flow<NetworkResponse<List<Customer>>> {
        val request = CustomerListRequest(
            helperId = helperId,
            pageNum = currentPage,
            pageSize = pageSize
        )
        // Returns the repository flow without collecting it, so the caller decides when the
        // request actually runs.
        return huobanRepository.getCustomerList(request)
    }

}
