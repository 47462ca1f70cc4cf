/*
 * Loads the level-1 goods categories for a standalone category screen and exposes them as one
 * state flow that moves from Loading to Success or Error. Creating the view model starts the first
 * load. The screen can call loadCategoryData again to retry, and tapping a category navigates to
 * the goods list for that id.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.GoodsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.feature.main.state.CategoryUiState
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 独立分类页（GoodsRoutes.Category，由发现页打开）ViewModel
 *
 * 加载一级分类（含子分类），点击分类进入该分类的商品列表。
 */
@HiltViewModel
class CategoryViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val goodsRepository: GoodsRepository,
) : BaseViewModel(navigator, appState) {

    private val _uiState = MutableStateFlow<CategoryUiState>(CategoryUiState.Loading)
    val uiState: StateFlow<CategoryUiState> = _uiState.asStateFlow()

    init {
        loadCategoryData()
    }

    fun loadCategoryData() {
        // Resetting to Loading first makes a retry show the loading state again instead of keeping
        // the previous error on screen.
        _uiState.value = CategoryUiState.Loading
        // Null entries are dropped and null data becomes an empty list, so Success always holds a
        // non-null list; the error details passed to onError are discarded.
        ResultHandler.handleResult(
            viewModelScope,
            goodsRepository.getGoodsTypeList(mapOf("level" to 1, "status" to 2)).asResult(),
            false,
            onSuccess = { _uiState.value = CategoryUiState.Success(it.data?.filterNotNull() ?: emptyList()) },
            onError = { _, _ -> _uiState.value = CategoryUiState.Error() },
        )
    }

    fun toGoodsCategoryPage(categoryId: Long) {
        navigate(GoodsRoutes.GoodsCategory(categoryId = categoryId))
    }
}
