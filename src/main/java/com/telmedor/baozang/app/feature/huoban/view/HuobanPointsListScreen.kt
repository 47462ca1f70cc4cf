/*
 * Shows a paged list of points records with pull-to-refresh and load-more, split into three
 * layers. The route reads four flows from the view model and hands them, with the view model's
 * methods as callbacks, to a screen that holds no state of its own. The screen adds the titled bar
 * and lets the network list view pick what to show from the UI state. Only its content builder
 * draws the refreshable list, and every refresh, load-more or trigger check goes back to the view
 * model.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.model.entity.PointsAmount
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.points.PointsListItem
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPointsListViewModel

/**
 * Route 层（自动按需取得 ViewModel）
 * - 收集 StateFlow
 * - 注入 onXXX 回调
 */
@Composable
fun HuobanPointsListRoute(
    model: HuobanPointsListViewModel = hiltViewModel()
) {
    // Each flow is collected on its own, so a change in any one of them recomposes this route and
    // passes the new value down.
    val uiState by model.uiState.collectAsState()
    val listData by model.listData.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val loadMoreState by model.loadMoreState.collectAsState()
    // remember(model) keeps the same bound function objects across recompositions for as long as
    // the view model instance stays the same.
    HuobanPointsListScreen(
        uiState = uiState,
        listData = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = remember(model) { model::onRefresh },
        onLoadMore = remember(model) { model::onLoadMore },
        shouldTriggerLoadMore = remember(model) { model::shouldTriggerLoadMore },
        onBackClick = remember(model) { model::navigateBack }
    )
}

/**
 * Screen 层（纯 UI）
 * - Scaffold 顶栏
 * - BaseNetworkListView 内容区
 */
@Composable
fun HuobanPointsListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<PointsAmount> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (totalItems: Int, lastVisibleIndex: Int) -> Boolean = { _, _ -> false },
    onBackClick: () -> Unit = {}
) {
    // The parameter defaults (Loading, no rows, a trigger that always answers false) let the
    // screen be drawn without a view model. emptyContent is an empty lambda, so this screen adds
    // no view of its own for the empty state.
    AppScaffold(
        title = "积分明细",
        onBackClick = onBackClick
    ) { innerPadding ->
        BaseNetworkListView(
            uiState = uiState,
            emptyContent = {},
            contentBuilder = {
                HuobanPointsListContentView(
                    listData = listData,
                    isRefreshing = isRefreshing,
                    loadMoreState = loadMoreState,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    shouldTriggerLoadMore = shouldTriggerLoadMore,
                )
            }
        )
    }
}

/**
 * 内容区域（RefreshLayout + LazyColumn）
 */
@Composable
private fun HuobanPointsListContentView(
    listData: List<PointsAmount>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (totalItems: Int, lastVisibleIndex: Int) -> Boolean
) {
    // Whether to load more is left to shouldTriggerLoadMore, which gets the total item count and
    // the last visible index.
    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore
    ) {
        // Rows are created by position, so 20 records give indexes 0 to 19, each looked up in
        // listData.
        items(listData.size) { index ->
            PointsListItem(
                modifier = Modifier.fillMaxWidth(),
                data = listData[index]
            )
        }
    }
}
