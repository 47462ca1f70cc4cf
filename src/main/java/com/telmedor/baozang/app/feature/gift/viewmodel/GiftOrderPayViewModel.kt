/*
 * Drives payment of a gift order through Alipay. The order number and price are decoded from the
 * navigation arguments into orderPayRoute. startAlipayPayment asks the server for a prepay order
 * and stores the returned order string in alipayPayInfo, which the screen observes to launch
 * Alipay. processAlipayResult then maps Alipay's resultStatus to a toast and a navigation step.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.OrderRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.PrepayInfo
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.gift.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.GiftRoutes
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 礼品订单支付页的 ViewModel：只用支付宝。预支付拿到支付串后由页面调起支付宝，再按结果返回。
 */
@HiltViewModel
class GiftOrderPayViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
) : BaseViewModel(navigator, appState) {

    /**
     * toRoute decodes GiftRoutes.Pay from the saved state, so the price and order number come from
     * the route the confirm page built.
     */
    private val _orderPayRoute = MutableStateFlow(savedStateHandle.toRoute<GiftRoutes.Pay>())
    val orderPayRoute: StateFlow<GiftRoutes.Pay> = _orderPayRoute.asStateFlow()

    // 支付宝支付串；空串表示还没有可发起的支付
    private val _alipayPayInfo = MutableStateFlow("")
    val alipayPayInfo: StateFlow<String> = _alipayPayInfo.asStateFlow()

    /**
     * Each call sends a new prepay request and overwrites alipayPayInfo with its result.
     */
    fun startAlipayPayment() {
        val route = _orderPayRoute.value
        // The price is converted from yuan to fen by multiplying by 100 and rounding. For example,
        // 19.99 times 100 is close to 1999 and rounds to 1999.
        val prepayInfo = PrepayInfo(
            orderNo = route.onum,
            // 元转分，四舍五入
            amount = Math.round(route.price * 100),
            subject = "礼品订单",
            business = "gift",
            payMode = "alipay",
        )
        // A null response or a null orderString leaves an empty string, meaning there is nothing
        // to launch.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = orderRepository.alipayPrepay(prepayInfo).asResult(),
            showLoading = true,
            onSuccess = { _alipayPayInfo.value = it?.orderString ?: "" },
        )
    }

    /** 支付宝结果：9000 成功，6001 取消，其余失败。 */
    fun processAlipayResult(result: Map<String, String>) {
        // A missing resultStatus key falls to the else branch and is treated as a failure.
        when (result["resultStatus"]) {
            "9000" -> {
                ToastUtils.showSuccess(R.string.payment_success)
                // Only a successful payment pops back with RefreshResultKey set to true. Cancel
                // and failure go back without a result, so the previous page is not told to
                // refresh.
                popBackStackWithResult(RefreshResultKey, true)
            }
            "6001" -> {
                ToastUtils.showError(R.string.payment_cancel)
                navigateBack()
            }
            else -> {
                ToastUtils.showError(R.string.payment_failed)
                navigateBack()
            }
        }
    }

    /**
     * Back simply pops this page, with no result.
     */
    fun handleBackClick() {
        navigateBack()
    }
}
