/*
 * Fetches one Treasure by the tcode taken from the HuobanRoutes.TreasureDetail route. The request
 * is issued through BaseNetworkViewModel, which calls requestApiFlow once at construction and
 * again on any retry and holds the outcome.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.request.TreasureInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * 伙伴宝藏详情ViewModel
 * 继承BaseNetworkViewModel，复用通用的网络请求逻辑
 * 页面初始化时自动发起网络请求获取数据
 */
@HiltViewModel
class HuobanTreasureDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val treasureRepository: TreasureRepository
) : BaseNetworkViewModel<Treasure>(navigator, appState) {

    // 从路由中获取 tcode
    private val detailRoute = savedStateHandle.toRoute<HuobanRoutes.TreasureDetail>()
    private val tcode: String = detailRoute.tcode

    // 启用防快速闪烁
    override val enableMinLoadingTime: Boolean = true

    /**
     * This block is declared after tcode, so the route value is already set when the first request
     * reads it.
     */
    init {
        // 初始化时自动发起请求
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<Treasure>> {
        // A new TreasureInfoRequest is built on each call and wraps only tcode, so every retry
        // asks for the same treasure.
        val treasureInfoRequest = TreasureInfoRequest(tcode = tcode)
        return treasureRepository.getTreasureInfo(treasureInfoRequest)
    }
}
