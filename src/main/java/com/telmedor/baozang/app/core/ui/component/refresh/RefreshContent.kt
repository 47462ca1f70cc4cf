/*
 * Renders a refreshable body as either a staggered grid or a lazy column, each ending in a
 * LoadMore item, and watches scrolling to request more data. In both layouts a snapshotFlow turns
 * layout changes into (last visible index, total count) pairs. Only changed pairs reach
 * shouldTriggerLoadMore, and a true result calls onLoadMore. The callbacks are read through
 * updated-state holders, so the long-lived collector uses the latest lambdas without restarting.
 */
package com.telmedor.baozang.app.core.ui.component.refresh

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.ui.component.loading.LoadMore
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 刷新布局的内容区：列表或瀑布流网格，末尾为加载更多
 * - 最后可见项变化时询问 [shouldTriggerLoadMore]，为 true 时调用 [onLoadMore]
 */
@Composable
internal fun RefreshContent(
    isGrid: Boolean,
    gridColumns: Int,
    listState: LazyListState?,
    gridState: LazyStaggeredGridState?,
    loadMoreState: LoadMoreState,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    gridContent: LazyStaggeredGridScope.() -> Unit,
    content: LazyListScope.() -> Unit,
) {
    // The effects are keyed only on the scroll state. Reading the callbacks through these holders
    // lets new lambdas from recomposition take effect without cancelling the collector.
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    val currentShouldTrigger by rememberUpdatedState(shouldTriggerLoadMore)

    if (isGrid) {
        // Without a caller-supplied state, one is remembered here, so scroll position survives
        // recomposition but not a switch of isGrid.
        val state = gridState ?: rememberLazyStaggeredGridState()
        LaunchedEffect(state) {
            // The index is -1 before anything is laid out, and those pairs are skipped. The total
            // includes the trailing LoadMore item. Because of distinctUntilChanged, a load that
            // does not change the pair will not fire again until the user scrolls.
            snapshotFlow {
                val info = state.layoutInfo
                (info.visibleItemsInfo.lastOrNull()?.index ?: -1) to info.totalItemsCount
            }
                .distinctUntilChanged()
                .collect { (lastVisible, total) ->
                    if (lastVisible >= 0 && currentShouldTrigger(lastVisible, total)) currentOnLoadMore()
                }
        }
        // The column count is passed as-is to StaggeredGridCells.Fixed.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(gridColumns),
            modifier = Modifier.fillMaxSize(),
            state = state,
        ) {
            // The caller's items come first, so the LoadMore cell is always the last index.
            gridContent()
            // 加载更多独占一整行
            item(span = StaggeredGridItemSpan.FullLine) {
                // Retry from the LoadMore footer reuses the same load callback as the scroll
                // trigger.
                LoadMore(state = loadMoreState, onRetry = onLoadMore)
            }
        }
    } else {
        // The same fallback as the grid branch applies to the list state.
        val state = listState ?: rememberLazyListState()
        // Here the total also counts the leading spacer item. For example, 20 data rows give a
        // total of 22, where index 21 is LoadMore.
        LaunchedEffect(state) {
            snapshotFlow {
                val info = state.layoutInfo
                (info.visibleItemsInfo.lastOrNull()?.index ?: -1) to info.totalItemsCount
            }
                .distinctUntilChanged()
                .collect { (lastVisible, total) ->
                    if (lastVisible >= 0 && currentShouldTrigger(lastVisible, total)) currentOnLoadMore()
                }
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
        ) {
            // 零高度的首项：在列表头部插入数据时，列表仍停在顶部
            item(content = SpacerItem)
            // Because of the spacer at index 0, the caller's items sit one index higher in the
            // list state than in their own data.
            content()
            item {
                // Unlike the grid branch, the footer also receives the list state.
                LoadMore(state = loadMoreState, listState = state, onRetry = onLoadMore)
            }
        }
    }
}
