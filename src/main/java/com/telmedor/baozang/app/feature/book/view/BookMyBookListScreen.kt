/*
 * Shows the user's own books in a list or a grid with pull-to-refresh and paging. The route
 * collects the view model's flows as Compose state, wraps the screen in a SharedTransitionLayout,
 * and passes the current values down with view model method references as callbacks. The screen
 * connects a top bar scroll behavior to the scaffold through nested scrolling and lets
 * BaseNetworkListView pick the loading, empty, error or content view from the network state. The
 * content view builds one item builder for a staggered grid and one for a list and gives both to
 * RefreshLayout, with isGridLayout deciding the layout. Refresh, load-more, retry and click events
 * travel back up to the view model.
 */
package com.telmedor.baozang.app.feature.book.view

import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.ui.component.book.BookGridItem
import com.telmedor.baozang.app.core.ui.component.book.BookListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.book.viewmodel.BookMyBookListViewModel

/**
 * 书籍我的列表页面
 * 负责管理页面状态、事件处理和布局协调
 */
@Composable
fun BookMyBookListRoute(
    model: BookMyBookListViewModel = hiltViewModel(),
) {
    // The first four collections keep the State holder and read .value only when building the
    // screen call, while isGridLayout is unwrapped with by delegation; both ways read the current
    // value when the composition runs.
    val value = model.uiState.collectAsState()
    val list = model.listData.collectAsState()
    val isRefreshing = model.isRefreshing.collectAsState()
    val state = model.loadMoreState.collectAsState()
    val isGridLayout by model.isGridLayout.collectAsState()

    // 使用共享过渡范围来启用共享元素动画
    SharedTransitionLayout {
        // Every user event is forwarded by method reference straight to the view model;
        // shouldTriggerLoadMore is the only callback that returns a value, a Boolean computed from
        // the first visible item index and the page size.
        BookMyBookListScreen(
            state = value.value,
            list = list.value,
            onBackClick = model::navigateBack,
            isRefreshing = isRefreshing.value,
            loadMoreState = state.value,
            onRefresh = model::onRefresh,
            onLoadMore = model::onLoadMore,
            shouldTriggerLoadMore = model::shouldTriggerLoadMore,
            onRetry = model::retryRequest,
            toBookDetail = model::toBookDetailPage,
            isGridLayout = isGridLayout,
            sharedTransitionScope = this, // this 是 SharedTransitionScope
        )
    }
}

/**
 * 书籍我的列表页面
 * 负责管理页面状态、事件处理和布局协调
 */
@Composable
fun BookMyBookListScreen(
    state: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    list: List<Book> = emptyList(),
    onBackClick: () -> Unit = {},
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (firstVisibleItemIndex: Int, itemsPerPage: Int) -> Boolean = { _, _ -> false },
    onRetry: () -> Unit = {},
    initialSearchText: String = "",
    // 点击图书时跳转详情，参数为图书ID
    toBookDetail: (id: Long) -> Unit = {},
    isGridLayout: Boolean = true,
    sharedTransitionScope: SharedTransitionScope,

    ) {
    // 添加顶部栏滚动行为以实现沉浸式体验
    // 使用 EnterAlwaysScrollBehavior，只在内容向上滚动时才隐藏顶部栏
    val topBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // 使用 Modifier 和 NestedScrollConnection 来连接 Scaffold 和 LazyColumn
    val modifier = Modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection)


    // The nestedScroll modifier here receives scroll deltas from scrollable descendants, such as
    // the lazy layout inside RefreshLayout, so the enter-always scroll state follows the content's
    // scrolling.
    AppScaffold(
        // 应用滚动行为修饰符
        modifier = modifier,
        title = "我的图书",
        onBackClick = onBackClick,
    ) { innerPadding ->
        // 委托新的通用组件处理网络状态的显示与切换
        BaseNetworkListView(
            state = state,
            onRetry = onRetry, // Pass onRetry here
            loadingContent = ComposableSingletonsBookMyBookListScreen.loadingContent,
            emptyContent = ComposableSingletonsBookMyBookListScreen.emptyContent
        ) {
            // All arguments are passed through unchanged; the list may still be empty at this
            // point, and then both item builders below emit zero items.
            BookMyBookListContentView(
                list = list,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh, // Pass down
                onLoadMore = onLoadMore, // Pass down
                shouldTriggerLoadMore = shouldTriggerLoadMore, // Pass down
                toBookDetail = toBookDetail,
                isGridLayout = isGridLayout,
            )
        }
    }
}

/**
 * 内容视图
 * 由通用的 BaseNetworkListView 处理 success 状态时进行调用
 */
@Composable
private fun BookMyBookListContentView(
    list: List<Book>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    toBookDetail: (id: Long) -> Unit,
    isGridLayout: Boolean,
) {
    // The grid width is fixed at three spans whatever the screen size; it is handed to
    // RefreshLayout together with isGridLayout.
    val itemSpanCount = 3
    // 网格与列表的不同适配实现
    val gridContentSamples: LazyStaggeredGridScope.() -> Unit = remember(list, toBookDetail) {
        {
            // Wrapped in remember keyed on list and toBookDetail, so the builder lambda is
            // recreated only when either key changes by equality. Items are addressed by position
            // with no key, so for 10 books indices 0 to 9 map straight to list[0] to list[9].
            items(
                count = list.size,
            ) { index ->
                // 使用BookGridItem作为瀑布流子项
                BookGridItem(
                    book = list[index],
                    onClick = toBookDetail
                )
            }
        }
    }

    // Mirrors the grid builder but for a plain lazy list, rendering each book with BookListItem,
    // whose parameter is named item instead of book.
    val listContentSamples: LazyListScope.() -> Unit = remember(list, toBookDetail) {
        {
            items(
                count = list.size,
            ) { index ->
                // 使用BookListItem作为列表子项
                BookListItem(
                    item = list[index],
                    onClick = toBookDetail
                )
            }
        }
    }

    // 使用刷新布局，支持瀑布流与列表布局
    RefreshLayout(
        isGridLayout = isGridLayout,
        spanCount = itemSpanCount,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        gridContent = gridContentSamples,
        listContent = listContentSamples,
    )
}
