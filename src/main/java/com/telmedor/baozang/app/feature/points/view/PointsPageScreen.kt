/*
 * Shows a paged list of points records under a balance header. PointsPageRoute collects five state
 * values from a Hilt-provided PointsPageViewModel and passes them, along with the view model's
 * callbacks, into the stateless PointsPageScreen. The screen places its content in an AppScaffold
 * with a title, an exchange action and a back action. BaseNetworkListView receives uiState with
 * the content, and the content is a RefreshLayout that forwards refresh and load-more handling to
 * the view model's callbacks.
 */
package com.telmedor.baozang.app.feature.points.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.PointsAmount
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.points.PointsBalanceCard
import com.telmedor.baozang.app.core.ui.component.points.PointsListItem
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.points.R
import com.telmedor.baozang.app.feature.points.viewmodel.PointsPageViewModel

@Composable
fun PointsPageRoute(
    model: PointsPageViewModel = hiltViewModel(),
) {
    // Each collectAsState delegate recomposes the route whenever its flow emits, so the screen
    // always receives the latest snapshot of all five values.
    val uiState by model.uiState.collectAsState()
    val listData by model.listData.collectAsState()
    val totalPoints by model.totalPoints.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val loadMoreState by model.loadMoreState.collectAsState()
    // Arguments are passed by position, so their order must match the parameter list. Swapping
    // onRefresh and onLoadMore would still compile, because both are () -> Unit, but it would
    // silently wire each action to the wrong handler.
    PointsPageScreen(
        uiState,
        listData,
        totalPoints,
        isRefreshing,
        loadMoreState,
        model::onRefresh,
        model::onLoadMore,
        model::shouldTriggerLoadMore,
        model::navigateBack,
        model::navigateToExchange
    )
}

/**
 * Every parameter has a default, so the screen can be built without a view model. The default
 * trigger predicate returns false for any index and count.
 */
@Composable
fun PointsPageScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<PointsAmount> = emptyList(),
    totalPoints: Long = 0,
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItemCount: Int) -> Boolean =
        { _, _ -> false },
    onBackClick: () -> Unit = {},
    onExchangeClick: () -> Unit = {},
) {
    // The exchange entry is a plain clickable Text in the toolbar actions, padded horizontally.
    AppScaffold(
        titleRes = R.string.points_title,
        actions = {
            Text(
                text = stringResource(R.string.points_exchange_entry),
                modifier = Modifier
                    .clickable(onClick = onExchangeClick)
                    .padding(horizontal = spacePaddingMedium),
                style = MaterialTheme.typography.bodyLarge,
            )
        },
        onBackClick = onBackClick,
    ) {
        // The content is passed as a lambda together with uiState, so BaseNetworkListView controls
        // when it is composed.
        BaseNetworkListView(
            state = uiState,
            content = {
                PointsPageContentView(
                    listData,
                    totalPoints,
                    isRefreshing,
                    loadMoreState,
                    onRefresh,
                    onLoadMore,
                    shouldTriggerLoadMore,
                )
            },
        )
    }
}

@Composable
private fun PointsPageContentView(
    listData: List<PointsAmount>,
    totalPoints: Long = 0,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItemCount: Int) -> Boolean,
) {
    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
    ) {
        // The balance card is the first lazy item, so each record is offset by one. For example,
        // three records produce four items, with the header at index 0.
        item {
            PointsBalanceCard(totalPoints)
        }
        // Rows are built by index from listData with no stable key.
        items(listData.size) { index ->
            val item = listData[index]
            PointsListItem(Modifier.fillMaxWidth(), item)
        }
    }
}
