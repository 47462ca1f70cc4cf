/*
 * Drives the goods list screen by paging goods from the repository with a request built from the
 * route's fixed flags plus mutable keyword, filter and sort state. Every change to keyword, sort
 * or filters goes through reload, and requestListData then reads the current values. Layout mode
 * and dialog visibility only change UI state and never trigger a request. A separate load fills
 * the category list shown in the filter dialog.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.GoodsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.request.GoodsSearchRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.feature.goods.model.SortType
import com.telmedor.baozang.app.feature.main.state.CategoryUiState
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 商品列表页 ViewModel
 *
 * 按路由参数（分类、限时抢购、推荐）加载商品，支持搜索、排序、筛选（分类 + 价格区间）、
 * 网格/列表切换与分页。
 */
@HiltViewModel
class GoodsCategoryViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val goodsRepository: GoodsRepository,
) : BaseNetworkListViewModel<GoodsSpu>(navigator, appState) {

    /**
     * The route is decoded once, and categoryId, source, fullAmount, isRecommend and isFlashSale
     * are read from this copy for the life of the view model.
     */
    private val route = savedStateHandle.toRoute<GoodsRoutes.GoodsCategory>()

    // 搜索关键词，初始为搜索页经路由 source 传入的关键词
    private var keyword = route.source ?: ""

    // 筛选对话框是否显示
    private val _filterVisible = MutableStateFlow(false)
    val filterVisible: StateFlow<Boolean> = _filterVisible.asStateFlow()

    // 筛选的分类，初始为路由传入的分类（0 表示不限）
    private val _selectedCategoryId = MutableStateFlow(route.categoryId)
    val selectedCategoryId: StateFlow<Long> = _selectedCategoryId.asStateFlow()

    // 筛选的价格区间，空字符串表示不限
    // 最低价初始为优惠券经路由 fullAmount 传入的满减门槛
    private val _minPrice = MutableStateFlow(route.fullAmount ?: "")
    val minPrice: StateFlow<String> = _minPrice.asStateFlow()

    private val _maxPrice = MutableStateFlow("")
    val maxPrice: StateFlow<String> = _maxPrice.asStateFlow()

    // 排序方式
    private val _sortType = MutableStateFlow(SortType.COMPREHENSIVE)
    val sortType: StateFlow<SortType> = _sortType.asStateFlow()

    // 布局模式：true 为网格，false 为列表
    private val _isGridLayout = MutableStateFlow(true)
    val isGridLayout: StateFlow<Boolean> = _isGridLayout.asStateFlow()

    // 筛选对话框中的分类数据
    private val _categoryUiState = MutableStateFlow<CategoryUiState>(CategoryUiState.Loading)
    val categoryUiState: StateFlow<CategoryUiState> = _categoryUiState.asStateFlow()

    /**
     * Both loads start on creation and are independent: the category load only writes
     * _categoryUiState, so its failure doesn't change the goods list.
     */
    init {
        loadCategoryData()
        initLoad()
    }

    /**
     * 按当前的路由参数、关键词、筛选与排序请求当前页
     */
    override fun requestListData(): Flow<NetworkResponse<List<GoodsSpu>>> {
        // Every value is read at call time, so a reload issued right after changing a filter
        // already sees the new value. For example, categoryId 0, minPrice "", maxPrice "100" and a
        // blank keyword give kindId null, minPrice null, maxPrice "100" and keyword null, so only
        // the price ceiling narrows the search.
        val sortType = _sortType.value
        return goodsRepository.getGoodsList(
            GoodsSearchRequest(
                pageNum = currentPage,
                pageSize = pageSize,
                kindId = _selectedCategoryId.value.takeIf { it != 0L },
                minPrice = _minPrice.value.ifBlank { null },
                maxPrice = _maxPrice.value.ifBlank { null },
                keyword = keyword.ifBlank { null },
                order = sortType.order,
                sort = sortType.sort,
                recommend = route.isRecommend,
                featured = route.isFlashSale,
            )
        )
    }

    /**
     * 加载筛选用的一级分类（含子分类）
     */
    private fun loadCategoryData() {
        _categoryUiState.value = CategoryUiState.Loading
        ResultHandler.handleResult(
            viewModelScope,
            goodsRepository.getGoodsTypeList(mapOf("level" to 1, "status" to 2)).asResult(),
            false,
            onSuccess = { _categoryUiState.value = CategoryUiState.Success(it.data?.filterNotNull() ?: emptyList()) },
            onError = { _, _ -> _categoryUiState.value = CategoryUiState.Error() },
        )
    }

    /**
     * 条件改变后清空列表，从第一页重新加载
     */
    private fun reload() {
        // Shared by every condition change, so keyword, sort and filter updates all refresh the
        // list the same way.
        clearListData()
        retryRequest()
    }

    fun onSearch(query: String) {
        // The query is stored as given, untrimmed; a blank query becomes a null keyword in the
        // request, which then lists goods without a keyword.
        keyword = query
        reload()
    }

    fun onSortClick(sortType: SortType) {
        // Choosing the sort that is already selected still reloads, because the new value isn't
        // compared with the current one.
        _sortType.value = sortType
        reload()
    }

    fun showFilters() {
        _filterVisible.value = true
    }

    fun hideFilters() {
        _filterVisible.value = false
    }

    /**
     * 应用筛选条件并关闭对话框
     */
    fun applyFilters(categoryId: Long, minPrice: String, maxPrice: String) {
        // All three filter values are set before reload, so the single request uses them together;
        // the dialog is closed first.
        _selectedCategoryId.value = categoryId
        _minPrice.value = minPrice
        _maxPrice.value = maxPrice
        hideFilters()
        reload()
    }

    /**
     * 清空筛选条件（不限分类、不限价格）并重新加载
     */
    fun resetFilters() {
        // Keyword and sort order are kept; only category and price go back to no limit, and the
        // dialog's visibility is left as it is.
        _selectedCategoryId.value = 0L
        _minPrice.value = ""
        _maxPrice.value = ""
        reload()
    }

    fun toggleLayoutMode() {
        // Only the presentation flag changes, and the loaded list stays as it is.
        _isGridLayout.value = !_isGridLayout.value
    }

    fun toGoodsDetailPage(goodsId: Long) {
        navigate(GoodsRoutes.Detail(goodsId))
    }
}
