/*
 * Loads the paged list of helpers belonging to the current distributor. The init coroutine reads
 * the stored Huoban, using an empty Huoban when none is stored, and only then calls initLoad. The
 * base class then calls requestListData for each page. requestListData builds the request from the
 * profile's fuxiId and the base class's currentPage and pageSize.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Helper
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.request.HelperListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HuobanHelperListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseNetworkListViewModel<Helper>(navigator, appState) {

    /**
     * Starts as an empty Huoban, so requestListData never sees null even before loading finishes.
     */
    var huoban = Huoban()

    init {
        viewModelScope.launch {
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
            // Called after the assignment, so the first page request carries the loaded
            // distributor id.
            initLoad()
        }
    }

    /**
     * Page number and size come from the base class, which owns the paging state.
     */
    override fun requestListData(): Flow<NetworkResponse<List<Helper>?>> {
        return huobanRepository.getHelperList(
            HelperListRequest(
                distributorId = huoban.fuxiId,
                pageNum = currentPage,
                pageSize = pageSize
            )
        )
    }
}
