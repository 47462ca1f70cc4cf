/*
 * Holds the partner home screen's state and turns taps into navigation. A read-only StateFlow
 * exposes the partner profile loaded from local storage, and an empty Huoban takes its place when
 * nothing is stored. On creation the view model loads that profile and requests the partner's
 * equity from the network. A response with code 200 merges the equity into the profile and writes
 * it back to storage. Taps on equities and the account center go through BaseViewModel's navigate.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.model.entity.Equity
import com.telmedor.baozang.app.feature.huoban.model.EquityAction
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 伙伴首页ViewModel
 * 处理伙伴首页的业务逻辑
 */
@HiltViewModel
class HuobanHomeViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel(navigator, appState) {

    // 用户信息相关状态
    private val _huoban = MutableStateFlow<Huoban?>(null)
    /**
     * Stays null until the init coroutine assigns it, so readers must handle null.
     */
    val huoban: StateFlow<Huoban?> = _huoban.asStateFlow()


    // 初始化
    init {
        // 从本地读取伙伴信息，没有则使用空的伙伴信息
        viewModelScope.launch {
            // The launch and the loadHuobanEquity call after it are not ordered by this code, so
            // the equity request may read _huoban before this assignment lands.
            _huoban.value = huobanStoreRepository.getHuobanInfo() ?: Huoban()
        }
        loadHuobanEquity()
    }

    /**
     * 加载伙伴权益
     */
    fun loadHuobanEquity() {
        // The id comes from fatherId, then fuxiId, and falls back to an empty id when both are
        // null or the profile has not loaded yet.
        val fatherId = _huoban.value?.fatherId ?: _huoban.value?.fuxiId ?: ""
        // Only onSuccess is handled here, and any response whose code is not 200 leaves the state
        // unchanged.
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.getHuobanEquity(mapOf("fatherId" to fatherId)).asResult(),
            false,
            onSuccess = { response: NetworkResponse<Equity> ->
                if (response.code == 200) {
                    // 更新权益信息
                    _huoban.value = _huoban.value?.copy(equity = response.data)
                    // The stored profile is read again at the moment of saving, so the check
                    // reflects storage at that time rather than at request time.
                    viewModelScope.launch {
                        // An answer that arrives after the partner logged out doesn't store the partner again.
                        if (huobanStoreRepository.getHuobanInfo() != null) {
                            huobanStoreRepository.saveHuobanInfo(_huoban.value ?: Huoban())
                        }
                    }
                }
            }
        )
    }


    /**
     * 处理扫码结果
     */
    fun handleScanResult(params: Map<String, String>?) {
        viewModelScope.launch {
            if (params!= null && params.containsKey("verify")) {
                val verify = params["verify"]
            }
        }
    }

    /**
     * 处理权益点击
     * @param equity 权益类型
     */
    fun onEquityClick(equity: String) {
        // Six business strings share one route that takes the string as its argument, and any
        // string not listed here does nothing.
        when (equity) {
            "restaurant", "teaspace", "distribution", "supply", "promotion", "hotel" -> {
                navigate(HuobanRoutes.Business(equity))
            }

            "points" -> {
                navigate(HuobanRoutes.Points)
            }

            "artwork" -> {
                navigate(HuobanRoutes.ArtworkList)
            }

            "scan" -> {
                // 跳转到扫一扫页面
                toScanPage()
            }
        }
    }

    /**
     * 跳转至伙伴账户中心
     */
    fun toHuobanAccountCenter() {
        navigate(HuobanRoutes.AccountCenter)
    }

    fun onEquityActionClick(action: EquityAction) {
    }

    fun toScanPage() {
    }

}
