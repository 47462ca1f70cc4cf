/*
 * Shows excavator avatars in an eight-column grid, with a tap-to-load-more text below it. The
 * route reads four state values from the view model. It passes them, along with the view model's
 * refresh, load-more and back handlers, to a stateless screen. That screen wraps the content in
 * the app scaffold and the network list view, which receives the list state. The content draws one
 * square, clipped image per excavator and shows the load-more text only when the list is not
 * loading and the load-more state is pull-to-load. The route also relaunches the view model's
 * refresh observation whenever the back stack entry it reads changes.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.shapeXSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalXLarge
import com.telmedor.baozang.app.core.model.entity.TreasureExcavator
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureExcavatorListViewModel

/**
 * 寻宝者列表页面
 */
@Composable
fun TreasureExcavatorListRoute(
    viewModel: TreasureExcavatorListViewModel = hiltViewModel(),
    navController: NavController,
) {
    // collectAsState with no initial value works on StateFlows, so each value starts from the
    // flow's current value and recomposes the route whenever the flow emits.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()

    // This is a plain property read during composition, so a new entry is only picked up when
    // something else recomposes the route.
    val currentEntry = navController.currentBackStackEntry

    TreasureExcavatorListScreen(
        uiState = uiState,
        excavatorList = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        onBackClick = viewModel::navigateBack,
    )

    // Keyed on the entry, this runs once on first composition and is cancelled and relaunched with
    // the new entry whenever the entry changes.
    LaunchedEffect(currentEntry) {
        viewModel.observeRefreshState(currentEntry)
    }
}

/**
 * All state and callbacks arrive as parameters with defaults, so the screen can be composed
 * without a view model and with no arguments at all.
 */
@Composable
fun TreasureExcavatorListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    excavatorList: List<TreasureExcavator> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    AppScaffold(
        onBackClick = onBackClick,
    ) {
        BaseNetworkListView(
            state = uiState,
        ) {
            TreasureExcavatorListContentView(
                uiState = uiState,
                excavatorList = excavatorList,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
            )
        }
    }
}

@Composable
private fun TreasureExcavatorListContentView(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    excavatorList: List<TreasureExcavator> = emptyList(),
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
) {
    Column {
        // With 8 fixed columns, 20 excavators fill rows of 8, 8 and 4. Each cell's width is the
        // full width minus the seven 8dp gaps, divided by 8.
        LazyVerticalGrid(
            columns = GridCells.Fixed(8),
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keys come from the position, so every key is unique, but an item keeps its key only
            // while it stays at the same index. Each cell is a network image of the avatar, forced
            // square by aspectRatio(1f) and clipped to the extra-small shape.
            itemsIndexed(
                items = excavatorList,
                key = { index, _ -> "excavator_$index" },
            ) { _, excavator ->
                NetworkImage(
                    url = excavator.avatar,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(shapeXSmall)
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spaceVerticalXLarge),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Both conditions must hold. While uiState is Loading, nothing shows even if
            // loadMoreState is PullToLoad, and any other load-more state also hides the text. The
            // empty Row keeps its padding either way.
            if ((uiState != BaseNetworkListUiState.Loading) && (loadMoreState == LoadMoreState.PullToLoad)) {
                AppText(
                    text = "加载更多",
                    onClick = {
                        onLoadMore()
                    }
                )
            }
        }
    }
}
