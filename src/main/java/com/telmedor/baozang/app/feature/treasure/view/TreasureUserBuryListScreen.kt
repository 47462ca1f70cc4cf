/*
 * Builds the screen that lists the treasures a user has buried, with three count cards above a
 * paged, refreshable grid. The route collects the view model's flows, and the stateless screen
 * receives them as plain values plus callbacks. Inside the screen, BaseNetworkListView decides
 * from uiState whether to show a spinner, an empty message or the list. Only the list content
 * reads isRefreshing and loadMoreState, and refresh, load-more and retry are handed back to the
 * view model through method references.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.treasure.TreasureBuryCard
import com.telmedor.baozang.app.feature.treasure.model.UserBuryStatusCount
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureUserBuryListViewModel

/** 用户宝藏列表页 */
@Composable
fun TreasureUserBuryListRoute(
    viewModel: TreasureUserBuryListViewModel = hiltViewModel(),
    navController: NavController
) {
    // Each collectAsState call subscribes to one view model flow and recomposes the screen
    // whenever that flow emits, so the screen never reads the view model directly.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val excavatedTreasures by viewModel.excavatedTreasures.collectAsState()
    val noExcavatedTreasures by viewModel.noExcavatedTreasures.collectAsState()
    val statusCount by viewModel.statusCount.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()

    // Callbacks are passed as method references, which keeps TreasureUserBuryListScreen free of
    // the view model and lets it run with its own defaults.
    TreasureUserBuryListScreen(
        uiState = uiState,
        statusCount = statusCount,
        totalTreasures = listData,
        excavatedTreasures = excavatedTreasures,
        noExcavatedTreasures = noExcavatedTreasures,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onLoadMore = viewModel::onLoadMore,
        onRefresh = viewModel::onRefresh,
        onRetry = viewModel::retryRequest,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        toTreasureDetail = viewModel::toTreasureDetail,
        toTreasureCreate = viewModel::toTreasureCreate,
        onBackClick = viewModel::navigateBack
    )
}

/** 用户宝藏列表页 */
@Composable
fun TreasureUserBuryListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    statusCount: UserBuryStatusCount?,
    totalTreasures: List<Treasure> = emptyList(),
    excavatedTreasures: List<Treasure> = emptyList(),
    noExcavatedTreasures: List<Treasure> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onLoadMore: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onRetry: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    toTreasureDetail: (String) -> Unit = {},
    toTreasureCreate: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // The floating button's only job is to call toTreasureCreate, and its circular shape and fixed
    // color are set here rather than taken from the theme.
    AppScaffold(
        title = "创建宝藏",
        onBackClick = onBackClick,
        floatingActionButton = {
            FloatingActionButton(
                onClick = { toTreasureCreate() },
                modifier = Modifier.padding(16.dp),
                shape = CircleShape,
                containerColor = Color(0xFF29B6F6),
                content = { Icon(Icons.Default.Add, contentDescription = "创建宝藏", tint = Color.White) }
            )
        },
    ) { paddingValues ->
        Column {
            // The count cards sit outside BaseNetworkListView, so they stay visible in the
            // loading, empty and retry states as well as when the list is shown.
            UserBuryStatusCount(statusCount)
            // 使用 BaseNetworkListView 处理列表状态
            BaseNetworkListView(
                state = uiState,
                onRetry = onRetry,
                emptyContent = { Text("您还没有属于你的宝藏") },
                loadingContent = { CircularProgressIndicator() }
            ) {
                // This content lambda runs only in the state where BaseNetworkListView shows data,
                // and it renders totalTreasures.
                TreasureListContentView(
                    data = totalTreasures,
                    toTreasureDetail = toTreasureDetail,
                    isRefreshing = isRefreshing,
                    loadMoreState = loadMoreState,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    shouldTriggerLoadMore = shouldTriggerLoadMore
                )
            }
        }
    }
}

/**
 * Wraps the treasure grid in RefreshLayout with load-more always enabled, so refresh and paging
 * state come from the caller while this function only maps data to cards.
 */
@Composable
private fun TreasureListContentView(
    data: List<Treasure> = emptyList(),
    toTreasureDetail: (String) -> Unit = {},
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
) {
    // The three columns are fixed, and the decision to page is delegated to shouldTriggerLoadMore,
    // whose two Int arguments are supplied by RefreshLayout.
    RefreshLayout(
        enableLoadMore = true,
        columns = 3,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
    ) {
        // items is called on the scope RefreshLayout gives its content, one item per index, so
        // reading data[index] stays within bounds for the list that was passed in.
        items(data.size) { index ->
            val treasure = data[index]
            // Clicking a card forwards its tcode to toTreasureDetail, replacing a null tcode with
            // a non-null fallback so the callback's String parameter is always satisfied.
            TreasureBuryCard(
                treasure = treasure,
                modifier = Modifier.fillMaxSize(),
                onClick = {
                    toTreasureDetail(treasure.tcode ?: "")
                }
            )
        }
    }
}

/**
 * Shows three cards in one row, for not excavated, excavated and total, in that order.
 */
@Composable
fun UserBuryStatusCount(statusCount: UserBuryStatusCount?) {
    // A fixed three-column grid puts exactly one card in each column, with 10dp between them.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxWidth()
            .padding(SpacePaddingMedium),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // When statusCount is null, as before the counts arrive, every card shows 0 instead of
        // leaving the row empty.
        item { UserBuryStatusCountItem(statusCount?.noExcavated ?: 0, "未挖掘") }
        item { UserBuryStatusCountItem(statusCount?.excavated ?: 0, "已挖掘") }
        item { UserBuryStatusCountItem(statusCount?.total ?: 0, "总数") }
    }
}

/**
 * Draws one count card of fixed 100dp height, with the number above its label.
 */
@Composable
fun UserBuryStatusCountItem(value: Int, label: String) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        border = BorderStroke(1.dp, Color(0xFF64A0FF).copy(alpha = 0.3f))
    ) {
        // The translucent background is applied before the padding, so it fills the whole card and
        // the 8dp inset only moves the text inward.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF0A0F28).copy(alpha = 0.8f))
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The value is shown with toString, so it has no grouping or abbreviation. For
            // example, 1234 is displayed as 1234.
            Text(
                text = value.toString(),
                color = Color(0xFFB3E5FC),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            // Adds a small vertical gap between the number and the label.
            SpaceVerticalSmall()
            Text(
                text = label,
                color = Color(0xFFB3E5FC).copy(alpha = 0.8f),
                fontSize = 14.sp
            )
        }
    }
}
