/*
 * Loads the excavator list for one treasure, identified by the tcode carried in its navigation
 * route, using the repository through the shared paged-list base class. It starts a load on
 * construction. observeRefreshState lets another screen request a reload by setting a boolean flag
 * in the given back stack entry's saved state; the flag is cleared before reloading.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.TreasureExcavator
import com.telmedor.baozang.app.core.model.request.TreasureListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Description: 挖宝机列表 ViewModel
 */
@HiltViewModel
class TreasureExcavatorListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val treasureRepository: TreasureRepository
) : BaseNetworkListViewModel<TreasureExcavator>(navigator, appState) {

    /**
     * Read once from the route arguments, so the handle must hold TreasureRoutes.Excavator
     * arguments; every page request reuses this value.
     */
    private val tcode = savedStateHandle.toRoute<TreasureRoutes.Excavator>().tcode

    init {
        // Set before initLoad so that even the first request asks for 100 items instead of the
        // base default.
        pageSize = 100
        initLoad()
    }

    /**
     * Page number and size are read when the flow is built, so each call reflects the base class's
     * current paging state.
     */
    override fun requestListData(): Flow<NetworkResponse<List<TreasureExcavator>>> {
        return treasureRepository.getExcavatorList(
            params = TreasureListRequest(
                tcode = tcode,
                pageNum = currentPage,
                pageSize = pageSize
            )
        )
    }

    /**
     * 监听列表刷新状态
     * 配合 SavedStateHandle 使用
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        // With a null entry or handle nothing is observed; each non-null call launches another
        // collector in viewModelScope.
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            viewModelScope.launch {
                // Starting from false means an absent key triggers no reload on subscription.
                savedStateHandle.getStateFlow(key = RefreshResultKey.key, initialValue = false)
                    .collect { shouldRefresh ->
                        if (shouldRefresh) {
                            // 重置状态，避免重复刷新
                            savedStateHandle[RefreshResultKey.key] = false
                            // Reload from the first page only after the flag is written back to
                            // false.
                            initLoad()
                        }
                    }
            }
        }
    }


}
