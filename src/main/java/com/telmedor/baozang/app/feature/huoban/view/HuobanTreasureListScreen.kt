/*
 * Shows a titled list of treasures with pull-to-refresh and paging, backed by a Hilt-provided view
 * model. The route reads the current value of four view-model state flows and passes them, along
 * with the view model's handlers as method references, to a stateless screen. The screen gives the
 * load state and a retry action to a network list wrapper, whose content lays the treasures out as
 * cards inside a refresh layout. Card taps, refresh, load-more and retry all go back to the view
 * model through these callbacks.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.treasure.TreasureBuryCard
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureListViewModel

@Composable
fun HuobanTreasureListRoute(
    viewModel: HuobanTreasureListViewModel = hiltViewModel(),
) {
    // Each collectAsState subscribes to one flow, and .value reads the latest snapshot, so any
    // emission recomposes this route with fresh arguments for the screen.
    val uiState = viewModel.uiState.collectAsState().value
    val listData = viewModel.listData.collectAsState().value
    val isRefreshing = viewModel.isRefreshing.collectAsState().value
    val loadMoreState = viewModel.loadMoreState.collectAsState().value

    // Only plain values and function references cross into the screen, so it never touches the
    // view model and its defaults let it compose without one.
    HuobanTreasureListScreen(
        uiState = uiState,
        goodsList = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onLoadMore = viewModel::onLoadMore,
        onRefresh = viewModel::onRefresh,
        onRetry = viewModel::retryRequest,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        toTreasureDetail = viewModel::toTreasureDetail,
        onBackClick = viewModel::navigateBack
    )
}
/**
 * By default the state is Loading, the list is empty, load-more is Success and
 * shouldTriggerLoadMore returns false for any pair of ints, while every other callback does
 * nothing.
 */
@Composable
fun HuobanTreasureListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    goodsList: List<Treasure> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onLoadMore: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onRetry: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    toTreasureDetail: (String) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // The title is a fixed string, back presses go straight to onBackClick, and an empty result
    // renders nothing because emptyContent is an empty lambda.
    AppScaffold(
        title = "宝藏列表",
        onBackClick = onBackClick
    ) { paddingValues ->

        BaseNetworkListView(
            state = uiState,
            modifier = Modifier.fillMaxSize(),
            onRetry = onRetry,
            emptyContent = {},
            content = {

                OrderListContentView(
                    list = goodsList,
                    toTreasureDetail = toTreasureDetail,
                    isRefreshing = isRefreshing,
                    loadMoreState = loadMoreState,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    shouldTriggerLoadMore = shouldTriggerLoadMore
                )
            }
        )
    }
}

/**
 * Receives the list and callbacks unchanged from the screen; only list and toTreasureDetail have
 * defaults, so the refresh and paging arguments must be supplied.
 */
@Composable
private fun OrderListContentView(
    list: List<Treasure> = emptyList(),
    toTreasureDetail: (String) -> Unit = {},
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(SpacePaddingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column {

            // Load-more is switched on here, and whether a page is requested is left to
            // shouldTriggerLoadMore and onLoadMore, which come from the view model through the
            // route.
            RefreshLayout(
                enableLoadMore = true,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
                content = {
                    items(list.size) { index ->
                        val treasure = list[index]
                        // One card is emitted per index. A click passes that treasure's tcode to
                        // toTreasureDetail, and a null tcode is sent as an empty string.
                        TreasureBuryCard(
                            modifier = Modifier.fillMaxSize(),
                            treasure = treasure,
                            onClick = { toTreasureDetail(list[index].tcode ?: "") }
                        )
                    }

                }
            )
        }
    }
}
