/*
 * Runs a tabbed, paged order list. Each tab has its own flows for list data, screen state,
 * load-more state and a refreshing flag, all indexed by tab position, plus flags for the cancel,
 * confirm-receive, rebuy and comment modals. Each page request goes through getOrderList and
 * ResultHandler, whose callbacks update that tab's flows based on its cached page number. A tab
 * loads lazily the first time it is selected. refreshSpecificTabs clears the loaded mark so a
 * reset tab reloads when it is next selected. The injected constructor restores the tab from the
 * route and loads it, while the protected constructor loads nothing on its own.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.TreasureOrderStatus
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.core.model.request.TreasureInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 宝藏商城订单列表页 ViewModel
 *
 * 职责：
 * 1. 各标签列表加载与状态管理
 * 2. 主Tab和分页同步管理
 * 3. 取消订单功能
 * 4. 确认收货功能
 * 5. 重新购买功能
 *
 * A subclass passes its tab count and overrides getOrderList to reuse the tab lists with its
 * own order source.
 */
@HiltViewModel
open class TreasureOrderListViewModel protected constructor(
    navigator: AppNavigator,
    appState: AppState,
    tabCount: Int
) : BaseViewModel(navigator, appState) {

    /**
     * Assigned only by the injected constructor, so under the protected constructor any path that
     * reaches it, such as the default getOrderList or confirmReceiveOrder, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var treasureRepository: TreasureRepository

    /**
     * Holds the order id passed to cancelOrder while the cancel modal is open.
     */
    private var _currentCancelOrderId: Long = 0

    /**
     * Starts at 0 and may be replaced by the route's tab argument in the injected constructor.
     */
    private val _selectedTabIndex = MutableStateFlow(0)
    val selectedTabIndex = _selectedTabIndex.asStateFlow()

    /**
     * Set to true by updateSelectedTab and back to false by notifyAnimationCompleted; while it is
     * true, updateTabByPage is ignored, so pager callbacks during a tab animation cannot change
     * the selection.
     */
    private val _isAnimatingTabChange = MutableStateFlow(false)
    val isAnimatingTabChange = _isAnimatingTabChange.asStateFlow()

    // 缓存每个标签的页码
    private val pageIndices = MutableList(tabCount) { 1 }

    // 跟踪每个标签是否已加载过数据
    private val tabDataLoaded = MutableList(tabCount) { false }

    /**
     * A page of pageSize or more items means more may follow, so load-more stays available.
     */
    protected val pageSize = 10

    /**
     * The per-tab lists have a fixed size of tabCount, so a tab index outside 0 until tabCount
     * throws wherever these lists are indexed.
     */
    private val _uiStates = List(tabCount) { MutableStateFlow<BaseNetworkListUiState>(BaseNetworkListUiState.Loading) }
    val uiStates = _uiStates.map { it.asStateFlow() }

    private val _listDataMap = List(tabCount) { MutableStateFlow<List<TreasureOrder>>(emptyList()) }
    val listDataMap = _listDataMap.map { it.asStateFlow() }

    private val _loadMoreStates = List(tabCount) { MutableStateFlow<LoadMoreState>(LoadMoreState.PullToLoad) }
    val loadMoreStates = _loadMoreStates.map { it.asStateFlow() }

    private val _refreshingStates = List(tabCount) { MutableStateFlow(false) }
    val refreshingStates = _refreshingStates.map { it.asStateFlow() }

    // Cancel modal related
    private val _cancelModalVisible = MutableStateFlow(false)
    val cancelModalVisible = _cancelModalVisible.asStateFlow()

    private val _cancelReasonsModalUiState = MutableStateFlow<BaseNetworkUiState<List<DictItem>>>(BaseNetworkUiState.Loading)
    val cancelReasonsModalUiState = _cancelReasonsModalUiState.asStateFlow()

    private val _selectedCancelReason = MutableStateFlow<DictItem?>(null)
    val selectedCancelReason = _selectedCancelReason.asStateFlow()

    // Confirm dialog related
    private val _showConfirmDialog = MutableStateFlow(false)
    val showConfirmDialog = _showConfirmDialog.asStateFlow()
    /**
     * Order number for the confirm-receive request; it is empty whenever the dialog is hidden.
     */
    private var _currentConfirmOcnum: String = ""

    // Rebuy modal related
    private val _rebuyModalVisible = MutableStateFlow(false)
    val rebuyModalVisible = _rebuyModalVisible.asStateFlow()

    // Comment modal related
    private val _commentModalVisible = MutableStateFlow(false)
    val commentModalVisible = _commentModalVisible.asStateFlow()

    // Rebuy list related
    private val _rebuyCartList = MutableStateFlow<List<Cart>>(emptyList())
    val rebuyCartList = _rebuyCartList.asStateFlow()

    private val _rebuyCurrentOrder = MutableStateFlow<OrderCombine?>(null)
    val rebuyCurrentOrder = _rebuyCurrentOrder.asStateFlow()

    /**
     * Uses the number of TreasureOrderStatus entries as the tab count, so tab i corresponds to
     * entries[i] (see getStatusFilter).
     */
    @Inject constructor(
        navigator: AppNavigator,
        appState: AppState,
        treasureRepository: TreasureRepository,
        savedStateHandle: SavedStateHandle
    ) : this(navigator, appState, TreasureOrderStatus.entries.size) {
        this.treasureRepository = treasureRepository
        // 从路由参数中恢复选中的标签索引
        val restoredTabIndex = savedStateHandle.toRoute<TreasureRoutes.OrderList>().tab?.toIntOrNull()
        // With two entries, "1" selects tab 1, while "5" is out of range and is ignored.
        if (restoredTabIndex != null && restoredTabIndex in TreasureOrderStatus.entries.indices) {
            _selectedTabIndex.value = restoredTabIndex
        }

        // Only the restored or default tab is requested here; the other tabs wait until they are
        // selected.
        loadTabDataIfNeeded(_selectedTabIndex.value)
    }

    /**
     * Collects the refresh flag from the given back-stack entry's saved state, so a screen that
     * sets it before returning triggers a reload. A null entry does nothing, and each call starts
     * another collector.
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        if (backStackEntry == null) return
        val handle = backStackEntry.savedStateHandle

        viewModelScope.launch {
            handle.getStateFlow(RefreshResultKey.key, false).collect { shouldRefresh ->
                if (shouldRefresh) {
                    // Tabs 0 and 1 are fixed here; only the one currently selected reloads
                    // immediately.
                    refreshSpecificTabs(listOf(0, 1))
                    // 消费状态，防止下次返回时再次触发
                    handle[RefreshResultKey.key] = false
                }
            }
        }
    }

    /**
     * 重置指定标签的加载状态
     */
    private fun resetTabLoadState(tabIndex: Int) {
        // Indices out of range are ignored here instead of throwing.
        if (tabIndex in 0 until tabDataLoaded.size) {
            tabDataLoaded[tabIndex] = false
            pageIndices[tabIndex] = 1
        }
    }

    /**
     * 刷新指定的多个标签
     */
    internal open fun refreshSpecificTabs(tabIndices: List<Int>) {
        // 重置多个标签
        tabIndices.forEach { resetTabLoadState(it) }
        // 如果其中包含当前选中的标签，立即加载
        val selectedIndex = _selectedTabIndex.value
        // Reset tabs that are not selected stay unloaded until updateSelectedTab or
        // updateTabByPage calls loadTabDataIfNeeded for them.
        if (tabIndices.contains(selectedIndex)) {
            loadTabDataIfNeeded(selectedIndex)
        }
    }

    /**
     * The tab is marked loaded before the request completes, so a failed first load is not retried
     * when the tab is reselected; only retryRequest or onRefresh requests it again.
     */
    protected fun loadTabDataIfNeeded(tabIndex: Int) {
        if (!tabDataLoaded[tabIndex]) {
            tabDataLoaded[tabIndex] = true
            loadListData(tabIndex)
        }
    }

    private fun loadListData(tabIndex: Int) {
        val currentState = _loadMoreStates[tabIndex].value
        // Only retryRequest sets Loading while on page 1, so only a retry switches to the
        // full-screen loading state. A pull-to-refresh keeps the current list visible.
        if (currentState == LoadMoreState.Loading && pageIndices[tabIndex] == 1) {
            _uiStates[tabIndex].value = BaseNetworkListUiState.Loading
        }

        // The tab index is captured in both callbacks, so a response updates its own tab even if
        // the selection has changed meanwhile.
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = getOrderList(tabIndex, pageIndices[tabIndex]).asResult(),
            false,
            onSuccess = { handleSuccess(tabIndex, it.data) },
            onError = { msg, e -> handleError(tabIndex, msg, e) }
        )
    }

    /**
     * 请求指定标签的一页订单
     */
    protected open fun getOrderList(tabIndex: Int, pageNum: Int): Flow<NetworkResponse<List<TreasureOrder>>> =
        treasureRepository.getOrderList(
            OrderListRequest(
                fuxiId = appState.userInfo.value?.fuxiId ?: "",
                pageNum = pageNum,
                pageSize = pageSize,
                statuses = getStatusFilter(tabIndex)
            )
        )

    private fun handleSuccess(tabIndex: Int, data: List<TreasureOrder>?) {
        val listData = data ?: emptyList()
        // For example, 10 items set PullToLoad, while 7 items set NoMore.
        val pageFull = listData.size >= pageSize

        // Page 1 replaces the list and ends any refresh; an empty first page shows the Empty
        // state.
        if (pageIndices[tabIndex] == 1) {
            _listDataMap[tabIndex].value = listData
            _refreshingStates[tabIndex].value = false
            if (listData.isEmpty()) {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Empty
                _loadMoreStates[tabIndex].value = LoadMoreState.NoMore
            } else {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Success
                _loadMoreStates[tabIndex].value = if (pageFull) LoadMoreState.PullToLoad else LoadMoreState.NoMore
            }
        } else {
            // A later page first shows Success for 400 ms and then appends. onLoadMore rejects
            // Success, so no further page is requested during the delay.
            viewModelScope.launch {
                _loadMoreStates[tabIndex].value = LoadMoreState.Success
                delay(400)
                _listDataMap[tabIndex].value += listData
                _loadMoreStates[tabIndex].value = if (pageFull) LoadMoreState.PullToLoad else LoadMoreState.NoMore
            }
        }
    }

    /**
     * Page 1 shows Error only when nothing is displayed, so a failed refresh keeps the old list.
     */
    private fun handleError(tabIndex: Int, message: String, exception: Throwable?) {
        _refreshingStates[tabIndex].value = false
        if (pageIndices[tabIndex] == 1) {
            if (_listDataMap[tabIndex].value.isEmpty()) {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Error
            }
            _loadMoreStates[tabIndex].value = LoadMoreState.PullToLoad
        } else {
            // Rolls the page back so the next load-more asks for the same page again. For example,
            // if page 3 fails, the index drops to 2 and the next onLoadMore requests 3.
            pageIndices[tabIndex]--
            _loadMoreStates[tabIndex].value = LoadMoreState.Error
        }
    }

    /**
     * Resets to page 1 and sets Loading, which makes loadListData show the full-screen loading
     * state; it does not check whether a request is already running.
     */
    fun retryRequest(tabIndex: Int = _selectedTabIndex.value) {
        pageIndices[tabIndex] = 1
        _loadMoreStates[tabIndex].value = LoadMoreState.Loading
        loadListData(tabIndex)
    }

    /**
     * Skipped while a page request is running, so the page index is not reset under a pending
     * response.
     */
    fun onRefresh(tabIndex: Int = _selectedTabIndex.value) {
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading) return
        _refreshingStates[tabIndex].value = true
        pageIndices[tabIndex] = 1
        loadListData(tabIndex)
    }

    /**
     * Also blocked while refreshing and during the Success pause, so at most one page request runs
     * per tab.
     */
    fun onLoadMore(tabIndex: Int = _selectedTabIndex.value) {
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading ||
            _loadMoreStates[tabIndex].value == LoadMoreState.NoMore ||
            _loadMoreStates[tabIndex].value == LoadMoreState.Success ||
            _refreshingStates[tabIndex].value
        ) return
        _loadMoreStates[tabIndex].value = LoadMoreState.Loading
        // The page number increases before the request; handleError undoes this on failure.
        pageIndices[tabIndex] += 1
        loadListData(tabIndex)
    }

    /**
     * 检查指定标签是否需要触发加载更多
     */
    fun shouldTriggerLoadMore(lastIndex: Int, totalCount: Int, tabIndex: Int = _selectedTabIndex.value): Boolean {
        // For example, with totalCount 10, lastIndex 7 triggers because 7 >= 10 - 3. Success is
        // not excluded here, but onLoadMore rejects it.
        return lastIndex >= totalCount - 3 &&
                _loadMoreStates[tabIndex].value != LoadMoreState.Loading &&
                _loadMoreStates[tabIndex].value != LoadMoreState.NoMore &&
                _listDataMap[tabIndex].value.isNotEmpty()
    }

    /**
     * Handles a direct tab selection, which starts an animation that must be ended through
     * notifyAnimationCompleted.
     */
    fun updateSelectedTab(index: Int) {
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
     * Handles a page change from the pager, ignored while a tab animation is running.
     */
    fun updateTabByPage(index: Int) {
        if (_isAnimatingTabChange.value) return
        _selectedTabIndex.value = index
        loadTabDataIfNeeded(index)
    }

    private fun getStatusFilter(tabIndex: Int): List<Int> {
        // The when covers every TreasureOrderStatus entry with no else branch, so a new entry
        // needs a branch here and also adds a tab through the injected constructor.
        return when (TreasureOrderStatus.entries[tabIndex]) {
            TreasureOrderStatus.RECEIVE -> listOf(40, 30)
            TreasureOrderStatus.UNRECEIVE -> listOf(11)
        }
    }

    /**
     * Open so that a subclass can send users to its own detail route.
     */
    open fun toOrderDetailPage(onum: String) {
        navigate(TreasureRoutes.OrderDetail(onum = onum))
    }

    /**
     * Hides the rebuy modal before navigating to the product detail.
     */
    fun toGoodsDetail(spuId: Long) {
        // 先隐藏重新购买弹窗
        hideRebuyModal()
        // 跳转到商品详情页
        navigate(GoodsRoutes.Detail(spuId = spuId))
    }

    /**
     * Copies the order's delivery fields, with nulls replaced by empty strings, and passes them to
     * the trace route as a JSON string.
     */
    fun toLogisticsTrace(order: TreasureOrder) {
        val logistics = Logistics(
            onum = order.onum,
            name = order.name.orEmpty(),
            phone = order.phone.orEmpty(),
            province = order.province.orEmpty(),
            city = order.city.orEmpty(),
            district = order.district.orEmpty(),
            detailAddress = order.detailAddress.orEmpty(),
            waybillId = order.waybillId.orEmpty(),
            deliveryTime = order.deliveryTime.orEmpty()
        )
        navigate(
            CommonRoutes.LogisticsTrace(
                logisticsJsonString = logistics.toJsonString()
            )
        )
    }

    /**
     * Stores the order id first, so it is available while the reason modal is shown.
     */
    fun cancelOrder(orderId: Long) {
        _currentCancelOrderId = orderId
        showCancelModal()
    }

    fun showCancelModal() { _cancelModalVisible.value = true }

    fun hideCancelModal() {
        _cancelModalVisible.value = false
        // The next time the modal opens, no reason is selected.
        _selectedCancelReason.value = null // 清空选中的取消原因
    }

    fun selectCancelReason(reason: DictItem) {
        _selectedCancelReason.value = reason
    }

    fun showConfirmReceiveDialog(ocnum: String) {
        // Stores the order number that confirmReceiveOrder will send.
        _currentConfirmOcnum = ocnum
        _showConfirmDialog.value = true
    }

    fun hideConfirmReceiveDialog() {
        _showConfirmDialog.value = false
        // Clearing here means confirmReceiveOrder must run while the dialog is still shown.
        _currentConfirmOcnum = ""
    }

    fun showRebuyModal() {
        _rebuyModalVisible.value = true
    }

    fun hideRebuyModal() {
        _rebuyModalVisible.value = false
    }

    /**
     * Navigates first and then hides the modal, the reverse of the order in toGoodsDetail.
     */
    fun toGoodsDetailForRebuy(spuId: Long) {
        // 跳转到商品详情页
        navigate(GoodsRoutes.Detail(spuId = spuId))
        // 隐藏弹窗
        hideRebuyModal()
    }

    fun confirmCancelOrder() {}

    /**
     * Sends status 40 for the stored order number, and the user's fuxiId as is, even when null. On
     * success it closes the dialog and resets the RECEIVE tab, which reloads at once only if that
     * tab is selected.
     */
    open fun confirmReceiveOrder() {
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = treasureRepository.confirmReceive(TreasureInfoRequest(fuxiId = appState.userInfo.value?.fuxiId, onum = _currentConfirmOcnum, status = 40)).asResult(),
            onSuccess = {
                hideConfirmReceiveDialog()
                refreshSpecificTabs(listOf(TreasureOrderStatus.RECEIVE.ordinal))
            }
        )
    }
}
