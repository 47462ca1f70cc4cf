/*
 * Backs the search screen with two sources: recommended keywords loaded once through the base
 * network view model, and the local search history observed as a state flow. Submitting a search
 * trims the text, records it in history and opens the goods list with the query as its source.
 * There the query becomes the initial keyword.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.GoodsRepository
import com.telmedor.baozang.app.core.data.repository.SearchHistoryRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.GoodsSearchKeyword
import com.telmedor.baozang.app.core.model.entity.SearchHistory
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 商品搜索页 ViewModel：推荐搜索词（网络）与搜索历史（本地数据库）
 *
 * 搜索时记录历史，并以关键词打开商品列表页（关键词经 [GoodsRoutes.GoodsCategory.source] 传递）
 */
@HiltViewModel
class GoodsSearchViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val goodsRepository: GoodsRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
) : BaseNetworkViewModel<List<GoodsSearchKeyword>>(navigator, appState) {

    // 搜索历史，最近搜索的在前
    val searchHistory: StateFlow<List<SearchHistory>> = searchHistoryRepository.getSearchHistory()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        // Starts the recommended-keyword request on creation; requestApiFlow supplies the flow for
        // it.
        executeRequest()
    }

    // 推荐搜索词
    override fun requestApiFlow(): Flow<NetworkResponse<List<GoodsSearchKeyword>>> =
        goodsRepository.getSearchKeywordList()

    /**
     * 搜索：空白关键词不处理；记录历史后打开商品列表
     */
    fun onSearch(keyword: String) {
        // Example: "  shoes " is stored and searched as "shoes", while input of only spaces trims
        // to empty and does nothing.
        val query = keyword.trim()
        if (query.isEmpty()) return
        // The history write runs in its own coroutine, and navigation doesn't wait for it.
        viewModelScope.launch {
            searchHistoryRepository.addSearchHistory(query)
        }
        navigate(GoodsRoutes.GoodsCategory(source = query))
    }

    /**
     * 清空搜索历史
     */
    fun clearSearchHistory() {
        viewModelScope.launch {
            searchHistoryRepository.clearSearchHistory()
        }
    }
}
