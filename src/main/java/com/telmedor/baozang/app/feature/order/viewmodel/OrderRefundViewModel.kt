/*
 * Loads one order for the refund page, supplies the refund reasons and sends the refund request.
 * The order load goes through the base network view model: requestApiFlow fetches the order by the
 * route's ocnum, and init starts it. The reason list is a separate state, loaded only when the
 * modal asks for it on expanding or retry. Choosing a reason stores it and closes the modal.
 * submitRefund then sends the order number and reason with the user's fuxiId, and on success pops
 * back with a refresh result.
 */
package com.telmedor.baozang.app.feature.order.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.OrderRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.model.request.DictDataRequest
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.response.DictDataResponse
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.order.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 申请退款页 ViewModel
 *
 * 职责：
 * 1. 加载订单详情（退款金额、商品）
 * 2. 加载并选择退款原因
 * 3. 提交退款申请，成功后返回并通知上一页刷新
 */
@HiltViewModel
class OrderRefundViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val commonRepository: CommonRepository
) : BaseNetworkViewModel<OrderCombine>(navigator, appState) {

    /**
     * Read once from the navigation route; the order load and the refund request both use it.
     */
    private val ocnum: String = savedStateHandle.toRoute<OrderRoutes.Refund>().ocnum

    private val _reasonModalVisible = MutableStateFlow(false)
    val reasonModalVisible: StateFlow<Boolean> = _reasonModalVisible.asStateFlow()

    /**
     * Starts as Loading rather than Success, so the first loadRefundReasons call always fetches.
     */
    private val _reasonsUiState = MutableStateFlow<BaseNetworkUiState<List<DictItem>>>(BaseNetworkUiState.Loading)
    val reasonsUiState: StateFlow<BaseNetworkUiState<List<DictItem>>> = _reasonsUiState.asStateFlow()

    private val _selectedReason = MutableStateFlow<DictItem?>(null)
    val selectedReason: StateFlow<DictItem?> = _selectedReason.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    /**
     * Starts the order load as soon as the view model is created.
     */
    init {
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<OrderCombine>> {
        return orderRepository.getOrderInfo(OrderInfoRequest(ocnum = ocnum))
    }

    /**
     * 加载退款原因，成功后不再重复请求
     */
    fun loadRefundReasons() {
        // After a successful load, later calls reuse the list. After an Error, the next call
        // fetches again.
        if (_reasonsUiState.value is BaseNetworkUiState.Success) {
            return
        }
        // Asks for the orderRefundReason dictionary. A response without that list gives an empty
        // list, which still counts as Success and is not fetched again.
        ResultHandler.handleResultWithData<DictDataResponse>(
            scope = viewModelScope,
            result = commonRepository.getDictData(DictDataRequest(listOf("orderRefundReason"))).asResult(),
            onLoading = { _reasonsUiState.value = BaseNetworkUiState.Loading },
            onSuccess = { _reasonsUiState.value = BaseNetworkUiState.Success(it.orderRefundReason ?: emptyList()) },
            onError = { _, _ -> _reasonsUiState.value = BaseNetworkUiState.Error() }
        )
    }

    fun showReasonModal() {
        _reasonModalVisible.value = true
    }

    fun hideReasonModal() {
        _reasonModalVisible.value = false
    }

    /**
     * Choosing a reason also closes the modal, so the modal needs no separate close call.
     */
    fun selectReason(reason: DictItem) {
        _selectedReason.value = reason
        hideReasonModal()
    }

    /**
     * 提交退款申请：未选择原因时提示
     */
    fun submitRefund() {
        // Ignores taps while a refund request is in progress.
        if (_submitting.value) return
        // Without a reason nothing is sent; the refund reason title string is shown as the
        // warning.
        if (_selectedReason.value == null) {
            ToastUtils.showWarning(R.string.refund_reason)
            return
        }
        // The reason is sent by its name. fuxiId is null when no user info is held. submitting
        // turns true on loading and is cleared on completion. On success the previous page gets
        // RefreshResultKey set to true.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = orderRepository.refundOrder(
                OrderInfoRequest(appState.userInfo.value?.fuxiId, ocnum, reason = _selectedReason.value?.name)
            ).asResult(),
            onLoading = { _submitting.value = true },
            onSuccess = { popBackStackWithResult(RefreshResultKey, true) },
            onComplete = { _submitting.value = false }
        )
    }
}
