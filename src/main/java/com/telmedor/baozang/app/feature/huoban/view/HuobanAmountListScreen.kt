/*
 * Shows a titled, pull-to-refresh, paged list of Amount entries. The route reads four separate
 * state values from its view model and passes them, with view-model method references, to a
 * stateless screen. The screen puts the list inside a network-state view, and the content view
 * lets RefreshLayout decide when to call refresh and load-more. Data flows down as parameters and
 * events flow back up as callbacks.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.model.entity.Amount
import com.telmedor.baozang.app.core.ui.component.business.AmountListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanAmountListViewModel

@Composable
fun HuobanAmountListRoute(
    viewModel: HuobanAmountListViewModel = hiltViewModel()
) {

    // Each collectAsState is read on its own, so a change to any one of them, such as
    // isRefreshing, recomposes the route even when the list itself stays the same.
    val state by viewModel.uiState.collectAsState()
    val list by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()

    // Method references keep the screen free of the view model, so it can be composed with only
    // its defaults and without Hilt.
    HuobanAmountListScreen(
        uiState = state,
        listData = list,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onBackClick = viewModel::navigateBack
    )
}


/**
 * With the defaults the screen shows the Loading state and an empty list, and
 * shouldTriggerLoadMore always answers false, so load-more is never asked for.
 */
@Composable
internal fun HuobanAmountListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<Amount> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (visibleItemCount: Int, lastVisibleItem: Int) -> Boolean = { _, _ -> false },
    // Actions
    onBackClick: () -> Unit = {},
) {
    AppScaffold(
        title = "明细",
        onBackClick = onBackClick,
        content = {
            BaseNetworkListView(
                state = uiState,
                successContentView = {
                    HuobanAmountListContentView(
                        data = listData,
                        isRefreshing = isRefreshing,
                        loadMoreState = loadMoreState,
                        onRefresh = onRefresh,
                        onLoadMore = onLoadMore,
                        shouldTriggerLoadMore = shouldTriggerLoadMore,
                    )
                }
            )
        }
    )
}

@Composable
private fun HuobanAmountListContentView(
    data: List<Amount>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (visibleItemCount: Int, lastVisibleItem: Int) -> Boolean,
) {
    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        content = {
            items(data.size) { index ->
                AmountListItem(
                    modifier = Modifier.fillMaxWidth(),
                    data = data[index],
                )
            }
        }
    )
}
