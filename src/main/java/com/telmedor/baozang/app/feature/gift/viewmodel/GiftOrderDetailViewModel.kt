/*
 * ViewModel for the gift order detail screen. It reads the order number from the navigation route
 * and starts loading the order as soon as it is created. A successful load is stored both in
 * giftOrder and in the base success state, and the navigation helpers read that success state.
 * Each modal has its own boolean StateFlow, switched by its show and hide methods. A refresh flag
 * watched on a back-stack entry reloads the order and marks that the back action must return a
 * refresh result.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.GiftRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GiftRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 用途：礼品订单详情页逻辑
 */
@HiltViewModel
class GiftOrderDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val giftRepository: GiftRepository
) : BaseNetworkViewModel<GiftOrder>(navigator, appState) {

    // 从 GiftRoutes.Detail 路由参数中获取 onum
    private val detailRoute: GiftRoutes.Detail = savedStateHandle.toRoute<GiftRoutes.Detail>()
    /**
     * Read once at construction from the saved state. Every request and the initial load use this
     * value.
     */
    private val requiredOnum: String = detailRoute.onum

    /**
     * Holds the default GiftOrder() until the first successful load. handleRebuy reads spuId from
     * here rather than from successData.
     */
    private val _giftOrder = MutableStateFlow(GiftOrder())
    val giftOrder: StateFlow<GiftOrder> = _giftOrder.asStateFlow()

    private val _cancelModalVisible = MutableStateFlow(false)
    val cancelModalVisible: StateFlow<Boolean> = _cancelModalVisible.asStateFlow()

    // 取消订单原因列表
    private val _cancelReasonsModalUiState =
        MutableStateFlow<BaseNetworkUiState<List<DictItem>>>(BaseNetworkUiState.Loading)
    /**
     * Starts in Loading and is exposed for the cancel-reason modal.
     */
    val cancelReasonsModalUiState: StateFlow<BaseNetworkUiState<List<DictItem>>> =
        _cancelReasonsModalUiState.asStateFlow()

    // 选中的取消原因
    private val _selectedCancelReason = MutableStateFlow<DictItem?>(null)
    val selectedCancelReason: StateFlow<DictItem?> = _selectedCancelReason.asStateFlow()

    // 物品已到达确认弹窗
    private val _showConfirmDialog = MutableStateFlow(false)
    val showConfirmDialog: StateFlow<Boolean> = _showConfirmDialog.asStateFlow()

    // 再次购买弹窗
    private val _rebuyModalVisible = MutableStateFlow(false)
    val rebuyModalVisible: StateFlow<Boolean> = _rebuyModalVisible.asStateFlow()

    // 评价弹窗
    private val _commentModalVisible = MutableStateFlow(false)
    val commentModalVisible: StateFlow<Boolean> = _commentModalVisible.asStateFlow()

    /**
     * Starts the request during construction, so each ViewModel instance loads once on creation.
     * Later reloads go through retryRequest in observeRefreshState.
     */
    init {
        executeRequest()
    }

    /**
     * The request carries only the order number taken from the route.
     */
    override fun requestApiFlow(): Flow<NetworkResponse<GiftOrder>> = giftRepository.getOrderInfo(
        OrderInfoRequest(
            onum = requiredOnum
        )
    )

    /**
     * Updates giftOrder and the base success state together, so the UI and helpers such as
     * navigateToPayment see the same order.
     */
    override fun onRequestSuccess(data: GiftOrder) {
        _giftOrder.value = data
        setSuccessState(data)
    }

    // 显示物品已到达确认弹窗
    fun confirmOrder() {
        // Only opens the confirmation dialog and sends no request.
        showConfirmReceiveDialog()
    }

    // 显示确认收货弹窗
    fun showConfirmReceiveDialog() {
        _showConfirmDialog.value = true
    }

    // 隐藏确认收货弹窗
    fun hideConfirmReceiveDialog() {
        _showConfirmDialog.value = false
    }

    // 确认收货操作
    fun confirmReceiveOrder() {
    }

    // 显示取消订单弹窗
    fun cancelOrder() {
        showCancelModal()
    }

    // 取消订单
    fun confirmCancelOrder() {
    }

    // 显示取消弹窗
    fun showCancelModal() {
        _cancelModalVisible.value = true
    }

    // 隐藏取消弹窗
    fun hideCancelModal() {
        _cancelModalVisible.value = false
    }

    // 选择取消原因
    fun selectCancelReason(reason: DictItem) {
        _selectedCancelReason.value = reason
    }

    // 跳转到支付页面
    fun navigateToPayment() {
        // Passes the order number and sale price from the last successful load.
        navigate(OrderRoutes.Pay(successData.onum, successData.salePrice))
    }

    // 监听刷新状态
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        // If the entry or its savedStateHandle is null, nothing is observed. Each call launches
        // another collector in viewModelScope, and it runs until the ViewModel is cleared.
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            viewModelScope.launch {
                // Defaults to false when the key is absent. After a true value is handled, the key
                // is written back to false, so that value triggers one reload.
                savedStateHandle.getStateFlow(RefreshResultKey.key, false)
                    .collect { shouldRefresh ->
                        if (shouldRefresh) {
                            // Reloads the order and sets shouldRefreshListOnBack, so the next back
                            // press also tells the previous screen to refresh.
                            retryRequest() // 重新加载数据
                            shouldRefreshListOnBack = true // 标记需要刷新列表
                            // 清除刷新状态，避免重复刷新
                            savedStateHandle[RefreshResultKey.key] = false
                        }
                    }
            }
        }
    }

    // 返回时传递刷新状态
    private var shouldRefreshListOnBack = false

    /**
     * When a reload has happened, pops with RefreshResultKey set to true and then clears the flag.
     * Otherwise it does a plain back navigation.
     */
    fun handleBackClick() {
        // 返回时传递刷新状态
        if (shouldRefreshListOnBack) {
            popBackStackWithResult(RefreshResultKey, true) // 传递true表示需要刷新
            shouldRefreshListOnBack = false
        } else {
            navigateBack() // 普通返回
        }
    }

    // 显示再次购买弹窗
    fun showRebuyModal() {
        _rebuyModalVisible.value = true
    }

    // 隐藏再次购买弹窗
    fun hideRebuyModal() {
        _rebuyModalVisible.value = false
    }

    // 显示评价弹窗
    fun showCommentModal() {
        _commentModalVisible.value = true
    }

    // 隐藏评价弹窗
    fun hideCommentModal() {
        _commentModalVisible.value = false
    }

    // 处理再次购买操作
    fun handleRebuy() {
        // Takes spuId from giftOrder, which keeps the default order's value until a load succeeds.
        toGoodsDetail(giftOrder.value.spuId)
    }

    fun toGoodsDetail(spuId: Long) {
        // Closes the rebuy modal before leaving, so it is not still shown when the user comes
        // back.
        hideRebuyModal()
        navigate(GoodsRoutes.Detail(spuId))
    }

    fun toOrderRefund() {
        navigate(OrderRoutes.Refund(successData.onum))
    }

    fun toLogisticsTrace() {
        // Copies the address and shipping fields from the loaded order and replaces null strings
        // with empty ones. The result is passed to the logistics trace route as the string from
        // toJsonString.
        val logistics = Logistics(
            onum = successData.onum,
            name = successData.name.orEmpty(),
            phone = successData.phone.orEmpty(),
            province = successData.province.orEmpty(),
            city = successData.city.orEmpty(),
            district = successData.district.orEmpty(),
            detailAddress = successData.detailAddress.orEmpty(),
            waybillId = successData.waybillId.orEmpty(),
            deliveryTime = successData.deliveryTime.orEmpty()
        )
        navigate(CommonRoutes.LogisticsTrace(logistics.toJsonString()))
    }

}
