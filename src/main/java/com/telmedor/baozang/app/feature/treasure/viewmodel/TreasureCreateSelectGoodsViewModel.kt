/*
 * Backs the goods-picking screen. On creation it loads the top-level categories and selects the
 * first one. Goods are fetched page by page for each category and cached in a map keyed by
 * category id, and the selected category's list is mirrored into goodsList. Selecting a category
 * shows its cached goods at once and requests the next page; a short page marks that category
 * NoMore. A chosen SPU/SKU pair is returned to the previous screen through the navigator, while
 * the modal flows hold the pair being inspected.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.GoodsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.model.entity.GoodsSku
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.request.GoodsSearchRequest
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.GoodsResult
import com.telmedor.baozang.app.navigation.results.SelectGoodsResultKey
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class TreasureCreateSelectGoodsViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val goodsRepository: GoodsRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(navigator, appState) {
    private val _categoryList = MutableStateFlow(emptyList<Category>())
    val categoryList = _categoryList.asStateFlow()

    private val _selectedCategory = MutableStateFlow(Category())
    val selectedCategory = _selectedCategory.asStateFlow()

    /**
     * Cache of goods already loaded for each category id. Entries are written into the map in
     * place rather than by replacing the map.
     */
    private val _goodsListMap = MutableStateFlow(mutableMapOf<Long, List<GoodsSpu>>())
    val goodsListMap = _goodsListMap.asStateFlow()

    private val _goodsList = MutableStateFlow(emptyList<GoodsSpu>())
    val goodsList = _goodsList.asStateFlow()

    /**
     * Paging state for each category, read only by loadGoodsList. Every category starts as
     * PullToLoad once the category list arrives.
     */
    private val _loadMoreStateMap = MutableStateFlow(mutableMapOf<Long, LoadMoreState>())

    private val _skuModalVisible = MutableStateFlow(false)
    val skuModalVisible = _skuModalVisible.asStateFlow()

    private val _selectedGoodsSpu = MutableStateFlow(GoodsSpu())
    val selectedGoodsSpu = _selectedGoodsSpu.asStateFlow()

    private val _selectedGoodsSku = MutableStateFlow(GoodsSku())
    val selectedGoodsSku = _selectedGoodsSku.asStateFlow()

    /**
     * Used both as the request size and as the threshold for detecting the last page.
     */
    private var pageSize = 10

    init {
        loadCategoryData()
    }

    /**
     * On success, null data becomes an empty list and each category's paging state is seeded. If
     * the list is non-empty, the first category is selected and its goods are loaded; an empty
     * list selects nothing.
     */
    fun loadCategoryData() {
        ResultHandler.handleResult(
            viewModelScope,
            goodsRepository.getGoodsTypeList(mapOf("level" to 1, "status" to 2))
                .asResult(),
            false,
            onSuccess = { response ->
                _categoryList.value = response.data ?: emptyList()
                _categoryList.value.forEach {
                    _loadMoreStateMap.value[it.id] = LoadMoreState.PullToLoad
                }
                if (_categoryList.value.isNotEmpty()) {
                    _selectedCategory.value = _categoryList.value[0]
                    loadGoodsList()
                }
            },
        )
    }

    fun loadGoodsList() {
        // Once a category is marked NoMore, no further requests are sent for it.
        if (_loadMoreStateMap.value[_selectedCategory.value.id] == LoadMoreState.NoMore) {
            return
        }
        // The page to request comes from the count already shown. For example, 20 items with page
        // size 10 gives page 3.
        val pageIndex = _goodsList.value.size / pageSize + 1
        // Captured before the request so the response is filed under the category that asked for
        // it, even if the user switches category meanwhile.
        val categoryId = _selectedCategory.value.id
        ResultHandler.handleResult(
            viewModelScope,
            goodsRepository.getGoodsInfoList(
                GoodsSearchRequest(
                    pageIndex,
                    pageSize,
                    _selectedCategory.value.id,
                    "on_saling"
                )
            ).asResult(),
            false,
            onSuccess = { response ->
                val goodsList = _goodsListMap.value[categoryId] ?: emptyList()
                if (goodsList.isEmpty()) {
                    // The first page is stored as is, and later pages are appended. For example,
                    // 10 cached items plus a 4-item page gives 14.
                    _goodsListMap.value[categoryId] = response.data ?: emptyList()
                } else {
                    _goodsListMap.value[categoryId] = goodsList + (response.data ?: emptyList())
                }
                if (_selectedCategory.value.id == categoryId) {
                    // The result is only published to the visible list if its category is still
                    // the selected one.
                    _goodsList.value = _goodsListMap.value[categoryId] ?: emptyList()
                }
                // A short page means the category has no further pages
                if ((response.data?.size ?: 0) < pageSize) {
                    // A 4-item page with size 10 ends paging. A full page keeps it open, so a
                    // category with exactly 20 items needs an empty third request before it is
                    // marked NoMore.
                    _loadMoreStateMap.value[categoryId] = LoadMoreState.NoMore
                }
            },
            onError = { _, _ -> },
        )
    }

    fun onSelectedCategory(category: Category) {
        _selectedCategory.value = category
        // Shows the cached items immediately. The following load then asks for the page after
        // them; for example, 10 cached items leads to a request for page 2.
        _goodsList.value = _goodsListMap.value[selectedCategory.value.id] ?: emptyList()
        loadGoodsList()
    }

    fun onSelectGoods(spu: GoodsSpu, sku: GoodsSku) {
        val result = GoodsResult(
            spu, sku
        )
        viewModelScope.launch {
            // Pops this screen and hands the chosen pair back to the caller under
            // SelectGoodsResultKey.
            navigator.popBackStackWithResult(SelectGoodsResultKey, result)
        }
    }

    fun showSkuModal(spu: GoodsSpu, sku: GoodsSku) {
        _skuModalVisible.value = true
        _selectedGoodsSpu.value = spu
        _selectedGoodsSku.value = sku
    }

    /**
     * Resets the selection to fresh default instances, so no stale pair remains after the modal
     * closes.
     */
    fun hideSkuModal() {
        _skuModalVisible.value = false
        _selectedGoodsSpu.value = GoodsSpu()
        _selectedGoodsSku.value = GoodsSku()
    }

    fun onScrollToBottom() {
    }

    fun onRetry() {}

    fun selectGoods(spu: GoodsSpu, sku: GoodsSku) {

    }
}
