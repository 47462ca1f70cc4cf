/*
 * Exposes the partner's stored record as a StateFlow and refreshes its points balance from the
 * network, writing the record back to the store afterwards. At creation the stored record is read
 * first and only then is the balance requested, because that request is keyed by the record's
 * fuxiId. The navigation methods open the points list, or the shared points-action route with
 * either the transfer or the recharge action.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 伙伴云币详情页面组合ViewModel
 *
 */
@HiltViewModel
class HuobanPointsViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Starts as an empty Huoban so collectors always have a value, then is replaced by the stored
     * record, or by an empty Huoban when none is stored.
     */
    private val _huoban = MutableStateFlow(Huoban())
    val huoban: StateFlow<Huoban> = _huoban.asStateFlow()

    init {
        viewModelScope.launch {
            _huoban.value = huobanStoreRepository.getHuobanInfo() ?: Huoban()
            // This is called inside the same coroutine after the record is set, so the balance
            // request uses the stored fuxiId.
            loadPointsBalance()
        }
    }

    /**
     * 刷新伙伴信息
     */
    fun refreshHuobanInfo() {
        viewModelScope.launch {
            val huobanInfo = huobanStoreRepository.getHuobanInfo()
            // Only re-reads the store; it does not request a new balance from the network.
            _huoban.value = huobanInfo ?: Huoban()
        }
    }

    /**
     * 加载伙伴云币账户余额
     */
    fun loadPointsBalance() {
        // The fuxiId is read from huoban.value when this call is made. On a 200 response with null
        // data the balance becomes 0; other codes leave the record unchanged.
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.getHuobanPointsBalance(
                params = mapOf("fuxiId" to huoban.value.fuxiId)
            ).asResult(),
            showLoading = false,
            onSuccess = { res ->
                if (res.code == 200) {
                    // 更新伙伴数据
                    _huoban.value = _huoban.value.copy(
                        pointsBalance = res.data ?: 0L
                    )
                }
                // 保存伙伴数据
                viewModelScope.launch {
                    // This runs on every success callback, including non-200 codes, so the current
                    // record is written to the store whether or not the balance changed.
                    huobanStoreRepository.saveHuobanInfo(_huoban.value)
                }
            }
        )
    }

    /**
     * 导航：账明细列表页面
     */
    fun toListPage() {
        navigate(HuobanRoutes.PointsList)
    }

    /**
     * 导航：金额转账页
     */
    fun toTransfer() {
        // Transfer and recharge share the PointsAction route and are told apart only by the action
        // string passed here.
        navigate(HuobanRoutes.PointsAction(action = "transfer"))
    }

    /**
     * 导航：充值金额页面
     */
    fun toRecharge() {
        navigate(HuobanRoutes.PointsAction(action = "recharge"))
    }
}
