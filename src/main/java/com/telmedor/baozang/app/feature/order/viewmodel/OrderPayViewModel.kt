/*
 * Runs the order payment screen. It reads the order from the route arguments in saved state and
 * loads the allowed pay modes from remote config. When payment starts it builds a prepay request
 * and, for Alipay, gets an order string from the backend and exposes it through alipayPayInfo. The
 * Alipay result map passed to processAlipayResult becomes a toast and a navigation step. All UI
 * state lives in the StateFlows below, and only this class writes to them.
 */
package com.telmedor.baozang.app.feature.order.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.BusinessType
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.OrderRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.PrepayInfo
import com.telmedor.baozang.app.core.model.entity.PrepayResult
import com.telmedor.baozang.app.core.model.request.ConfigRequest
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.order.R
import com.telmedor.baozang.app.feature.order.model.Alipay
import com.telmedor.baozang.app.feature.order.model.PayMode
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@HiltViewModel
class OrderPayViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val commonRepository: CommonRepository,
    private val orderRepository: OrderRepository
) : BaseViewModel(navigator, appState) {
    /**
     * The route is decoded once from SavedStateHandle and never reassigned, so ocnum, amount and
     * from stay fixed for the life of the ViewModel.
     */
    private val _orderData = MutableStateFlow(savedStateHandle.toRoute<OrderRoutes.Pay>())
    val orderData: StateFlow<OrderRoutes.Pay> = _orderData.asStateFlow()

    // 支付方式 (默认支付宝)
    private val _payMode = MutableStateFlow(PayMode.ALIPAY)
    val payMode: StateFlow<PayMode> = _payMode.asStateFlow()

    // 支付方式列表（从配置数据中获取）
    private val _payModeList = MutableStateFlow<MutableList<String>>(mutableListOf("points"))
    /**
     * Holds only "points" until the config request succeeds. The decoded list then replaces it
     * entirely rather than merging with it.
     */
    val payModeList: StateFlow<MutableList<String>> = _payModeList.asStateFlow()

    // 预支付获取的支付参数
    private val _prepayResult = MutableStateFlow<PrepayResult?>(null)
    val prepayResult: StateFlow<PrepayResult?> = _prepayResult.asStateFlow()

    /**
     * Stays empty until an Alipay prepay succeeds. It also becomes empty if that result carries no
     * orderString.
     */
    private val _alipayPayInfo = MutableStateFlow<String>("")
    val alipayPayInfo: StateFlow<String> = _alipayPayInfo.asStateFlow()

    /**
     * Because init calls loadPayModeList, the config request starts as soon as the ViewModel is
     * constructed.
     */
    init {
        println("orderData ${orderData.value}")
        // 获取配置数据并设置支付方式列表
        loadPayModeList()
    }

    // 从配置数据中加载支付方式列表
    fun loadPayModeList() {
        // configValue is decoded as a JSON array of strings, for example ["alipay","points"].
        // Loading is hidden, and the list changes only on success.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = commonRepository.getConfigData(ConfigRequest("pay.mode.list")).asResult(),
            showLoading = false,
            onSuccess = { config ->
                // 加载成功后更新支付方式列表
                _payModeList.value = Json { ignoreUnknownKeys = true }
                    .decodeFromString<MutableList<String>>(config.configValue.toString())
            }
        )
    }

    /**
     * 点击用户选择支付方式
     */
    fun onPayModeChanged(mode: PayMode) {
        _payMode.value = mode
    }

    /**
     * 点击发起支付时
     * 向后端预创建支付订单，获取对应支付所需的签名/APP支付串
     */
    fun startPayment() {
        // The yuan amount is scaled to fen and rounded. For example, 12.345 × 100 = 1234.5, and
        // Math.round gives 1235 as a Long before toInt.
        val prepayInfo = PrepayInfo(
            orderNo = _orderData.value.ocnum,
            // 元转分，四舍五入避免浮点误差
            amount = Math.round(_orderData.value.amount * 100).toInt(),
            subject = "星河商城订单",
            business = BusinessType.GOODS.value,
        )

        // The pay mode current at call time decides the channel. onPayModeChanged only updates
        // this flow, so a change takes effect on the next startPayment.
        when (_payMode.value) {
            PayMode.ALIPAY -> {
                // The channel is written onto prepayInfo before the request is built, so the
                // backend receives it with the order.
                prepayInfo.payMode = PayMode.ALIPAY.mode

                // A loading indicator shows while prepay runs. On success the whole PrepayResult
                // is kept and its orderString is copied into alipayPayInfo.
                ResultHandler.handleResultWithData(
                    scope = viewModelScope,
                    result = orderRepository.alipayPrepay(prepayInfo).asResult(),
                    showLoading = true,
                    onSuccess = {
                        // 保存预支付结果，并取出支付宝的支付串
                        _prepayResult.value = it
                        Log.d("支付宝：", _prepayResult.value.toString())
                        _alipayPayInfo.value = _prepayResult.value?.orderString ?: ""
                    }
                )
            }

            PayMode.WECHAT -> {

            }

            PayMode.POINTS -> {

            }
        }
    }

    /**
     * 处理支付宝支付结果
     * 根据支付宝返回的结果提示用户并返回
     * @param param 支付宝返回的原始结果，如 resultStatus/memo/result
     */
    fun processAlipayResult(param: Map<String, String>) {
        // The status is compared as a string: "6001" is cancel, "9000" is success, and any other
        // value falls to the failure branch.
        val payCode = Alipay(param).resultStatus
        // 支付取消
        if (payCode == "6001") {
            ToastUtils.showError(R.string.payment_cancel)
            handleBackAfterPayment(false)
        }
        // 支付成功
        else if (payCode == "9000") {
            ToastUtils.showSuccess(R.string.payment_success)
            handleBackAfterPayment(true)
        }
        // 支付失败
        else {
            ToastUtils.showError(R.string.payment_failed)
            handleBackAfterPayment(false)
        }
    }

    /**
     * 处理用户点击的返回按钮
     */
    fun handleBackClick() {
        // A back click is handled exactly like an unpaid exit, so when from is "confirm" it still
        // leads on to the order detail.
        handleBackAfterPayment(false)
    }

    /**
     * 返回
    *
    * @param isPaySuccess 用户是否支付成功
    */
    private fun handleBackAfterPayment(isPaySuccess: Boolean) {
        // 用户点击提交订单 -> 确认订单 -> 跳转到支付 -> 跳转到订单详情
        if (_orderData.value.from == "confirm") {
            // 返回
            navigateBack()
            // 跳转到订单详情
            navigate(OrderRoutes.Detail(_orderData.value.ocnum))
        }
        // 支付成功，返回上一页并刷新
        else if (isPaySuccess) {
            // When from is "confirm", the screen goes back and then opens the detail for ocnum,
            // whether or not payment succeeded. Otherwise a successful payment pops with
            // RefreshResultKey set to true so the previous screen can refresh, and any other
            // outcome simply navigates back.
            popBackStackWithResult(RefreshResultKey, true)
        }
        // 未支付成功，返回上一页
        else {
            // 返回
            navigateBack()
        }
    }

}
