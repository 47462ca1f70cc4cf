/*
 * Loads the paged treasure list, always filtered to the single tag "common", through the shared
 * list base class, and starts loading on construction. Retry and navigation to a treasure's detail
 * or the QR scanner are handed to base class methods.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.request.TreasureListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Description: 宝藏列表 ViewModel
 */
@HiltViewModel
class TreasureListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val treasureRepository: TreasureRepository,
    savedStateHandle: SavedStateHandle
) : BaseNetworkListViewModel<Treasure>(navigator, appState) {

    init {
        // No pageSize is set here, so requests use whatever default the base class holds.
        initLoad()
    }

    override fun requestListData(): Flow<NetworkResponse<List<Treasure>>> {
        // The tag list is fixed, so paging only changes pageNum between requests.
        return treasureRepository.getTreasureList(
            params = TreasureListRequest(
                tags = listOf("common"),
                pageNum = currentPage,
                pageSize = pageSize
            )
        )
    }

    /**
     * 触发重试网络请求
     */
    fun onRetry() {
        // Repeats the last request through the base class's retry logic.
        retryRequest()
    }

    /**
     * 跳转到宝藏详情页
     */
    fun toTreasureDetail(
        tcode: String
    ) {
        // The tcode becomes the Detail route argument.
        navigate(TreasureRoutes.Detail(tcode))
    }

    /**
     * 跳转至二维码扫描
     */
    fun toQRCodeScan() {
        navigate(CommonRoutes.QRCodeScanner)
    }

}
