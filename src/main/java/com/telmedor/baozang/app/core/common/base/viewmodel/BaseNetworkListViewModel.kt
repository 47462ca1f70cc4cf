/*
 * Drives a paged list screen from a network flow that a subclass supplies, and exposes four state
 * flows for the UI to observe: the page state, the list items, the load-more state and the refresh
 * flag. initLoad, retryRequest, onRefresh and onLoadMore first set currentPage and the load-more
 * state, then call loadListData, which hands the request to ResultHandler and routes the outcome
 * to handleSuccess or handleError. A page-1 result replaces the list and decides the page state,
 * while later pages are appended after a short delay. The triggers and the handlers share
 * currentPage and _loadMoreState, so a trigger must set them before it starts a load.
 */
package com.telmedor.baozang.app.core.common.base.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.NavigationResultKey
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 支持【网络数据】+【列表】的基类 ViewModel（泛型T=列表项类型）
 * 核心功能：列表网络请求、分页、刷新、加载更多、页面状态管理
 */
abstract class BaseNetworkListViewModel<T>(navigator: AppNavigator, appState: AppState) : BaseViewModel(navigator, appState) {
    /**
     * Page 1 means a first load, retry or refresh. onLoadMore raises the page before it requests,
     * and a failed load-more lowers it again.
     */
    protected var currentPage = 1
    /**
     * Decides whether more pages exist: with 10, a response of 10 items keeps paging, and one of 7
     * items ends it with NoMore.
     */
    protected var pageSize = 10

    // 列表页面状态
    protected val _uiState = MutableStateFlow<BaseNetworkListUiState>(BaseNetworkListUiState.Loading)
    val uiState: StateFlow<BaseNetworkListUiState> = _uiState.asStateFlow()

    // 列表核心数据
    protected val _listData = MutableStateFlow<List<T>>(emptyList())
    val listData: StateFlow<List<T>> = _listData.asStateFlow()

    // 加载更多状态
    protected val _loadMoreState = MutableStateFlow<LoadMoreState>(LoadMoreState.PullToLoad)
    val loadMoreState: StateFlow<LoadMoreState> = _loadMoreState.asStateFlow()

    // 下拉刷新状态
    protected val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    // 最小加载显示时间开关（子类可重写开启，默认关闭）
    protected open val enableMinLoadingTime = false
    // 记录请求开始时间（用于计算加载耗时）
    private var requestStartTime = 0L

    /**
     * 初始化加载（子类调用触发首次加载）
     */
    protected fun initLoad() {
        loadListData()
    }

    /**
     * 手动更新加载更多状态
     * @param state 目标更多状态（如 LoadMoreState.Loading/LoadMoreState.Error）
     */
    fun updateLoadMoreState(state: LoadMoreState) {
        _loadMoreState.value = state
    }

    /**
     * 抽象方法：子类实现数据请求（必须重写）
     */
    protected abstract fun requestListData(): Flow<NetworkResponse<List<T>?>>

    /**
     * 核心加载逻辑（统一处理网络请求）
     */
    protected fun loadListData() {
        // 仅首次加载（currentPage=1 + Loading状态）时记录开始时间
        val isFirstLoading = _loadMoreState.value == LoadMoreState.Loading && currentPage == 1
        // Only retryRequest sets Loading on page 1, so only a retry counts as a first load. A
        // refresh keeps the old start time, and its elapsed time is normally above the minimum.
        if (isFirstLoading && enableMinLoadingTime) {
            requestStartTime = System.currentTimeMillis()
        }
        // 仅首次加载时显示Loading页，刷新和加载更多保持原界面
        if (isFirstLoading) {
            _uiState.value = BaseNetworkListUiState.Loading
        }

        // 新的首页请求取消仍在进行的旧首页请求，旧答复不会盖过新答复（如定位后按城市重新加载）
        if (currentPage == 1) firstPageJob?.cancel()
        // Only page-1 jobs are kept for cancelling. Load-more jobs are not tracked.
        val job = ResultHandler.handleResult(
            viewModelScope,
            requestListData().asResult(),
            false,
            onSuccess = { handleSuccess(it.data) },
            onError = { msg, e -> handleError(msg, e) }
        )
        if (currentPage == 1) firstPageJob = job
    }

    /**
     * Holds the latest page-1 request so that the next page-1 load can cancel it.
     */
    private var firstPageJob: Job? = null

    /**
     * 成功回调处理
     */
    protected open fun handleSuccess(data: List<T>?) {
        // A null response becomes an empty list. On page 1 this gives the Empty state with NoMore.
        val newList = data ?: emptyList()
        val hasMore = newList.size >= pageSize // 根据pageSize判断是否有更多数据

        // 下拉刷新（首页）
        if (currentPage == 1) {
            _listData.value = newList
            _isRefreshing.value = false // 关闭下拉刷新动画

            // 仅当子类开启“最小加载显示时间”时，才做延迟处理
            if (enableMinLoadingTime) {
                // Example: a request that took 100 ms is under the 240 ms minimum, so the success
                // state is set after 140 ms more.
                val loadingDuration = System.currentTimeMillis() - requestStartTime
                val minDuration = 240L

                // 若加载耗时小于最小时间，延迟补足剩余时间
                if (loadingDuration < minDuration) {
                    viewModelScope.launch {
                        delay(minDuration - loadingDuration)
                        // 延迟结束后，执行首次数据加载成功逻辑
                        setFirstLoadSuccessState(_listData.value, hasMore)
                    }
                    // Returning here stops the success state from also being set right away. The
                    // list itself was already replaced above.
                    return
                }
            }

            // 子类未开启最小加载时间，或加载耗时达标，直接执行加载成功逻辑
            setFirstLoadSuccessState(_listData.value, hasMore)
        }

        // 加载更多（不受最小加载时间影响）
        else {
            viewModelScope.launch {
                // While the state is Success, onLoadMore ignores calls, so no further page is
                // requested during the 400 ms before the append.
                _loadMoreState.value = LoadMoreState.Success // 短暂显示成功状态
                delay(400)
                // 追加数据到已有列表
                _listData.value = _listData.value + newList
                // 更新加载更多状态
                _loadMoreState.value = if (hasMore) LoadMoreState.PullToLoad else LoadMoreState.NoMore
            }
        }
    }

    /**
     * 失败回调处理
     */
    protected open fun handleError(message: String, exception: Throwable?) {
        // A failure clears the refresh flag on every page.
        _isRefreshing.value = false
        if (currentPage == 1) {
            // 数据为空时显示错误页，已有数据时保持原界面
            if (_listData.value.isEmpty()) {
                _uiState.value = BaseNetworkListUiState.Error // 显示错误页
            }
            // This also clears the Loading set by retryRequest, so refresh and load-more are
            // allowed again.
            _loadMoreState.value = LoadMoreState.PullToLoad // 重置加载更多状态，便于下次加载
            return
        }
        // 加载更多失败：显示失败状态，支持点击重试
        else {
            // Example: if page 3 fails, the counter returns to 2, and the next onLoadMore asks for
            // page 3 again.
            currentPage-- // 恢复页码，便于重试
            _loadMoreState.value = LoadMoreState.Error
        }
    }

    /**
     * 重试请求（重置页码+重新加载）
     */
    fun retryRequest() {
        currentPage = 1 // 始终从第1页重新加载（避免页码混乱）
        // Setting Loading before loadListData makes the retry count as a first load, so the
        // Loading page is shown.
        _loadMoreState.value = LoadMoreState.Loading
        loadListData()
    }

    /**
     * 下拉刷新（子类可重写）
     */
    open fun onRefresh() {
        // A refresh is ignored while a retry or a load-more request is running.
        if (_loadMoreState.value == LoadMoreState.Loading) return
        _isRefreshing.value = true
        currentPage = 1
        loadListData()
    }

    /**
     * 加载更多（子类可重写）
     */
    open fun onLoadMore() {
        // Success blocks calls during the append delay, and an active refresh blocks paging
        // entirely.
        if (_loadMoreState.value == LoadMoreState.Loading
            || _loadMoreState.value == LoadMoreState.NoMore
            || _loadMoreState.value == LoadMoreState.Success
            || _isRefreshing.value) return
        _loadMoreState.value = LoadMoreState.Loading
        // The page is raised first so that the result takes the append branch, not the replace
        // branch.
        currentPage++
        loadListData()
    }

    /**
     * 页面预加载判定
     * @param lastIndex LazyColumn 最后一个可见项的索引
     * @param totalCount 列表总项数
     * @return 是否应该触发加载更多
     */
    fun shouldTriggerLoadMore(lastIndex: Int, totalCount: Int): Boolean {
        // 核心判定：预留3项，避免频繁触发；同时校验“非加载中/非无更多”，防重复请求
        return lastIndex >= totalCount -3
                && loadMoreState.value != LoadMoreState.Loading
                && loadMoreState.value != LoadMoreState.NoMore
                && listData.value.isNotEmpty()
    }

    /**
     * 更新首次数据加载成功后的UI状态（抽成独立方法，便于延迟调用）
     * @param newList 首次加载的数据
     * @param hasMore 是否有更多数据
     */
    private fun setFirstLoadSuccessState(newList: List<T>, hasMore: Boolean) {
        // An empty first page shows Empty. hasMore still comes from the response size against
        // pageSize.
        if (newList.isEmpty()) {
            _uiState.value = BaseNetworkListUiState.Empty
        } else {
            _uiState.value = BaseNetworkListUiState.Success
        }
        _loadMoreState.value = if (hasMore) LoadMoreState.PullToLoad else LoadMoreState.NoMore
    }
    /**
     * 统一监听页面刷新状态（子类初始化时调用）
     * @param backStackEntry  订阅者生命周期（为空时不监听）
     * @param key 刷新结果的导航键，默认 RefreshResultKey
     */
    fun observeRefreshState(
        backStackEntry: NavBackStackEntry?,
        key: NavigationResultKey<Boolean> = RefreshResultKey
    ) {
        // Without a back stack entry, no observer is registered.
        backStackEntry ?: return
        // 监听跳转结果并还原状态，避免重复刷新
        backStackEntry.savedStateHandle.getLiveData<Boolean>(key.key).observe(backStackEntry) { isNeedRefresh ->
            if (isNeedRefresh) {
                onRefresh()
                // Resetting the stored value to false stops the same result from triggering
                // another refresh when the LiveData delivers its value again.
                backStackEntry.savedStateHandle[key.key] = false
            }
        }
    }
    /**
     * 提供外部注入排序方法
     * @param comparator 外部传入的排序规则（Comparator<T>）
     */
    fun sortListData(comparator: Comparator<T>) {
        // The list is replaced by a sorted copy. Pages loaded later are appended after it without
        // re-sorting.
        _listData.value = _listData.value.sortedWith(comparator)
    }

    /**
     * 清空列表数据方法
     */
    fun clearListData() {
        // Only the items are cleared. The page state, currentPage and the load-more state keep
        // their values.
        _listData.value = emptyList()
    }
}
