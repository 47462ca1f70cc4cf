/*
 * Loads the SupplyTenure record for the node ID carried by the HuobanRoutes.SupplyTenure route,
 * and starts the request as soon as the view model is built. BaseNetworkViewModel collects the
 * Flow that requestApiFlow returns and holds the result.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.SupplyTenure
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * 供给任职ViewModel
 * 业务流程：
 * - 接收父节点ID，立即发起请求
 */
@HiltViewModel
class HuobanSupplyTenureViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanRepository: HuobanRepository
) : BaseNetworkViewModel<SupplyTenure>(navigator, appState) {

    // 从路由获取父节点ID
    private val huobanRoute = savedStateHandle.toRoute<HuobanRoutes.SupplyTenure>()
    private val fuxiId: String = huobanRoute.fuxiId

    init {
        // This runs in init after fuxiId is assigned above, because requestApiFlow reads it, so
        // declaration order matters here.
        executeRequest()
    }

    /**
     * The ID is sent under the key "fatherId", and the map is rebuilt on each call, so every retry
     * sends the same value.
     */
    override fun requestApiFlow(): Flow<NetworkResponse<SupplyTenure>>  = huobanRepository.getHuobanSupplyTenure(mapOf("fatherId" to fuxiId))
}
