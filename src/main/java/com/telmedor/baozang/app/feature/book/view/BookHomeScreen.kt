/*
 * Builds the book home page: a row of two action cards above a refreshable book list that can show
 * as a grid or a list. BookHomeRoute reads state from BookHomeViewModel, forwards it to
 * BookHomeScreen, and wires every user event to a method reference on that model. BookHomeScreen
 * stacks UserActionsCard over BaseNetworkListView, which hands the success content to
 * BookHomeContentView. BookHomeContentView builds item lambdas for both layouts and lets
 * RefreshLayout choose between them, and RefreshLayout also handles pull-to-refresh and load-more.
 */
package com.telmedor.baozang.app.feature.book.view

import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.ui.component.book.BookGridItem
import com.telmedor.baozang.app.core.ui.component.book.BookListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.book.viewmodel.BookHomeViewModel

/**
 * Shows two equal action tiles side by side; each tile only calls its callback, so the default
 * empty lambdas make the tiles render but do nothing.
 */
@Composable
private fun UserActionsCard(
    onCreateClick: () -> Unit = {},
    onMyBookClick: () -> Unit = {}
) {
    // The background is applied before the padding, so the white area also covers the padded
    // margin around the inner row.
    Card(
        modifier = Modifier
            .background(color = Color.White)
            .padding(start = spacePaddingMedium, end = spacePaddingMedium, bottom = spacePaddingMedium)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f) on both tiles, the row's width is split evenly between them after
            // the spacer's width is taken out.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .height(100.dp)
                    .clickable(
                        onClick = { onCreateClick() }
                    ),
                colors = CardDefaults.cardColors(
                    containerColor = Color.Green.copy(alpha = 0.3f)
                ),
                content = ComposableSingletonsBookHomeScreen.shareBookCardContent
            )
            // Fixed gap between the two tiles, taken from the design system.
            SpaceHorizontalLarge()
            Card(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .height(100.dp)
                    .clickable(
                        onClick = { onMyBookClick() }
                    ),                colors = CardDefaults.cardColors(
                    containerColor = Color.Blue.copy(alpha = 0.3f)
                ),
                content = ComposableSingletonsBookHomeScreen.myBooksCardContent
            )
        }
    }
}

/**
 * Connects the screen to a Hilt-provided BookHomeViewModel, recomposing whenever any of its five
 * observed values changes.
 */
@Composable
fun BookHomeRoute(
    model: BookHomeViewModel = hiltViewModel<BookHomeViewModel>()
) {
    // collectAsState is called without an initial value, so each of these must be a StateFlow, and
    // the first frame uses its current value.
    val uiState by model.uiState.collectAsState()
    val listData by model.listData.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val loadMoreState by model.loadMoreState.collectAsState()
    val isGridLayout by model.isGridLayout.collectAsState()
    // Provides a SharedTransitionScope, which is passed down through the sharedTransitionScope
    // parameter.
    SharedTransitionLayout {

        BookHomeScreen(
            uiState = uiState,
            listData = listData,
            isRefreshing = isRefreshing,
            loadMoreState = loadMoreState,
            isGridLayout = isGridLayout,
            onBackClick = model::navigateBack,
            onRefresh = model::onRefresh,
            onLoadMore = model::onLoadMore,
            shouldTriggerLoadMore = model::shouldTriggerLoadMore,
            onRetry = model::retryRequest,
            onSearch = model::onSearch,
            onBookClick = model::toBookDetailPage,
            onAddBook = model::toAddBook,
            onMyBook = model::toMyBook,
            sharedTransitionScope = this@SharedTransitionLayout
        )
    }

}

/**
 * Stateless screen: every value comes in as a parameter and every event goes out as a callback.
 * All parameters except sharedTransitionScope have defaults, so it can be called with only a
 * scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookHomeScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<Book> = emptyList(),
    onBackClick: () -> Unit = {},
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (lastIndex: Int, itemCount: Int) -> Boolean = { _, _ -> false },
    onRetry: () -> Unit = {},
    onSearch: (keyword: String) -> Unit = {},
    initialSearchText: String = "",
    onBookClick: (Long) -> Unit = {},
    isGridLayout: Boolean = true,
    onAddBook: () -> Unit = {},
    onMyBook: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope,
) {
    // Holds scroll state for a top bar that hides on scroll up and reappears on any scroll down.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // Attaching the behaviour's nestedScrollConnection to the scaffold lets it receive scroll
    // deltas from the nested list below.
    AppScaffold(
        modifier = Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
        onBackClick = onBackClick,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The action card sits outside BaseNetworkListView, so it stays visible while loading,
            // on error and when the list is empty.
            UserActionsCard(
                onAddBook,
                onMyBook
            )
            // Loading and empty states are given empty lambdas, so nothing is drawn under the
            // action card in those states. onRetry is passed through for the view to call.
            BaseNetworkListView(
                uiState = uiState,
                onRetry = onRetry,
                loadingContent = {},
                emptyContent = {}
            ) {
                BookHomeContentView(
                    listData, isRefreshing,
                    loadMoreState, onRefresh,
                    onLoadMore, shouldTriggerLoadMore,
                    onBookClick,
                    isGridLayout
                )
            }
        }
    }
}

/**
 * Wraps the two item builders in RefreshLayout; isGridLayout selects which one is used, while
 * refresh and paging are driven by the passed state and callbacks.
 */
@Composable
private fun BookHomeContentView(
    listData: List<Book>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (lastIndex: Int, itemCount: Int) -> Boolean,
    onBookClick: (Long) -> Unit,
    isGridLayout: Boolean
) {
    // Because this is remembered with listData and onBookClick as keys, the lambda keeps the same
    // identity across recompositions until one of them changes. Items are addressed by index, so
    // an empty list emits no cells.
    val gridContent = remember(listData, onBookClick) {
        { scope: LazyStaggeredGridScope ->
            scope.items(listData.size) { index ->
                BookGridItem(
                    book = listData[index],
                    onItemClick = onBookClick
                )
            }
        }
    }

    // Same pattern as the grid builder but for a vertical list, so switching layouts reuses the
    // same data and click handler.
    val listContent = remember(listData, onBookClick) {
        { scope: LazyListScope ->
            scope.items(
                count = listData.size
            ) { index ->
                BookListItem(
                    book = listData[index],
                    onBookClick = onBookClick
                )
            }
        }
    }
    // spanCount 3 is passed for the grid layout. shouldTriggerLoadMore receives the last index and
    // the item count, and RefreshLayout uses its result to decide when to call onLoadMore.
    RefreshLayout(
        isGridLayout = isGridLayout,
        spanCount = 3,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        gridContent = gridContent,
        listContent = listContent,
    )
}
