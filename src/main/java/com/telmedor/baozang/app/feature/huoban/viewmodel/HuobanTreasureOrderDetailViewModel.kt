/*
 * Shows one treasure order, loaded by the order number in the HuobanRoutes.TreasureOrderDetail
 * route, and drives the page's dialogs and navigation. BaseNetworkViewModel runs requestApiFlow at
 * construction and on retryRequest. onRequestSuccess stores the result through setSuccessState and
 * also in _treasureOrder, which address selection edits and which the receive check and status
 * gate read. Two StateFlows hold the visibility of the delete and confirm-receive dialogs. When a
 * child page reports a change through RefreshResultKey, observeRefreshState reloads the order and
 * sets shouldRefreshListOnBack, and handleBackClick later passes that flag back to the previous
 * page.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.model.request.TreasureOrderInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.navigation.routes.UserRoutes

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 宝藏订单详情ViewModel
 * 继承BaseNetworkViewModel，复用通用的网络请求逻辑
 * 页面初始化时自动发起网络请求获取数据
 */
@HiltViewModel
class HuobanTreasureOrderDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanRepository: HuobanRepository
) : BaseNetworkViewModel<TreasureOrder>(navigator, appState) {

    // 从路由中获取订单编号
    private val detailRoute = savedStateHandle.toRoute<HuobanRoutes.TreasureOrderDetail>()
    /**
     * The order number comes from HuobanRoutes.TreasureOrderDetail and never changes, so every retry
     * reloads the same order.
     */
    private val requiredOnum: String = detailRoute.onum

    // 标记是否需要刷新订单列表
    internal var shouldRefreshListOnBack: Boolean = false

    // 私有可变状态
    private val _treasureOrder = MutableStateFlow(TreasureOrder())
    /**
     * Until the first success, this holds an empty TreasureOrder, so anything read before then
     * sees default field values.
     */
    val treasureOrder: StateFlow<TreasureOrder> = _treasureOrder.asStateFlow()

    private val _deleteModalVisible = MutableStateFlow(false)
    val deleteModalVisible: StateFlow<Boolean> = _deleteModalVisible.asStateFlow()

    private val _confirmReceiveModalVisible = MutableStateFlow(false)
    val confirmReceiveModalVisible: StateFlow<Boolean> = _confirmReceiveModalVisible.asStateFlow()

    init {
        // 初始化时自动发起请求
        executeRequest()
    }

    /**
     * 实现具体的API调用
     * 返回Flow，由父类统一收集和处理
     */
    override fun requestApiFlow(): Flow<NetworkResponse<TreasureOrder>> {
        val request = TreasureOrderInfoRequest(onum = requiredOnum)
        return huobanRepository.getTreasureOrderDetail(request)
    }

    /**
     * 请求成功时的处理
     */
    override fun onRequestSuccess(data: TreasureOrder) {
        super.setSuccessState(data)  // 先调用父类方法
        // This copy is what receiveTreasure checks and onAddressSelected edits; successData keeps
        // the server version.
        _treasureOrder.value = data  // 再更新具体数据
    }

    // ============ 订单操作方法 ============

    /**
     * 确认订单
     * 显示确认收货模态框
     */
    fun onConfirmOrder() {
        showConfirmReceiveModal()
    }

    /**
     * 显示确认收货模态框
     */
    fun showConfirmReceiveModal() {
        _confirmReceiveModalVisible.value = true
    }

    /**
     * 隐藏确认收货模态框
     */
    fun hideConfirmReceiveModal() {
        _confirmReceiveModalVisible.value = false
    }

    /**
     * 收货前的地址校验
     * 确认用户是否填写或选择了合适收获地址，如果返回的对象收货方式为邮寄receiveMode = post且收货人name = null则表示没有填写或者选择收货地址
     */
    fun receiveTreasure() {
        // Receipt is blocked only for a post order with no consignee name. For example,
        // receiveMode "post" with a null name shows the warning and returns. A non-post order
        // passes, and so does an order whose name was filled in through onAddressSelected.
        if (_treasureOrder.value.receiveMode == "post" && _treasureOrder.value.name == null) {
            ToastUtils.showWarning("请填写收货地址")
            return
        }
    }

    /**
     * 删除订单
     * 显示删除确认模态框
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
     * 隐藏删除确认模态框
     */
    fun hideDeleteModal() {
        _deleteModalVisible.value = false
    }

    /**
     * 执行删除订单操作
     */
    fun confirmDeleteOrder() {

    }

    /**
     * 执行确认收货操作
     */
    fun confirmReceiveOrder(){

    }

    /**
     * 观察刷新状态（从子页面返回时）
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        // If the entry or its handle is null, nothing is observed.
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            viewModelScope.launch {
                // getStateFlow starts from false when the key is unset, so the collector does
                // nothing until a child page writes true.
                savedStateHandle.getStateFlow(RefreshResultKey.key, false)
                    .collect { needRefresh ->
                        if (needRefresh) {
                            // This reloads the order, then records that the list behind this page
                            // also needs refreshing.
                            retryRequest()
                            shouldRefreshListOnBack = true
                            // Writing false back consumes the signal, so this collector does not
                            // act on the same true value again.
                            savedStateHandle[RefreshResultKey.key] = false
                        }
                    }
            }
        }
    }

    /**
     * 处理返回点击
     * 如果订单有更新，设置刷新结果再返回
     */
    fun handleBackClick() {
        // For example, if the order was reloaded after a child page returned, the flag is true, so
        // the previous page receives RefreshResultKey set to true. Otherwise the page just pops.
        if (shouldRefreshListOnBack) {
            popBackStackWithResult(RefreshResultKey, true)
            // The flag is reset so that a later back press does not send the result again.
            shouldRefreshListOnBack = false
        } else {
            navigateBack()
        }
    }

    /**
     * 跳转到物流跟踪页面
     */
    fun toLogisticsTrace() {
        // The data comes from successData, not _treasureOrder, so an address applied by
        // onAddressSelected is not included. Each null field becomes an empty string before the
        // whole object is serialised to JSON for the route.
        val logisticsJson = Logistics(
            onum = successData.onum,
            name = successData.name ?: "",
            phone = successData.phone ?: "",
            province = successData.province ?: "",
            city = successData.city ?: "",
            district = successData.district ?: "",
            detailAddress = successData.detailAddress ?: "",
            waybillId = successData.waybillId ?: "",
            deliveryTime = successData.deliveryTime ?: ""
        ).toJsonString()
        navigate(CommonRoutes.LogisticsTrace(logisticsJson))
    }

    /**
     * 跳转到地址选择页面（选择收货地址）
     * 仅状态11可用
     */
    fun navigateToAddressSelection() {
        // For any status other than 11, the call returns without doing anything.
        if (_treasureOrder.value.status != 11) return
        // isSelectMode = true opens the address list for picking, and onAddressSelected applies
        // the picked Address.
        navigate(UserRoutes.AddressList(isSelectMode = true))
    }

    /**
     * 处理地址选择结果
     */
    fun onAddressSelected(address: Address) {
        // Only the six address fields are copied into the local order. Status, receive mode and
        // every other field stay as loaded, and nothing is sent to the server here.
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
