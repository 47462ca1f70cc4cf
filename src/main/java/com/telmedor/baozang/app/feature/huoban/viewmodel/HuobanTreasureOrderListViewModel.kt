package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.HuobanTreasureOrderStatus
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.model.request.TreasureOrderListRequest
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HuobanTreasureOrderListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseViewModel(navigator, appState) {

    private var huoban = Huoban()

    private val tabs = HuobanTreasureOrderStatus.entries

    private val _selectedTabIndex = MutableStateFlow(0)
    val selectedTabIndex = _selectedTabIndex.asStateFlow()

    private val _isAnimatingTabChange = MutableStateFlow(false)
    val isAnimatingTabChange = _isAnimatingTabChange.asStateFlow()

    private val pageIndices = MutableList(tabs.size) { 1 }
    private val tabDataLoaded = MutableList(tabs.size) { false }
    private val pageSize = 10

    private val _uiStates = tabs.map { MutableStateFlow<BaseNetworkListUiState>(BaseNetworkListUiState.Loading) }
    val uiStates = _uiStates.map { it.asStateFlow() }

    private val _listDataMap = tabs.map { MutableStateFlow<List<TreasureOrder>>(emptyList()) }
    val listDataMap = _listDataMap.map { it.asStateFlow() }

    private val _loadMoreStates = tabs.map { MutableStateFlow<LoadMoreState>(LoadMoreState.PullToLoad) }
    val loadMoreStates = _loadMoreStates.map { it.asStateFlow() }

    private val _refreshingStates = tabs.map { MutableStateFlow(false) }
    val refreshingStates = _refreshingStates.map { it.asStateFlow() }

    // 列表页不取消、不再买、不评价：这些状态只为页面订阅而在
    val cancelModalVisible = MutableStateFlow(false).asStateFlow()
    val cancelReasonsModalUiState = MutableStateFlow<BaseNetworkUiState<List<DictItem>>>(BaseNetworkUiState.Loading).asStateFlow()
    val selectedCancelReason = MutableStateFlow<DictItem?>(null).asStateFlow()
    val rebuyModalVisible = MutableStateFlow(false).asStateFlow()
    val commentModalVisible = MutableStateFlow(false).asStateFlow()
    val rebuyCartList = MutableStateFlow<List<Cart>>(emptyList()).asStateFlow()
    val rebuyCurrentOrder = MutableStateFlow<OrderCombine?>(null).asStateFlow()

    private val _showConfirmDialog = MutableStateFlow(false)
    val showConfirmDialog = _showConfirmDialog.asStateFlow()
    private var currentConfirmOnum: String = ""

    init {
        viewModelScope.launch {
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
            loadTabDataIfNeeded(_selectedTabIndex.value)
        }
    }

    // 需要刷新的标签索引
    private val _refreshTabs = MutableSharedFlow<List<Int>>(extraBufferCapacity = 1)
    val refreshTabs: SharedFlow<List<Int>> = _refreshTabs.asSharedFlow()

    /**
     * 通知指定标签刷新
     */
    fun refreshSpecificTabs(tabs: List<Int>) {
        // tryEmit never suspends. With no collector the list is lost, and when one list is already
        // buffered for a slow collector, this one is dropped.
        _refreshTabs.tryEmit(tabs)
        tabs.forEach {
            tabDataLoaded[it] = false
            pageIndices[it] = 1
        }
        if (tabs.contains(_selectedTabIndex.value)) loadTabDataIfNeeded(_selectedTabIndex.value)
    }

    /**
     * 观察刷新状态（从订单详情页返回时）
     * 收到刷新信号后，刷新第0和第1个标签
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            viewModelScope.launch {
                savedStateHandle.getStateFlow(RefreshResultKey.key, false)
                    .collect { needRefresh ->
                        if (needRefresh) {
                            // Only tabs 0 and 1 reload; any other tab index keeps its data.
                            refreshSpecificTabs(listOf(0, 1))
                            savedStateHandle[RefreshResultKey.key] = false
                        }
                    }
            }
        }
    }

    private fun loadTabDataIfNeeded(tabIndex: Int) {
        if (!tabDataLoaded[tabIndex]) {
            tabDataLoaded[tabIndex] = true
            loadListData(tabIndex)
        }
    }

    private fun loadListData(tabIndex: Int) {
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading && pageIndices[tabIndex] == 1) {
            _uiStates[tabIndex].value = BaseNetworkListUiState.Loading
        }
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.getTreasureOrderList(
                TreasureOrderListRequest(
                    ownerId = huoban.fuxiId,
                    pageNum = pageIndices[tabIndex],
                    pageSize = pageSize,
                    statuses = listOf(tabs[tabIndex].value)
                )
            ).asResult(),
            false,
            onSuccess = { handleSuccess(tabIndex, it.data) },
            onError = { _, _ -> handleError(tabIndex) }
        )
    }

    private fun handleSuccess(tabIndex: Int, data: List<TreasureOrder>?) {
        val listData = data ?: emptyList()
        val pageFull = listData.size >= pageSize
        if (pageIndices[tabIndex] == 1) {
            _listDataMap[tabIndex].value = listData
            _refreshingStates[tabIndex].value = false
            if (listData.isEmpty()) {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Empty
            } else {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Success
                _loadMoreStates[tabIndex].value = if (pageFull) LoadMoreState.PullToLoad else LoadMoreState.NoMore
            }
        } else {
            viewModelScope.launch {
                _loadMoreStates[tabIndex].value = LoadMoreState.Success
                delay(400)
                _listDataMap[tabIndex].value += listData
                _loadMoreStates[tabIndex].value = if (pageFull) LoadMoreState.PullToLoad else LoadMoreState.NoMore
            }
        }
    }

    private fun handleError(tabIndex: Int) {
        _refreshingStates[tabIndex].value = false
        if (pageIndices[tabIndex] == 1) {
            if (_listDataMap[tabIndex].value.isEmpty()) {
                _uiStates[tabIndex].value = BaseNetworkListUiState.Error
            }
            _loadMoreStates[tabIndex].value = LoadMoreState.PullToLoad
        } else {
            pageIndices[tabIndex]--
            _loadMoreStates[tabIndex].value = LoadMoreState.Error
        }
    }

    fun retryRequest(tabIndex: Int = _selectedTabIndex.value) {
        pageIndices[tabIndex] = 1
        _loadMoreStates[tabIndex].value = LoadMoreState.Loading
        loadListData(tabIndex)
    }

    fun onRefresh(tabIndex: Int = _selectedTabIndex.value) {
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading) return
        _refreshingStates[tabIndex].value = true
        pageIndices[tabIndex] = 1
        loadListData(tabIndex)
    }

    fun onLoadMore(tabIndex: Int = _selectedTabIndex.value) {
        if (_loadMoreStates[tabIndex].value == LoadMoreState.Loading ||
            _loadMoreStates[tabIndex].value == LoadMoreState.NoMore ||
            _loadMoreStates[tabIndex].value == LoadMoreState.Success
        ) return
        _loadMoreStates[tabIndex].value = LoadMoreState.Loading
        pageIndices[tabIndex] += 1
        loadListData(tabIndex)
    }

    fun shouldTriggerLoadMore(lastIndex: Int, totalCount: Int, tabIndex: Int = _selectedTabIndex.value): Boolean {
        return lastIndex >= totalCount - 3 &&
                _loadMoreStates[tabIndex].value != LoadMoreState.Loading &&
                _loadMoreStates[tabIndex].value != LoadMoreState.NoMore &&
                _listDataMap[tabIndex].value.isNotEmpty()
    }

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

    fun updateTabByPage(index: Int) {
        if (_isAnimatingTabChange.value) return
        _selectedTabIndex.value = index
        loadTabDataIfNeeded(index)
    }

    fun toOrderDetailPage(onum: String) {
        navigate(HuobanRoutes.TreasureOrderDetail(onum))
    }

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
        navigate(CommonRoutes.LogisticsTrace(logisticsJsonString = logistics.toJsonString()))
    }

    fun showConfirmReceiveDialog(onum: String) {
        currentConfirmOnum = onum
        _showConfirmDialog.value = true
    }

    // 伙伴接口没有确认收货：只收起对话框
    fun confirmReceiveOrder() {
        _showConfirmDialog.value = false
        currentConfirmOnum = ""
    }
}
