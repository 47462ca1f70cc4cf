/*
 * Drives a gift order list screen with one tab per GiftOrderStatus entry. Each tab has its own
 * page counter, loaded flag, order list, UI state, load-more state and refresh flag, kept in
 * parallel lists indexed by tab position. Tab changes, pull-to-refresh, load-more and retry all go
 * through loadListData, which fetches one page from GiftRepository and passes the result to
 * handleSuccess or handleError to update that tab's flows. A tab is fetched only the first time it
 * is selected, and refreshSpecificTabs clears that flag so the tab reloads. The class also holds
 * visibility state for the cancel, confirm-receipt and rebuy dialogs and builds navigation to the
 * detail, goods and logistics pages.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.GiftOrderStatus
import com.telmedor.baozang.app.core.data.repository.GiftRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.model.request.OrderListRequest
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GiftRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * savedStateHandle is read only during init to get the starting tab and is not stored.
 */
@HiltViewModel
class GiftOrderListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val giftRepository: GiftRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Set by each cancelOrder call and starts at 0L; hideCancelModal does not clear it.
     */
    private var _currentCancelOrderId = 0L

    // 当前选中的tab索引
    private val _selectedTabIndex = MutableStateFlow(0)
    val selectedTabIndex = _selectedTabIndex.asStateFlow()

    // tab切换动画状态
    private val _isAnimatingTabChange = MutableStateFlow(false)
    /**
     * Stays true from updateSelectedTab until notifyAnimationCompleted. While it is true,
     * updateTabByPage ignores page callbacks, so pages passed during the animated scroll cannot
     * replace the tab the user tapped.
     */
    val isAnimatingTabChange = _isAnimatingTabChange.asStateFlow()

    // 每个tab独立的分页索引
    private val pageIndices = MutableList(GiftOrderStatus.entries.size) { 1 }

    // 每个tab是否已加载数据的标记
    private val tabDataLoaded = MutableList(GiftOrderStatus.entries.size) { false }

    // 分页大小
    private val pageSize = 10

    // 订单列表UI状态
    private val _uiStates = GiftOrderStatus.entries.map {
        // Every tab starts in Loading, so it shows the full-screen loading state until its first
        // response arrives.
        MutableStateFlow<BaseNetworkListUiState>(BaseNetworkListUiState.Loading)
    }
    /**
     * Read-only views in GiftOrderStatus.entries order; the UI indexes them with the same tab
     * index used here.
     */
    val uiStates = _uiStates.map { it.asStateFlow() }

    // 每个tab独立的数据源
    private val _listDataMap = GiftOrderStatus.entries.map {
        MutableStateFlow<List<GiftOrder>>(emptyList())
    }
    val listDataMap = _listDataMap.map { it.asStateFlow() }

    // 加载更多状态
    private val _loadMoreStates = GiftOrderStatus.entries.map {
        // This state also acts as a request lock. Loading blocks both onRefresh and onLoadMore,
        // and Success blocks onLoadMore during the 400 ms append delay in handleSuccess.
        MutableStateFlow<LoadMoreState>(LoadMoreState.PullToLoad)
    }
    val loadMoreStates = _loadMoreStates.map { it.asStateFlow() }

    // 下拉刷新状态
    private val _refreshingStates = GiftOrderStatus.entries.map {
        // True only during a pull-to-refresh; handleSuccess on page 1 and handleError both reset
        // it.
        MutableStateFlow(false)
    }
    val refreshingStates = _refreshingStates.map { it.asStateFlow() }

    // 取消订单相关状态
    private val _cancelModalVisible = MutableStateFlow(false)
    val cancelModalVisible = _cancelModalVisible.asStateFlow()

    // 取消原因列表状态
    private val _cancelReasonsModalUiState =
        MutableStateFlow<BaseNetworkUiState<List<DictItem>>>(BaseNetworkUiState.Loading)
    val cancelReasonsModalUiState = _cancelReasonsModalUiState.asStateFlow()

    /**
     * Cleared by hideCancelModal, so each time the cancel dialog opens it starts with no reason
     * selected.
     */
    private val _selectedCancelReason = MutableStateFlow<DictItem?>(null)
    val selectedCancelReason = _selectedCancelReason.asStateFlow()

    // 确认收货弹窗状态
    private val _showConfirmDialog = MutableStateFlow(false)
    val showConfirmDialog = _showConfirmDialog.asStateFlow()
    /**
     * Holds the order number for the confirm-receipt dialog; an empty string means no dialog
     * target.
     */
    private var _currentConfirmOcnum = ""

    // 再次购买模态框状态
    private val _rebuyModalVisible = MutableStateFlow(false)
    val rebuyModalVisible = _rebuyModalVisible.asStateFlow()

    // 评价订单商品模态框状态
    private val _commentModalVisible = MutableStateFlow(false)
    val commentModalVisible = _commentModalVisible.asStateFlow()

    // 再次购买相关状态
    private val _rebuyCartList = MutableStateFlow<List<Cart>>(emptyList())
    val rebuyCartList = _rebuyCartList.asStateFlow()

    private val _rebuyCurrentOrder = MutableStateFlow<OrderCombine?>(null)
    val rebuyCurrentOrder = _rebuyCurrentOrder.asStateFlow()

    /**
     * A missing, non-numeric or out-of-range tab argument keeps index 0. For example, "1" selects
     * tab 1, while "5" or "x" leave tab 0.
     */
    init {
        // 从导航参数获取初始tab索引
        val initialTab = savedStateHandle.toRoute<GiftRoutes.List>().tab
        initialTab?.toIntOrNull()?.let { tabIndex ->
            if (tabIndex in 0 until GiftOrderStatus.entries.size) {
                _selectedTabIndex.value = tabIndex
            }
        }

        // 初始化时加载当前tab的数据（如果需要）
        loadTabDataIfNeeded(_selectedTabIndex.value)
    }

    /**
     * 观察来自子页面的刷新信号
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        // A null entry or a null savedStateHandle does nothing. The collector runs in
        // viewModelScope, so it lasts as long as this ViewModel.
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            viewModelScope.launch {
                // Defaults to false. When a child page writes true, tabs 0 and 1 are reset and the
                // visible one reloads.
                savedStateHandle.getStateFlow(RefreshResultKey.key, false).collect { shouldRefresh ->
                    if (shouldRefresh) {
                        // 刷新指定页面数据
                        refreshSpecificTabs(listOf(0, 1))
                        // Writing false back marks the signal as handled. Because a StateFlow
                        // emits only on change, a later true from a child page arrives as a new
                        // signal.
                        savedStateHandle.set(RefreshResultKey.key, false)
                    }
                }
            }
        }
    }

    /**
     * 重置指定tab的加载状态
     */
    private fun resetTabLoadState(tabIndex: Int) {
        // Indexes out of range are silently ignored.
        if (tabIndex >= 0 && tabIndex < tabDataLoaded.size) {
            tabDataLoaded[tabIndex] = false
            pageIndices[tabIndex] = 1
        }
    }

    /**
     * 刷新指定的页面
     */
    fun refreshSpecificTabs(tabIndices: List<Int>) {
        // Only the selected tab reloads at once. The other reset tabs reload on their next
        // selection through loadTabDataIfNeeded. Each tab's old list stays visible until its
        // page-1 response replaces it.
        tabIndices.forEach { tabIndex ->
            if (tabIndex >= 0 && tabIndex < tabDataLoaded.size) {
                resetTabLoadState(tabIndex)
            }
        }

        if (_selectedTabIndex.value in tabIndices) {
            loadTabDataIfNeeded(_selectedTabIndex.value)
        }
    }

    /**
     * 如果需要，加载指定tab的数据
     */
    private fun loadTabDataIfNeeded(tabIndex: Int) {
        // The flag is set before the request finishes, so fast tab switching never sends duplicate
        // first loads. A failed first load still counts as loaded, and recovery depends on
        // retryRequest or onRefresh. There is no bounds check here, so callers must pass a valid
        // index.
        if (!tabDataLoaded[tabIndex]) {
            tabDataLoaded[tabIndex] = true
            loadListData(tabIndex)
        }
    }

    /**
     * 加载指定tab的列表数据
     */
    private fun loadListData(tabIndex: Int) {
        // 如果是第一页，显示全屏加载态
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading && pageIndices[tabIndex] == 1) {
            // Only retryRequest sets Loading before a page-1 request, so only a retry brings back
            // the full-screen loading state. A pull-to-refresh keeps the current content and shows
            // the refresh indicator instead.
            _uiStates[tabIndex].value = BaseNetworkListUiState.Loading
        }

        // The page number is read when this call is made, so callers must update pageIndices
        // first. An empty fuxiId is sent when no user info is present.
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = giftRepository.getOrderList(
                OrderListRequest(
                    fuxiId = appState.userInfo.value?.fuxiId ?: "",
                    pageNum = pageIndices[tabIndex],
                    pageSize = pageSize,
                    statuses = getStatusFilter(tabIndex)
                )
            ).asResult(),
            showLoading = false,
            onSuccess = { response ->
                handleSuccess(tabIndex, response.data)
            },
            onError = { msg, e ->
                handleError(tabIndex, msg, e)
            }
        )
    }

    /**
     * 处理成功响应
     */
    private fun handleSuccess(
        tabIndex: Int,
        data: List<GiftOrder>?
    ) {
        val dataArr = data ?: emptyList()
        // A full page means more may follow. With pageSize 10, 10 items gives PullToLoad and 7
        // items gives NoMore. If the total is an exact multiple of 10, one extra request returns
        // empty and ends in NoMore.
        val hasMore = dataArr.size >= pageSize

        // Page 1 replaces the whole list instead of appending to it.
        if (pageIndices[tabIndex] == 1) {
            // 首次加载/刷新场景
            _listDataMap[tabIndex].value = dataArr
            _refreshingStates[tabIndex].value = false
            if (dataArr.isEmpty()) {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Empty
                _loadMoreStates[tabIndex].value = LoadMoreState.NoMore
            } else {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Success
                _loadMoreStates[tabIndex].value =
                    if (hasMore) LoadMoreState.PullToLoad else LoadMoreState.NoMore
            }
        } else {
            // Success is shown for 400 ms before the new page is appended. onLoadMore rejects
            // Success, so no further page is requested during this delay.
            viewModelScope.launch {
                _loadMoreStates[tabIndex].value = LoadMoreState.Success
                delay(400)

                _listDataMap[tabIndex].value = _listDataMap[tabIndex].value + dataArr
                _loadMoreStates[tabIndex].value =
                    if (hasMore) LoadMoreState.PullToLoad else LoadMoreState.NoMore
            }
        }
    }

    /**
     * 处理错误响应
     */
    private fun handleError(
        tabIndex: Int,
        message: String,
        exception: Throwable?
    ) {
        // The refresh indicator is cleared whether the failed request was a refresh or a
        // load-more.
        _refreshingStates[tabIndex].value = false
        if (pageIndices[tabIndex] == 1) {
            // After a failed refresh the existing list is kept, and Error is shown only when there
            // is nothing to display.
            if (_listDataMap[tabIndex].value.isEmpty()) {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Error
            }
            _loadMoreStates[tabIndex].value = LoadMoreState.PullToLoad
        } else {
            // Undoes the increment from onLoadMore so the next attempt asks for the same page. For
            // example, if page 3 fails the index returns to 2, and the next onLoadMore requests 3
            // again.
            pageIndices[tabIndex]--
            _loadMoreStates[tabIndex].value = LoadMoreState.Error
        }
    }

    /**
     * 全屏重试场景-重新刷新当前页面数据
     */
    fun retryRequest(tabIndex: Int = _selectedTabIndex.value) {
        // 重置分页参数
        pageIndices[tabIndex] = 1
        // Setting Loading makes loadListData show the full-screen loading state and blocks
        // onRefresh and onLoadMore until a response arrives.
        _loadMoreStates[tabIndex].value = LoadMoreState.Loading
        loadListData(tabIndex)
    }

    /**
     * 下拉刷新场景-重新加载当前页面数据
     */
    fun onRefresh(tabIndex: Int = _selectedTabIndex.value) {
        // Skips the refresh while a retry or load-more request is in flight.
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading) return

        // 设置刷新状态
        _refreshingStates[tabIndex].value = true
        // 重置分页参数
        pageIndices[tabIndex] = 1
        loadListData(tabIndex)
    }

    /**
     * 加载更多场景-加载下一页数据
     */
    fun onLoadMore(tabIndex: Int = _selectedTabIndex.value) {
        // Also refuses while a refresh is running, so page 1 and a later page are never requested
        // at the same time.
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading ||
            _loadMoreStates[tabIndex].value == LoadMoreState.NoMore ||
            _loadMoreStates[tabIndex].value == LoadMoreState.Success ||
            _refreshingStates[tabIndex].value
        ) return

        // 显示加载中状态
        _loadMoreStates[tabIndex].value = LoadMoreState.Loading
        // The page index is increased before the request; handleError rolls it back on failure.
        pageIndices[tabIndex]++
        loadListData(tabIndex)
    }

    /**
     * 判断是否需要加载更多
     */
    fun shouldTriggerLoadMore(
        lastIndex: Int,
        totalCount: Int,
        tabIndex: Int = _selectedTabIndex.value
    ): Boolean {
        // Fires when the last visible item is within the final three. For example, with totalCount
        // 10 it fires once lastIndex is 7 or more. It does not check Success or the refresh flag;
        // onLoadMore guards those cases.
        return lastIndex >= totalCount - 3 &&
                _loadMoreStates[tabIndex].value != LoadMoreState.Loading &&
                _loadMoreStates[tabIndex].value != LoadMoreState.NoMore &&
                _listDataMap[tabIndex].value.isNotEmpty()
    }

    // 更新选中的tab - 同时设置动画状态
    fun updateSelectedTab(index: Int) {
        // Reselecting the current tab returns without setting the animation flag or loading
        // anything.
        if (_selectedTabIndex.value == index) return

        _selectedTabIndex.value = index
        _isAnimatingTabChange.value = true

        // 加载切换到的tab的数据
        loadTabDataIfNeeded(index)
    }

    // 通知动画完成
    fun notifyAnimationCompleted() {
        _isAnimatingTabChange.value = false
    }

    // 通过页面变化更新tab（不触发动画）
    fun updateTabByPage(index: Int) {
        // While a tapped tab change is animating, page changes from the pager are ignored.
        if (!_isAnimatingTabChange.value) {
            _selectedTabIndex.value = index
            // 加载切换到的tab的数据
            loadTabDataIfNeeded(index)
        }
    }

    // 根据tab索引获取对应的订单状态
    private fun getStatusFilter(tabIndex: Int): List<Int> {
        // The when covers every GiftOrderStatus entry. The status codes are passed to
        // OrderListRequest unchanged.
        return when (GiftOrderStatus.entries[tabIndex]) {
            GiftOrderStatus.SENDER -> listOf(40, 30)
            GiftOrderStatus.RECEIVER -> listOf(11)
        }
    }

    // 跳转到订单详情页
    fun toOrderDetailPage(onum: String) {
        navigate(GiftRoutes.Detail(onum))
    }

    // 去商品详情页
    fun toGoodsDetail(spuId: Long) {
        // The rebuy modal is hidden before leaving the screen.
        hideRebuyModal()
        navigate(GoodsRoutes.Detail(spuId))
    }

    // 跳转物流轨迹页
    fun toLogisticsTrace(order: GiftOrder) {
        // Null address and shipping fields become empty strings before the Logistics object is
        // serialized to JSON for the route argument.
        navigate(
            CommonRoutes.LogisticsTrace(
                Logistics(
                    onum = order.onum,
                    name = order.name ?: "",
                    phone = order.phone ?: "",
                    province = order.province ?: "",
                    city = order.city ?: "",
                    district = order.district ?: "",
                    detailAddress = order.detailAddress ?: "",
                    waybillId = order.waybillId ?: "",
                    deliveryTime = order.deliveryTime ?: ""
                ).toJsonString()
            )
        )
    }

    fun cancelOrder(orderId: Long) {
        // The order id is stored before the modal opens so the cancel flow has its target.
        _currentCancelOrderId = orderId
        showCancelModal()
    }

    fun showCancelModal() {
        _cancelModalVisible.value = true
    }

    fun hideCancelModal() {
        _cancelModalVisible.value = false
        _selectedCancelReason.value = null
    }

    fun selectCancelReason(reason: DictItem) {
        _selectedCancelReason.value = reason
    }

    fun confirmCancelOrder() {
    }

    // 确认收货相关方法
    fun showConfirmReceiveDialog(ocnum: String) {
        // The order number is stored first so it is set before the dialog becomes visible.
        _currentConfirmOcnum = ocnum
        _showConfirmDialog.value = true
    }

    fun hideConfirmReceiveDialog() {
        _showConfirmDialog.value = false
        _currentConfirmOcnum = ""
    }

    fun confirmReceiveOrder() {
    }

    fun showRebuyModal() {
        _rebuyModalVisible.value = true
    }

    fun hideRebuyModal() {
        _rebuyModalVisible.value = false
    }

    // 去商品详情页（用于再次购买）
    fun toGoodsDetailForRebuy(spuId: Long) {
        navigate(GoodsRoutes.Detail(spuId))
        hideRebuyModal()
    }
}
