/*
 * Loads one order by the order number from the navigation route and keeps an editable copy of it
 * in a state flow, next to flags for the delete and confirm-receive dialogs. Loading starts in
 * init: the base class calls requestApiFlow, and onRequestSuccess stores the result both as base
 * success data and in _treasureOrder. The receive and confirm-receive actions both post to
 * confirmReceive, each with its own status value. After a successful post they reload the order
 * and set shouldRefreshListOnBack, so handleBackClick hands a refresh result to the previous
 * screen. A refresh result that arrives on an observed back stack entry reloads the order and sets
 * the same flag.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.request.TreasureInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 订单详情 ViewModel
 * 继承自 BaseNetworkViewModel
 * 参数：
 * - TreasureOrder: 数据类型
 */
@HiltViewModel
class TreasureOrderDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val treasureRepository: TreasureRepository
): BaseNetworkViewModel<TreasureOrder>(navigator, appState) {
    /**
     * toRoute decodes the route arguments from the saved state, so onum is fixed for the
     * ViewModel's lifetime and is used in every request.
     */
    private val detailRoute: TreasureRoutes.OrderDetail = savedStateHandle.toRoute()
    private val onum: String = detailRoute.onum

    //订单数据
    private val _treasureOrder = MutableStateFlow(TreasureOrder())
    /**
     * Starts as a default TreasureOrder until the first load succeeds. Every successful reload
     * replaces it, which also drops any address picked locally.
     */
    val treasureOrder = _treasureOrder.asStateFlow()

    // 删除确认模态框状态
    private val _deleteModalVisible = MutableStateFlow(false)
    val deleteModalVisible: StateFlow<Boolean> = _deleteModalVisible.asStateFlow()

    // 接收确认模态框状态
    private val _confirmReceiveModalVisible = MutableStateFlow(false)
    val confirmReceiveModalVisible: StateFlow<Boolean> = _confirmReceiveModalVisible.asStateFlow()

    // 标记是否需要在返回时刷新列表
    private var shouldRefreshListOnBack: Boolean = false

    /**
     * Property initializers run in declaration order before this block, so onum is set before the
     * first request reads it.
     */
    init {
        // 创建后立即加载订单详情
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<TreasureOrder>> {
        return treasureRepository.getOrderInfo(
            OrderInfoRequest(onum = onum)
        )
    }

    override fun onRequestSuccess(data: TreasureOrder) {
        setSuccessState(data)
        // setSuccessState keeps the server copy in the base class, where toLogisticsTrace reads
        // it. The copy here also takes local edits.
        _treasureOrder.value = data
    }

    fun confirmDeleteOrder() {
    }

    /**
     * 删除订单
     */
    fun onDeleteOrder() {
        showDeleteModal()
    }

    /**
     * 显示删除确认模态框
     */
    fun showDeleteModal() {
        _deleteModalVisible.value = true
    }

    /**
     * 关闭删除确认模态框
     */
    fun hideDeleteModal() {
        _deleteModalVisible.value = false
    }

    /**
     * A null entry or handle means nothing is observed. Each call starts its own collector, which
     * lasts until viewModelScope is cancelled.
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            viewModelScope.launch {
                savedStateHandle.getStateFlow(
                    RefreshResultKey.key,
                    false
                ).collect { needRefresh ->
                    if (needRefresh) {
                        retryRequest()
                        shouldRefreshListOnBack = true
                        // Writing false back makes getStateFlow emit false, so a later true counts
                        // as a new change and triggers again. Without it, a repeated true would
                        // not be emitted.
                        savedStateHandle[RefreshResultKey.key] = false
                    }
                }
            }
        }
    }

    /**
     * Returns true under RefreshResultKey only when this screen changed the order, then clears the
     * flag; otherwise it does a plain back navigation.
     */
    fun handleBackClick() {
        if (shouldRefreshListOnBack) {
            popBackStackWithResult(RefreshResultKey, true)
            shouldRefreshListOnBack = false
        } else {
            navigateBack()
        }
    }

    /**
     * 显示确认收货模态框
     */
    fun showConfirmReceiveModal() {
        _confirmReceiveModalVisible.value = true
    }

    /**
     * 关闭确认收货模态框
     */
    fun hideConfirmReceiveModal() {
        _confirmReceiveModalVisible.value = false
    }

    /**
     * 确认收货
     */
    fun confirmReceiveOrder() {
        // Sends status 40 with the current user's fuxiId, which is null when no user info is
        // loaded. onError does nothing, so on failure the dialog stays open. On success the order
        // reloads, the list is marked for refresh and the dialog closes.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = treasureRepository.confirmReceive(TreasureInfoRequest(fuxiId = appState.userInfo.value?.fuxiId, onum = onum, status = 40)).asResult(),
            onError = { _, _ -> },
            onSuccess = {
                retryRequest()
                shouldRefreshListOnBack = true
                hideConfirmReceiveModal()
            }
        )
    }

    fun onConfirmOrder() {
        showConfirmReceiveModal()
    }

    fun receiveTreasure() {
        // Only receiveMode "post" needs an address, and the check looks at name alone. In that
        // case a warning toast is shown and nothing is sent.
        if (_treasureOrder.value.receiveMode == "post" && _treasureOrder.value.name == null) {
            ToastUtils.showWarning("请填写收货地址")
            return
        }
        // Sends status 30 with the address fields from the local copy, so an address chosen
        // through onAddressSelected is included. A null receiveMode is sent as "post".
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = treasureRepository.confirmReceive(TreasureInfoRequest(fuxiId = appState.userInfo.value?.fuxiId, onum = onum, status = 30, name = _treasureOrder.value.name, phone = _treasureOrder.value.phone, province = _treasureOrder.value.province, city = _treasureOrder.value.city, district = _treasureOrder.value.district, detailAddress = _treasureOrder.value.detailAddress, receiveMode = _treasureOrder.value.receiveMode ?: "post")).asResult(),
            onError = { _, _ -> },
            onSuccess = {
                retryRequest()
                shouldRefreshListOnBack = true
            }
        )
    }

    fun toGoodsDetail(spuId: Long) {
        navigate(GoodsRoutes.Detail(spuId = spuId))
    }

    fun toLogisticsTrace() {
        // This reads the last successful response, not _treasureOrder, so an address picked
        // through onAddressSelected is not passed on. Null fields become empty strings.
        navigate(CommonRoutes.LogisticsTrace(logisticsJsonString = Logistics(onum = super.successData.onum, name = super.successData.name ?: "", phone = super.successData.phone ?: "", province = super.successData.province ?: "", city = super.successData.city ?: "", district = super.successData.district ?: "", detailAddress = super.successData.detailAddress ?: "", waybillId = super.successData.waybillId ?: "", deliveryTime = super.successData.deliveryTime ?: "").toJsonString()))
    }

    fun navigateToAddressSelection() {
        // The address list opens only while the order status equals 11; for any other status the
        // call returns silently.
        if (_treasureOrder.value.status != 11) {
            return
        }
        // Opens the list in select mode; the chosen Address is applied through onAddressSelected.
        navigate(UserRoutes.AddressList(isSelectMode = true))
    }

    fun onAddressSelected(address: Address) {
        // This only changes the local copy. The address reaches the server when receiveTreasure
        // sends these fields.
        _treasureOrder.value = _treasureOrder.value.copy(
            name = address.name,
            phone = address.phone,
            province = address.province,
            city = address.city,
            district = address.district,
            detailAddress = address.detailAddress
        )
    }

}
