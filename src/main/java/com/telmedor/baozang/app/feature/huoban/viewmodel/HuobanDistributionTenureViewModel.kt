/*
 * Loads the distribution tenure record for a partner screen, using either the stored partner
 * profile or the id carried in the navigation route. The init coroutine first reads the stored
 * Huoban and only then calls executeRequest, so the base class's call into requestApiFlow sees the
 * loaded profile. requestApiFlow picks the request parameters from that profile, falling back to
 * the route id when no parent id is available.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.DistributionTenure
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HuobanDistributionTenureViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository,
) : BaseNetworkViewModel<DistributionTenure>(navigator, appState) {

    /**
     * Decoded from the route arguments held in SavedStateHandle; used only as the fallback
     * fatherId.
     */
    private val fuxiId: String = savedStateHandle.toRoute<HuobanRoutes.DistributionTenure>().fuxiId
    /**
     * Stays null until the init coroutine assigns it; requestApiFlow reads it.
     */
    private var huoban: Huoban? = null

    init {
        viewModelScope.launch {
            huoban = huobanStoreRepository.getHuobanInfo()
            // Runs after getHuobanInfo returns, so the request sees the loaded profile; an earlier
            // call would always take the fallback branch.
            executeRequest()
        }
    }

    override fun requestApiFlow(): Flow<NetworkResponse<DistributionTenure?>> {
        // Local copy so the mutable property can be smart-cast to non-null inside the branch.
        val huoban = huoban
        val fatherId = huoban?.fatherId

        // Example: a profile with fatherId "A" and fuxiId "B" sends fatherId=A, childId=B; a null
        // profile or an empty fatherId sends only fatherId set to the route's fuxiId.
        val requestMap = if (huoban != null && !fatherId.isNullOrEmpty()) {
            mapOf(
                "fatherId" to fatherId,
                "childId" to huoban.fuxiId,
            )
        } else {
            mapOf("fatherId" to fuxiId)
        }

        return huobanRepository.getHuobanDistributionTenure(requestMap)
    }
}
