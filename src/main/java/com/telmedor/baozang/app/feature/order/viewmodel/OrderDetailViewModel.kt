/*
 * Loads one order's detail by the ocnum decoded from the navigation route, regroups its child
 * items into cart entries by spuId, and exposes StateFlows that drive the cancel, delete,
 * confirm-receive, rebuy and comment dialogs. The base class starts the request cycle in init:
 * requestApiFlow builds the query, and onRequestSuccess fills cartList before publishing the
 * success state. The cancel and confirm-receive calls, and a true refresh result from a later
 * screen, set shouldRefreshListOnBack; handleBackClick reads that flag to pop the back stack with
 * RefreshResultKey set to true. The navigation helpers read successData, so they assume an order
 * has already loaded.
 */
package com.telmedor.baozang.app.feature.order.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.common.config.OrderStatus
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.OrderRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.CartGoods
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.model.request.DictDataRequest
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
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
 * 订单详情页 ViewModel
 *
 * 职责：
 * 1. 加载订单详情数据
 * 2. 提供订单状态操作（取消订单、删除订单、确认收货）
 * 3. 管理取消原因选择
 */
@HiltViewModel
class OrderDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val commonRepository: CommonRepository
) : BaseNetworkViewModel<OrderCombine>(navigator, appState) {

    // 标记是否需要在返回时刷新列表
    internal var shouldRefreshListOnBack = false

    /**
     * The route is decoded once from SavedStateHandle, so ocnum stays fixed for this ViewModel's
     * lifetime; both properties are declared above init, so they are already set when
     * executeRequest calls requestApiFlow.
     */
    private val detailRoute = savedStateHandle.toRoute<OrderRoutes.Detail>()
    private val ocnum: String = detailRoute.ocnum

    // 购物车数据流
    private val _cartList = MutableStateFlow<List<Cart>>(emptyList())
    /**
     * This list is rebuilt on every successful detail load; handleRebuy and toOrderComment branch
     * on its size, which is the number of distinct spuIds, not the number of order lines.
     */
    val cartList: StateFlow<List<Cart>> = _cartList.asStateFlow()

    // 取消订单弹框状态
    private val _cancelModalVisible = MutableStateFlow(false)
    val cancelModalVisible: StateFlow<Boolean> = _cancelModalVisible.asStateFlow()

    // 删除订单弹框状态
    private val _deleteModalVisible = MutableStateFlow(false)
    val deleteModalVisible: StateFlow<Boolean> = _deleteModalVisible.asStateFlow()

    // 取消原因列表独立状态
    private val _cancelReasonsModalUiState =
        MutableStateFlow<BaseNetworkUiState<List<DictItem>>>(BaseNetworkUiState.Loading)
    /**
     * The flow starts in Loading, which is not Success, so the first loadCancelReasons call always
     * fetches; after an Error a later call fetches again.
     */
    val cancelReasonsModalUiState = _cancelReasonsModalUiState.asStateFlow()

    // 选中的取消原因 UI 状态
    private val _selectedCancelReason = MutableStateFlow<DictItem?>(null)
    /**
     * The value is set only through selectCancelReason and stays null until the user picks a
     * reason.
     */
    val selectedCancelReason: StateFlow<DictItem?> = _selectedCancelReason.asStateFlow()

    // 确认收货对话框状态
    private val _showConfirmDialog = MutableStateFlow(false)
    val showConfirmDialog: StateFlow<Boolean> = _showConfirmDialog.asStateFlow()

    // 重新购买弹框状态（多商品场景）
    private val _rebuyModalVisible = MutableStateFlow(false)
    val rebuyModalVisible: StateFlow<Boolean> = _rebuyModalVisible.asStateFlow()

    // 评价商品弹框状态（多商品场景）
    private val _commentModalVisible = MutableStateFlow(false)
    val commentModalVisible: StateFlow<Boolean> = _commentModalVisible.asStateFlow()

    init {
        // Property initializers run in declaration order before init, so every flow above exists
        // before the first request's callbacks write to them.
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<OrderCombine>> {
        val params = OrderInfoRequest(ocnum = ocnum)
        return orderRepository.getOrderInfo(params)
    }

    override fun onRequestSuccess(data: OrderCombine) {
        // 从订单数据中获取购物车商品数据
        _cartList.value = convertOrderGoodsToCart(data)
        setSuccessState(data)
    }

    // ==================== 确认收货 ====================

    /**
     * 用户点击确认收货按钮
     */
    fun confirmOrder() {
        // This only opens the dialog; the receive request itself is sent by confirmReceiveOrder
        // once the user confirms.
        showConfirmReceiveDialog()
    }

    /**
     * 显示确认收货对话框
     */
    fun showConfirmReceiveDialog() {
        _showConfirmDialog.value = true
    }

    /**
     * 隐藏确认收货对话框
     */
    fun hideConfirmReceiveDialog() {
        _showConfirmDialog.value = false
    }

    // ==================== 取消订单 ====================

    /**
     * 点击取消订单按钮
     */
    fun onCancelOrder() {
        showCancelModal()
    }

    // ==================== 删除订单 ====================

    /**
     * 点击删除订单按钮
     */
    fun onDeleteOrder() {
        showDeleteModal()
    }

    // ==================== 取消原因加载 ====================

    /**
     * 弹框展开时加载取消原因
     */
    fun onCancelModalExpanded() {
        // Expanding the modal repeatedly is cheap, because loadCancelReasons returns early once
        // the reasons are held as Success.
        loadCancelReasons()
    }

    /**
     * 加载取消原因列表
     * 直接设置到独立的 UI 状态中
     */
    fun loadCancelReasons() {
        // 如果已经有数据，无需重新加载
        if (_cancelReasonsModalUiState.value is BaseNetworkUiState.Success) {
            // Only a Success state stops a refetch, so the list loads once per ViewModel unless an
            // earlier attempt failed.
            return
        }

        // The dictionary type requested here is the one read back from data.orderCancelReason in
        // onSuccess.
        val params = DictDataRequest(listOf("orderCancelReason"))
        ResultHandler.handleResultWithData(
            viewModelScope,
            commonRepository.getDictData(params).asResult(),
            false,
            onLoading = {
                _cancelReasonsModalUiState.value = BaseNetworkUiState.Loading
            },
            onSuccess = { data ->
                _cancelReasonsModalUiState.value =
                    BaseNetworkUiState.Success(data.orderCancelReason!!)
            },
            onError = { _, _ ->
                _cancelReasonsModalUiState.value = BaseNetworkUiState.Error()
            }
        )
    }

    // ==================== 订单操作方法 ====================

    /**
     * 用户确认取消订单
     */
    fun confirmCancelOrder() {
        // userId is taken from the current user info in appState and is null when no user info is
        // present.
        val params = OrderInfoRequest(
            userId = appState.userInfo.value?.fuxiId,
            ocnum = ocnum,
            status = 51
        )
        // onSuccess is empty, and all follow-up work sits in onComplete; unlike the delete flow,
        // the page stays open and reloads its detail through retryRequest.
        ResultHandler.handleResultWithData(
            viewModelScope,
            orderRepository.cancelOrder(params).asResult(),
            onSuccess = {},
            onComplete = {
                // 标记需要刷新列表
                shouldRefreshListOnBack = true
                // 隐藏弹框
                hideCancelModal()
                // 刷新订单详情
                retryRequest()
            }
        )
    }

    /**
     * 用户确认删除订单
     */
    fun confirmDeleteOrder() {
        // The delete request carries OrderStatus.COMPLETE.value as its status, along with the user
        // id and this page's ocnum.
        val params = OrderInfoRequest(
            userId = appState.userInfo.value?.fuxiId,
            ocnum = ocnum,
            status = OrderStatus.COMPLETE.value
        )
        // After deletion this page leaves with navigateBack instead of reloading, because the
        // order it shows has been removed.
        ResultHandler.handleResultWithData(
            viewModelScope,
            orderRepository.deleteOrder(params).asResult(),
            onSuccess = {},
            onComplete = {
                // 标记需要刷新列表
                shouldRefreshListOnBack = true
                // 隐藏弹框
                hideDeleteModal()
                // 返回上一页
                navigateBack()
            }
        )
    }

    /**
     * 确认收货
     */
    fun confirmReceiveOrder() {
        // No status field is set here, unlike the cancel and delete requests.
        val params = OrderInfoRequest(
            userId = appState.userInfo.value?.fuxiId,
            ocnum = ocnum
        )
        ResultHandler.handleResultWithData(
            viewModelScope,
            orderRepository.confirmReceive(params).asResult(),
            onSuccess = {},
            onComplete = {
                // 标记需要刷新列表
                shouldRefreshListOnBack = true
                // 隐藏确认对话框
                hideConfirmReceiveDialog()
                // 刷新订单详情
                retryRequest()
            }
        )
    }

    // ==================== 导航方法 ====================

    /**
     * 导航到支付页面
     */
    fun navigateToPayment() {
        // successData comes from the base class and supplies both the order number and the amount
        // for the payment route.
        val successData = super.successData
        navigate(OrderRoutes.Pay(successData.ocnum, successData.amount))
    }

    /**
     * 观察返回的刷新结果
     * 刷新结果会通过 savedStateHandle 传递过来
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        // A null entry or handle means nothing is observed; each call launches another collector
        // in viewModelScope, which runs until the ViewModel is cleared.
        backStackEntry?.savedStateHandle?.let { savedState ->
            viewModelScope.launch {
                // getStateFlow first emits the stored value (false if absent), so a true written
                // before subscription is handled at once; writing false back lets a later true
                // trigger another refresh.
                savedState.getStateFlow(RefreshResultKey.key, false).collect { shouldRefresh ->
                    if (shouldRefresh) {
                        // 刷新当前订单详情
                        retryRequest()
                        // 标记需要通知上一个页面刷新
                        shouldRefreshListOnBack = true
                        // 重置状态，避免重复处理
                        savedState[RefreshResultKey.key] = false
                    }
                }
            }
        }
    }

    /**
     * 处理返回按钮点击
     * 直接判断是否需要刷新，然后返回
     */
    fun handleBackClick() {
        // The flag is cleared after popping, so one completed action sends the refresh result only
        // once.
        if (shouldRefreshListOnBack) {
            // 需要刷新，同时返回
            popBackStackWithResult(RefreshResultKey, true)
            // 重置标志
            shouldRefreshListOnBack = false
        } else {
            // 不刷新，直接返回
            navigateBack()
        }
    }

    /**
     * 显示取消订单弹框
     */
    fun showCancelModal() {
        _cancelModalVisible.value = true
    }

    /**
     * 隐藏取消订单弹框
     */
    fun hideCancelModal() {
        _cancelModalVisible.value = false
    }

    /**
     * 选择取消原因
     */
    fun selectCancelReason(reason: DictItem) {
        _selectedCancelReason.value = reason
    }

    /**
     * 显示删除订单弹框
     */
    fun showDeleteModal() {
        _deleteModalVisible.value = true
    }

    /**
     * 隐藏删除订单弹框
     */
    fun hideDeleteModal() {
        _deleteModalVisible.value = false
    }

    /**
     * 显示重新购买弹框
     */
    fun showRebuyModal() {
        _rebuyModalVisible.value = true
    }

    /**
     * 隐藏重新购买弹框
     */
    fun hideRebuyModal() {
        _rebuyModalVisible.value = false
    }

    /**
     * 显示评价商品弹框
     */
    fun showCommentModal() {
        _commentModalVisible.value = true
    }

    /**
     * 隐藏评价商品弹框
     */
    fun hideCommentModal() {
        _commentModalVisible.value = false
    }

    /**
     * 重新购买：按钮点击后判断商品数量
     */
    fun handleRebuy() {
        val cartListValue = _cartList.value
        // Example: a cart of two spu groups opens the picker modal; one group goes straight to
        // that spuId's detail page.
        if (cartListValue.size > 1) {
            showRebuyModal()
        } else {
            val firstGoods = cartListValue.firstOrNull()
            // An empty cart list makes firstOrNull return null, so spuId 0L is passed on.
            toGoodsDetail(firstGoods?.spuId ?: 0L)
        }
    }

    /**
     * 跳转到商品详情页
     */
    fun toGoodsDetail(spuId: Long) {
        // 隐藏弹框
        hideRebuyModal()
        // The rebuy modal is hidden first, so the same method serves both the direct path and a
        // pick made from the modal.
        navigate(GoodsRoutes.Detail(spuId))
    }

    /**
     * 跳转到物流追踪
     */
    fun toLogisticsTrace() {
        // The logistics object is passed as a JSON string, or as an empty string when the order
        // has none.
        navigate(CommonRoutes.LogisticsTrace(super.successData.logistics?.toJsonString() ?: ""))
    }

    /**
     * 跳转到申请退款页面
     */
    fun toOrderRefund() {
        navigate(OrderRoutes.Refund(super.successData.ocnum))
    }

    /**
     * 评价商品：按钮点击后判断商品数量
     */
    fun toOrderComment() {
        val cartListValue = _cartList.value
        // Example: with groups for spuId 3 and spuId 5 the modal opens; with only spuId 3 the
        // comment route gets (ocnum, 3).
        if (cartListValue.size > 1) {
            showCommentModal()
        } else {
            val ocnum = super.successData.id
            val firstGoods = cartListValue.firstOrNull()
            // The route takes this.ocnum from the navigation route and the single group's spuId,
            // or 0L when the cart list is empty.
            navigate(OrderRoutes.Comment(this.ocnum, firstGoods?.spuId ?: 0L))
        }
    }

    /**
     * 跳转到指定商品的评价页面
     */
    fun toOrderCommentForGoods(goodsId: Long) {
        // The comment modal is hidden before navigating, so it is closed when the user returns to
        // this page.
        hideCommentModal()
        navigate(OrderRoutes.Comment(ocnum, goodsId))
    }

    /**
     * 将订单子商品转换为购物车数据格式
     */
    private fun convertOrderGoodsToCart(order: OrderCombine): List<Cart> {
        // 按 spuId 分组
        val groupedBySpuId = order.children.groupBy { it.spuId!! }
        // groupBy keeps the order in which each spuId first appears. Example: children (spu 1, sku
        // 10), (spu 2, sku 20), (spu 1, sku 11) give two carts: spu 1 holding skus 10 and 11, then
        // spu 2 holding sku 20.
        return groupedBySpuId.map { (spuId, orderChildren) ->
            val firstItem = orderChildren.first()
            Cart().apply {
                this.spuId = spuId
                title = firstItem.title
                // goodsList holds the spuId's children, which the goods modal lists.
                goodsList = orderChildren.map { CartGoods(spuId = spuId, skuId = it.skuId, title = it.title, attrs = it.attrs, image = it.image) }
            }
        }
    }
}
