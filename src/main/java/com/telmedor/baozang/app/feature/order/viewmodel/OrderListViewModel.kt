/*
 * Drives a tabbed order list with one tab per OrderStatus entry, nine in all since
 * getStatusFilter's exhaustive when names nine. Each tab keeps its own page number, loaded flag,
 * list, screen state, load-more state and refreshing flag, all stored by tab index. A tab is
 * fetched lazily the first time it is selected: loadTabDataIfNeeded marks it loaded and calls
 * loadListData, whose result reaches handleSuccess or handleError, which use the tab's page number
 * to decide between replacing and appending. Cancel, delete and confirm-receive store the order
 * number when their dialog opens, so the confirm call must follow the matching show call; on
 * completion they reset and refresh the affected tabs. Rebuy and comment group an order's items by
 * product and either open a picker modal or navigate straight to the single product.
 */
package com.telmedor.baozang.app.feature.order.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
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
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.response.DictDataResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.result.asResult
import com.telmedor.baozang.app.result.ResultHandler

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every per-tab collection below is indexed by the position in OrderStatus.entries, so tab index,
 * status filter and the hard-coded tab lists passed to refreshSpecificTabs all depend on that enum
 * order.
 */
@HiltViewModel
class OrderListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val commonRepository: CommonRepository
) : BaseViewModel(navigator, appState) {

    // === Tab管理状态 ===
    
    private val _selectedTabIndex = MutableStateFlow(0)
    /**
     * Index into OrderStatus.entries; starts at 0 unless the route supplies a valid tab in init.
     */
    val selectedTabIndex: StateFlow<Int> = _selectedTabIndex.asStateFlow()
    
    /**
     * Set by updateSelectedTab and cleared by notifyAnimationCompleted; while it is true,
     * updateTabByPage ignores pager callbacks, so intermediate pages passed during an animated
     * jump cannot overwrite the tab that was clicked.
     */
    private val _isAnimatingTabChange = MutableStateFlow(false)
    val isAnimatingTabChange: StateFlow<Boolean> = _isAnimatingTabChange.asStateFlow()
    
    // === 分页状态 ===
    
    private val pageIndices = MutableList(OrderStatus.entries.size) { 1 }
    /**
     * pageIndices holds the next page to request per tab, starting at 1; tabDataLoaded marks a tab
     * as already fetched and is reset by resetTabLoadState so that the next selection fetches
     * again.
     */
    private val tabDataLoaded = MutableList(OrderStatus.entries.size) { false }
    /**
     * A page that returns fewer than this many orders is treated as the last one.
     */
    private val pageSize = 10
    
    // === UI状态流 ===
    
    // 每个tab的独立状态
    private val _uiStates = OrderStatus.entries.map { MutableStateFlow<BaseNetworkListUiState>(BaseNetworkListUiState.Loading) }
    /**
     * Screen-level state per tab (Loading, Success, Empty, Error); starts at Loading so an
     * unvisited tab shows a loader.
     */
    val uiStates = _uiStates.map { it.asStateFlow() }
    
    // 每个tab的列表数据
    private val _listDataMap = OrderStatus.entries.map { MutableStateFlow<List<OrderCombine>>(emptyList()) }
    val listDataMap = _listDataMap.map { it.asStateFlow() }
    
    // 每个tab的加载更多状态
    private val _loadMoreStates = OrderStatus.entries.map { MutableStateFlow<LoadMoreState>(LoadMoreState.PullToLoad) }
    val loadMoreStates = _loadMoreStates.map { it.asStateFlow() }
    
    /**
     * True while a pull-to-refresh is in flight; cleared on a first-page success or on any error,
     * and while true onLoadMore refuses to start.
     */
    private val _refreshingStates = OrderStatus.entries.map { MutableStateFlow(false) }
    val refreshingStates = _refreshingStates.map { it.asStateFlow() }
    
    // === 模态框状态 ===
    
    private val _cancelModalVisible = MutableStateFlow(false)
    val cancelModalVisible: StateFlow<Boolean> = _cancelModalVisible.asStateFlow()
    
    private val _deleteModalVisible = MutableStateFlow(false)
    val deleteModalVisible: StateFlow<Boolean> = _deleteModalVisible.asStateFlow()
    
    /**
     * Starts as Loading; once it reaches Success, loadCancelReasons skips further requests for the
     * life of this view model.
     */
    private val _cancelReasonsModalUiState = MutableStateFlow<BaseNetworkUiState<List<DictItem>>>(BaseNetworkUiState.Loading)
    val cancelReasonsModalUiState: StateFlow<BaseNetworkUiState<List<DictItem>>> = _cancelReasonsModalUiState.asStateFlow()
    
    private val _selectedCancelReason = MutableStateFlow<DictItem?>(null)
    val selectedCancelReason: StateFlow<DictItem?> = _selectedCancelReason.asStateFlow()
    
    /**
     * Order numbers captured when a dialog opens and read when it is confirmed; only the
     * confirm-receive one is cleared on hide.
     */
    private var _currentCancelOcnum = ""
    private var _currentDeleteOcnum = ""
    private var _currentConfirmOcnum = ""
    
    // === 确认收货弹窗状态 ===
    
    private val _showConfirmDialog = MutableStateFlow(false)
    val showConfirmDialog: StateFlow<Boolean> = _showConfirmDialog.asStateFlow()
    
    // === 其他弹窗状态 ===
    
    // 再次购买模态框
    private val _rebuyModalVisible = MutableStateFlow(false)
    val rebuyModalVisible: StateFlow<Boolean> = _rebuyModalVisible.asStateFlow()
    
    // 评论模态框
    private val _commentModalVisible = MutableStateFlow(false)
    val commentModalVisible: StateFlow<Boolean> = _commentModalVisible.asStateFlow()
    
    // 再次购买商品列表
    private val _rebuyCartList = MutableStateFlow<List<Cart>>(emptyList())
    val rebuyCartList: StateFlow<List<Cart>> = _rebuyCartList.asStateFlow()
    private val _rebuyCurrentOrder = MutableStateFlow<OrderCombine?>(null)
    val rebuyCurrentOrder: StateFlow<OrderCombine?> = _rebuyCurrentOrder.asStateFlow()
    
    // 待评论商品列表
    private val _commentCartList = MutableStateFlow<List<Cart>>(emptyList())
    val commentCartList: StateFlow<List<Cart>> = _commentCartList.asStateFlow()
    private val _commentCurrentOrder = MutableStateFlow<OrderCombine?>(null)
    val commentCurrentOrder: StateFlow<OrderCombine?> = _commentCurrentOrder.asStateFlow()
    
    /**
     * The route's tab argument is a string; a non-numeric or out-of-range value is ignored. For
     * example "3" selects tab 3, while "12" or "x" keeps tab 0.
     */
    init {
        // 从路由参数获取初始tab索引
        val orderRoute = savedStateHandle.toRoute<OrderRoutes.List>()
        val initialTab = orderRoute.tab?.toIntOrNull()
        if (initialTab != null && initialTab in 0..OrderStatus.entries.size - 1) {
            _selectedTabIndex.value = initialTab
        }
        
        // The initially selected tab is the only one fetched at construction; the others wait
        // until they are selected.
        loadTabDataIfNeeded(_selectedTabIndex.value)
    }

    /**
     * 监听返回结果，处理刷新状态
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        // Does nothing for a null entry; otherwise each call launches a collector that lives until
        // viewModelScope is cancelled.
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            viewModelScope.launch {
                savedStateHandle.getStateFlow(RefreshResultKey.key, false)
                    .collect { shouldRefresh ->
                        if (shouldRefresh) {
                            // Resets tabs 0 to 6; the last two tabs (COMPLETE and
                            // CANCELED_TIMEOUT) keep their loaded data.
                            refreshSpecificTabs(listOf(0, 1, 2, 3, 4, 5, 6))
                            // 一次性消费，设置 savedStateHandle 的值为 false
                            savedStateHandle[RefreshResultKey.key] = false
                        }
                    }
            }
        }
    }

    /**
     * 重置单个Tab的加载状态
     */
    private fun resetTabLoadState(tabIndex: Int) {
        // Out-of-range indices are ignored, so callers may pass any list of indices.
        if (tabIndex in 0 until tabDataLoaded.size) {
            tabDataLoaded[tabIndex] = false
            pageIndices[tabIndex] = 1
        }
    }
    
    /**
     * 刷新指定的多个Tab
     */
    internal fun refreshSpecificTabs(tabIndices: List<Int>) {
        // 重置所有指定 tab 的状态
        tabIndices.forEach { tabIndex ->
            if (tabIndex in 0 until tabDataLoaded.size) {
                // Reset tabs other than the current one are not fetched here; they reload lazily
                // when next selected.
                resetTabLoadState(tabIndex)
            }
        }
        
        // 如果当前选中tab在刷新列表中，立即刷新
        val currentTab = _selectedTabIndex.value
        // Only the visible tab reloads immediately. Since its loaded flag was just reset,
        // loadTabDataIfNeeded goes ahead with the fetch.
        if (currentTab in tabIndices) {
            loadTabDataIfNeeded(currentTab)
        }
    }
    
    /**
     * 按需加载Tab数据
     */
    private fun loadTabDataIfNeeded(tabIndex: Int) {
        // Setting the flag before the request means a second call during the fetch does not start
        // a duplicate request.
        if (!tabDataLoaded[tabIndex]) {
            tabDataLoaded[tabIndex] = true
            loadListData(tabIndex)
        }
    }

    // === 数据加载 ===

    private fun loadListData(tabIndex: Int) {
        // The full-screen Loading state is shown only for a first-page request made while
        // load-more is Loading, which is the state retryRequest sets; a pull-to-refresh keeps the
        // current content on screen.
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading && pageIndices[tabIndex] == 1) {
            _uiStates[tabIndex].value = BaseNetworkListUiState.Loading
        }
        // Uses the current user's id, or an empty string if there is no user. The tab's current
        // page number and status filter are read at the time of the call.
        val request = OrderListRequest(
            appState.userInfo.value?.fuxiId ?: "",
            pageIndices[tabIndex],
            pageSize,
            statuses = getStatusFilter(tabIndex)
        )
        ResultHandler.handleResult<List<OrderCombine>>(
            scope = viewModelScope,
            result = orderRepository.getOrderList(request).asResult(),
            false,
            onSuccess = { handleSuccess(tabIndex, it.data) },
            onError = { message, exception -> handleError(tabIndex, message, exception) }
        )
    }
    
    /**
     * hasMore is judged by page fullness. For example, 10 orders give PullToLoad and 7 give
     * NoMore. An exactly full final page therefore costs one more request, which returns an empty
     * list and sets NoMore.
     */
    private fun handleSuccess(tabIndex: Int, data: List<OrderCombine>?) {
        val list = data ?: emptyList()
        val hasMore = list.size >= pageSize
        // Page 1 replaces the whole list, covering the first load, refresh and retry.
        if (pageIndices[tabIndex] == 1) {
            _listDataMap[tabIndex].value = list
            _refreshingStates[tabIndex].value = false
            if (list.isEmpty()) {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Empty
                _loadMoreStates[tabIndex].value = LoadMoreState.NoMore
            } else {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Success
                _loadMoreStates[tabIndex].value = if (hasMore) LoadMoreState.PullToLoad else LoadMoreState.NoMore
            }
        } else {
            // Later pages show the Success footer for 400 ms before appending. onLoadMore rejects
            // the Success state, so no further page can be requested during that pause.
            viewModelScope.launch {
                _loadMoreStates[tabIndex].value = LoadMoreState.Success
                delay(400)
                _listDataMap[tabIndex].value = _listDataMap[tabIndex].value + list
                if (!hasMore) {
                    _loadMoreStates[tabIndex].value = LoadMoreState.NoMore
                } else {
                    _loadMoreStates[tabIndex].value = LoadMoreState.PullToLoad
                }
            }
        }
    }
    
    /**
     * A failure resolves the refresh indicator either way.
     */
    private fun handleError(tabIndex: Int, message: String, exception: Throwable?) {
        _refreshingStates[tabIndex].value = false
        // On page 1 the error screen is shown only if nothing is displayed yet, so a failed
        // refresh keeps the old list visible.
        if (pageIndices[tabIndex] == 1) {
            if (_listDataMap[tabIndex].value.isEmpty()) {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Error
            }
            _loadMoreStates[tabIndex].value = LoadMoreState.PullToLoad
        } else {
            // Rolls the page back so the next onLoadMore asks for the same page again. For
            // example, if page 3 fails the index returns to 2, and the next onLoadMore requests
            // page 3.
            pageIndices[tabIndex]--
            _loadMoreStates[tabIndex].value = LoadMoreState.Error
        }
    }

    /**
     * Restarts from page 1 and sets load-more to Loading, which is the condition loadListData uses
     * to show the full-screen loader.
     */
    fun retryRequest(tabIndex: Int = _selectedTabIndex.value) {
        pageIndices[tabIndex] = 1
        _loadMoreStates[tabIndex].value = LoadMoreState.Loading
        loadListData(tabIndex)
    }

    /**
     * Ignored while a retry or load-more request is running. It does not reset tabDataLoaded,
     * because the tab is already loaded.
     */
    fun onRefresh(tabIndex: Int = _selectedTabIndex.value) {
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading) return
        _refreshingStates[tabIndex].value = true
        pageIndices[tabIndex] = 1
        loadListData(tabIndex)
    }

    /**
     * Also blocked during the post-append Success pause, after NoMore and while refreshing. The
     * page number is incremented before the request, and handleError undoes the increment on
     * failure.
     */
    fun onLoadMore(tabIndex: Int = _selectedTabIndex.value) {
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading
            || _loadMoreStates[tabIndex].value == LoadMoreState.NoMore
            || _loadMoreStates[tabIndex].value == LoadMoreState.Success
            || _refreshingStates[tabIndex].value) return
        _loadMoreStates[tabIndex].value = LoadMoreState.Loading
        pageIndices[tabIndex] = pageIndices[tabIndex] + 1
        println("pageIndices  $pageIndices")
        loadListData(tabIndex)
    }

    /**
     * Returns true when the last visible index is within three of the end. For example, with
     * totalCount 20 the result is true from lastIndex 17. The refreshing and Success states are
     * not checked here; onLoadMore filters those out.
     */
    fun shouldTriggerLoadMore(lastIndex: Int, totalCount: Int, tabIndex: Int = _selectedTabIndex.value): Boolean {
        return lastIndex >= totalCount - 3 &&
                _loadMoreStates[tabIndex].value != LoadMoreState.Loading &&
                _loadMoreStates[tabIndex].value != LoadMoreState.NoMore &&
                _listDataMap[tabIndex].value.isNotEmpty()
    }

    // === Tab管理方法 ===
    
    fun updateSelectedTab(index: Int) {
        // Tab-click path. Selecting the current tab is a no-op, so the animation flag is not
        // raised without a matching animation.
        if (_selectedTabIndex.value != index) {
            _selectedTabIndex.value = index
            _isAnimatingTabChange.value = true
            loadTabDataIfNeeded(index)
        }
    }
    
    fun notifyAnimationCompleted() {
        _isAnimatingTabChange.value = false
    }
    
    /**
     * Pager-swipe path; it is suppressed while a click-driven animation is running.
     */
    fun updateTabByPage(index: Int) {
        if (!_isAnimatingTabChange.value) {
            _selectedTabIndex.value = index
            loadTabDataIfNeeded(index)
        }
    }
    
    // === 状态过滤 ===
    
    private fun getStatusFilter(tabIndex: Int): List<Int>? {
        // Maps a tab position to the status codes sent in the request. The ALL tab sends null, and
        // the last tab sends five codes.
        return when (OrderStatus.entries[tabIndex]) {
            OrderStatus.ALL -> null
            OrderStatus.PENDING_PAYMENT -> listOf(10)
            OrderStatus.PENDING_SUBMIT_RECEIVE -> listOf(11)
            OrderStatus.PENDING_DELIVERY -> listOf(20)
            OrderStatus.DELAY_DELIVERY -> listOf(21)
            OrderStatus.PENDING_RECEIPT -> listOf(30)
            OrderStatus.PENDING_VERIFY -> listOf(31)
            OrderStatus.COMPLETE -> listOf(40)
            OrderStatus.CANCELED_TIMEOUT -> listOf(50, 51, 52, 53, 54)
        }
    }

    // === 订单操作方法 ===
    
    /**
     * 处理取消订单
     */
    fun onCancelOrder(ocnum: String) {
        // The order number must be stored before the modal opens because confirmCancelOrder reads
        // it later.
        _currentCancelOcnum = ocnum
        showCancelModal()
    }
    
    /**
     * 处理删除订单  
     */
    fun onDeleteOrder(ocnum: String) {
        _currentDeleteOcnum = ocnum
        showDeleteModal()
    }
    
    /**
     * Reasons are fetched lazily when the cancel modal expands rather than when it opens.
     */
    fun onCancelModalExpanded() {
        loadCancelReasons()
    }
    /**
     * A previous success short-circuits the call; after Loading or Error, a new request is made
     * each time.
     */
    fun loadCancelReasons() {
        if (_cancelReasonsModalUiState.value is BaseNetworkUiState.Success) {
            return
        }
        ResultHandler.handleResultWithData<DictDataResponse>(
            scope = viewModelScope,
            result = commonRepository.getDictData(DictDataRequest(listOf("orderCancelReason"))).asResult(),
            false,
            onLoading = { _cancelReasonsModalUiState.value = BaseNetworkUiState.Loading },
            onSuccess = { _cancelReasonsModalUiState.value = BaseNetworkUiState.Success(it.orderCancelReason!!) },
            onError = { _, _ ->
                _cancelReasonsModalUiState.value = BaseNetworkUiState.Error()
            }
        )
    }
    
    /**
     * Cleared again by hideCancelModal.
     */
    fun selectCancelReason(reason: DictItem) {
        _selectedCancelReason.value = reason
    }
    
    /**
     * Sends status 51 for the order stored by onCancelOrder. In onComplete it resets and refreshes
     * the first five tabs, then closes the modal.
     */
    fun confirmCancelOrder() {
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = orderRepository.cancelOrder(
                OrderInfoRequest(appState.userInfo.value?.fuxiId, _currentCancelOcnum, status = 51)
            ).asResult(),
            onSuccess = { },
            onComplete = {
                refreshSpecificTabs(listOf(0, 1, 2, 3, 4))
                hideCancelModal()
            }
        )
    }

    /**
     * 确认删除订单
     */
    fun confirmDeleteOrder() {
        // Uses the order stored by onDeleteOrder. Afterwards it refreshes ALL, COMPLETE and
        // CANCELED_TIMEOUT, which are tabs 0, 7 and 8.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = orderRepository.deleteOrder(
                OrderInfoRequest(appState.userInfo.value?.fuxiId, _currentDeleteOcnum)
            ).asResult(),
            onSuccess = { },
            onComplete = {
                hideDeleteModal()
                refreshSpecificTabs(listOf(0, 7, 8))
            }
        )
    }
    
    /**
     * 确认收货
     */
    fun confirmReceiveOrder() {
        // Sends the COMPLETE status value for the order stored by showConfirmReceiveDialog. On
        // completion it clears that number and refreshes tabs 0, 5 and 6.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = orderRepository.confirmReceive(
                OrderInfoRequest(
                    appState.userInfo.value?.fuxiId,
                    _currentConfirmOcnum,
                    status = OrderStatus.COMPLETE.value
                )
            ).asResult(),
            onSuccess = { },
            onComplete = {
                hideConfirmReceiveDialog()
                refreshSpecificTabs(listOf(0, 5, 6))
            }
        )
    }
    
    // === 弹窗管理方法 ===
    
    fun showCancelModal() {
        _cancelModalVisible.value = true
    }
    
    /**
     * Also drops the chosen reason, so a reopened modal starts with nothing selected.
     */
    fun hideCancelModal() {
        _cancelModalVisible.value = false
        _selectedCancelReason.value = null
    }

    fun showDeleteModal() {
        _deleteModalVisible.value = true
    }

    fun hideDeleteModal() {
        _deleteModalVisible.value = false
    }
    
    /**
     * Stores the target order before showing the dialog that confirmReceiveOrder depends on.
     */
    fun showConfirmReceiveDialog(ocnum: String) {
        _currentConfirmOcnum = ocnum
        _showConfirmDialog.value = true
    }
    
    /**
     * Clearing the order number here happens after confirmReceiveOrder has already built its
     * request, so the request still carries the right order.
     */
    fun hideConfirmReceiveDialog() {
        _showConfirmDialog.value = false
        _currentConfirmOcnum = ""
    }
    
    // 再次购买模态框管理
    fun showRebuyModal() {
        _rebuyModalVisible.value = true
    }
    
    fun hideRebuyModal() {
        _rebuyModalVisible.value = false
    }
    
    // 评论模态框管理
    fun showCommentModal() {
        _commentModalVisible.value = true
    }
    
    fun hideCommentModal() {
        _commentModalVisible.value = false
    }
    
    // === 弹窗处理方法 ===
    
    /**
     * 处理再次购买按钮点击
     */
    fun handleRebuy(order: OrderCombine) {
        // State from a previous order is cleared first. With more than one distinct product the
        // picker modal opens; otherwise it goes straight to the single product's detail page,
        // using spuId 0 when the order has no items.
        _rebuyCurrentOrder.value = null
        _rebuyCartList.value = emptyList()
        val carts = convertOrderGoodsToCart(order)
        if (carts.size > 1) {
            _rebuyCurrentOrder.value = order
            _rebuyCartList.value = carts
            showRebuyModal()
        } else {
            toGoodsDetail(carts.firstOrNull()?.spuId ?: 0L)
        }
    }
    
    /**
     * 处理订单评论按钮点击
     */
    fun handleOrderComment(order: OrderCombine) {
        // Same branching as handleRebuy: several products open the comment picker, while one
        // product, or none with goodsId 0, navigates directly to the comment page.
        _commentCurrentOrder.value = null
        _commentCartList.value = emptyList()
        val carts = convertOrderGoodsToCart(order)
        if (carts.size > 1) {
            _commentCurrentOrder.value = order
            _commentCartList.value = carts
            showCommentModal()
        } else {
            navigate(
                OrderRoutes.Comment(
                    ocnum = order.ocnum,
                    goodsId = carts.firstOrNull()?.spuId ?: 0L
                )
            )
        }
    }
    
    /**
     * 将订单子商品转换为购物车格式
     */
    private fun convertOrderGoodsToCart(order: OrderCombine): List<Cart> {
        // Produces one Cart per distinct spuId in order of first appearance, titled from that
        // product's first item. For example, items A1, B1, A2 give two carts: A with two goods and
        // B with one.
        return order.children.groupBy { it.spuId }.map { (goodsId, goodsList) ->
            val firstGoods = goodsList.first()
            Cart().apply {
                spuId = goodsId
                title = firstGoods.title
                // The goods list holds the product's children, which the goods modal lists.
                this.goodsList = goodsList.map { CartGoods(spuId = goodsId, skuId = it.skuId, title = it.title, attrs = it.attrs, image = it.image) }
            }
        }
    }
    
    // === 导航方法 ===
    
    /**
     * 导航到订单详情页
     */
    fun toOrderDetailPage(ocnum: String) {
        // The detail page is keyed only by the order number.
        navigate(OrderRoutes.Detail(ocnum))
    }
    
    /**
     * 导航到订单支付界面
     */
    fun toPaymentPage(order: OrderCombine) {
        // Passes the order's number and amount to the payment route.
        navigate(OrderRoutes.Pay(
            ocnum = order.ocnum,
            amount = order.amount
        ))
    }
    
    /**
     * 导航到商品详情页
     */
    fun toGoodsDetail(spuId: Long) {
        // 关闭再次购买模态框
        hideRebuyModal()
        // The rebuy modal is hidden first because handleRebuy reaches this method on its
        // single-product path.
        navigate(GoodsRoutes.Detail(spuId))
    }
    
    /**
     * 导航到物流追踪页面
     */
    fun toLogisticsTrace(order: OrderCombine) {
        // Logistics data is passed as a JSON string, which is empty when the order has none.
        navigate(CommonRoutes.LogisticsTrace(
            logisticsJsonString = order.logistics?.toJsonString() ?: ""
        ))
    }
    
    /**
     * 导航到申请退款页面
     */
    fun toOrderRefund(ocnum: String) {
        // The refund route needs only the order number.
        navigate(
            OrderRoutes.Refund(ocnum = ocnum)
        )
    }
    
    /**
     * 处理商品评论（来自评论弹窗）
     */
    fun toOrderCommentForGoods(goodsId: Long) {
        // Silently does nothing if no order was stored by handleOrderComment.
        val order = _commentCurrentOrder.value ?: return
        navigate(
            OrderRoutes.Comment(
                ocnum = order.ocnum,
                goodsId = goodsId
            )
        )
        // The modal is hidden only after the navigation call has been made.
        hideCommentModal()
    }
    
    /**
     * 处理商品再次购买（来自再次购买弹窗）
     */
    fun toGoodsDetailForRebuy(spuId: Long) {
        // The picker's counterpart to toGoodsDetail, which also closes the rebuy modal.
        navigate(GoodsRoutes.Detail(spuId))
        hideRebuyModal()
    }
}
