/*
 * Pages the treasure codes created by one partner. The partner record is read from
 * huobanStoreRepository in a coroutine first, and only then does paging start, because each
 * request uses that record's fuxiId as the creator id.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.request.TreasureListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 伙伴宝藏码列表：本伙伴创建的宝藏码，分页
 */
@HiltViewModel
class HuobanTreasureListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseNetworkListViewModel<Treasure>(navigator, appState) {

    /**
     * Holds a default Huoban until the init coroutine replaces it. A missing stored record also
     * leaves a default one, whose fuxiId is then sent as the creator id.
     */
    var huoban = Huoban()

    init {
        viewModelScope.launch {
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
            // initLoad is called inside the coroutine after the assignment; starting it earlier
            // would build the first request from the default record.
            initLoad()
        }
    }

    override fun requestListData(): Flow<NetworkResponse<List<Treasure>?>> {
        return huobanRepository.getTreasureList(
            TreasureListRequest(
                createrId = huoban.fuxiId,
                pageNum = currentPage,
                pageSize = pageSize
            )
        )
    }

    fun toTreasureDetail(tcode: String) {
        navigate(HuobanRoutes.TreasureDetail(tcode))
    }
}
