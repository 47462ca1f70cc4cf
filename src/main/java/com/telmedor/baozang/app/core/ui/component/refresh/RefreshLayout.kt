/*
 * Wraps a lazy list or staggered grid with a pull-to-refresh header and load-more support. Each
 * parameter is first merged with its alias forms. Two effects then sync the caller's isRefreshing
 * flag into the shared refresh state: the first marks it finishing when a refresh ends while the
 * header is open, and the second calls onRefresh when refreshing starts, or keeps the finished
 * look for 800 ms and animates the offset back to zero when it stops. A custom Layout shifts the
 * content down by indicatorOffset, places the header just above it, and attaches the state's
 * nested-scroll connection.
 */
package com.telmedor.baozang.app.core.ui.component.refresh

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.common.base.state.LoadMoreState

import kotlin.math.roundToInt

import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshLayout(
    modifier: Modifier = Modifier,
    isGrid: Boolean = false,
    gridColumns: Int = 2,
    listState: LazyListState? = null,
    gridState: LazyStaggeredGridState? = null,
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItems: Int) -> Boolean = { _, _ -> false },
    gridContent: LazyStaggeredGridScope.() -> Unit = {},
    // 以下为上面参数的别名：isGridLayout = isGrid，spanCount/columns = gridColumns，
    // shouldLoadMore = shouldTriggerLoadMore，staggeredGridContent/staggeredContent = gridContent，
    // listContent = content；enableLoadMore 为 false 时不触发加载更多
    isGridLayout: Boolean? = null,
    spanCount: Int? = null,
    columns: Int? = null,
    enableLoadMore: Boolean = true,
    shouldLoadMore: ((lastVisibleItemIndex: Int, totalItems: Int) -> Boolean)? = null,
    staggeredGridContent: (LazyStaggeredGridScope.() -> Unit)? = null,
    staggeredContent: (LazyStaggeredGridScope.() -> Unit)? = null,
    listContent: (LazyListScope.() -> Unit)? = null,
    content: LazyListScope.() -> Unit = {},
) {
    // A non-null alias overrides the primary parameter; for example, spanCount = 3 with columns =
    // 4 gives 3 columns, and with both null gridColumns is used.
    val isGrid = isGridLayout ?: isGrid
    val gridColumns = spanCount ?: columns ?: gridColumns
    // When load more is disabled, a predicate that always returns false replaces both supplied
    // predicates, so neither is ever called.
    val shouldTriggerLoadMore: (Int, Int) -> Boolean =
        if (enableLoadMore) shouldLoadMore ?: shouldTriggerLoadMore else { _, _ -> false }
    val gridContent = staggeredGridContent ?: staggeredContent ?: gridContent
    val content = listContent ?: content
    val scope = rememberCoroutineScope()
    val refreshState = rememberRefreshState(scope)

    // Runs on every change of the caller's flag. The finishing mark is set only when the caller
    // reports done while the internal state is still refreshing with the header open, and it is
    // set before the internal flag is flipped.
    LaunchedEffect(isRefreshing) {
        if (
            !isRefreshing // 刷新完成
            && refreshState.isRefreshing // 还在刷新中
            && refreshState.indicatorOffset > 0 // 头部有展开
        ) {

            refreshState.isFinishing = true
        }
        refreshState.isRefreshing = isRefreshing
    }

    // Keyed on the internal flag, so a flip during the 800 ms delay cancels this run and starts a
    // new one.
    LaunchedEffect(refreshState.isRefreshing) {
        if (refreshState.isRefreshing) {
            refreshState.animateIsOver = false
            refreshState.isFinishing = false
            onRefresh()
        } else {
            // With the header already closed, the finishing pause is skipped and the offset
            // animates to zero at once.
            if (refreshState.indicatorOffset > 0) {
                refreshState.isFinishing = true
                delay(800L)
                refreshState.isFinishing = false
            }

            refreshState.animateOffsetTo(0f)
        }
    }

    Layout(
        content = {
            RefreshContent(
                isGrid,
                gridColumns,
                listState,
                gridState,
                loadMoreState,
                onLoadMore,
                shouldTriggerLoadMore,
                gridContent,
                content
            )

            RefreshHeader(
                Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                refreshState
            )
        },
        modifier = modifier
            .clipToBounds()
            .fillMaxSize()
            .nestedScroll(connection = refreshState.connection)
            .let { scrollBehavior?.let { sb -> it.nestedScroll(sb.nestedScrollConnection) } ?: it },
        measurePolicy = remember(refreshState) {
            // Remembered per refreshState so the policy is not rebuilt on recomposition; index 0
            // is RefreshContent and index 1 the header, in the order they are emitted above.
            MeasurePolicy { measurables, constraints ->
                val placeable = measurables[0].measure(constraints)
                // A minimum height of 0 lets the header keep its own height instead of stretching
                // to the container.
                val refreshPlaceable = measurables.getOrNull(1)?.measure(
                    constraints.copy(
                        minHeight = 0,
                        maxHeight = constraints.maxHeight
                    )
                )
                // Recorded on every measure pass so the state sees the header's current pixel
                // height.
                refreshState.headerHeight = refreshPlaceable?.height?.toFloat() ?: 0f

                // The layout always takes the full maximum constraints, whatever size the children
                // report.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    // Worked example: with a header 150 px tall and an offset of 60, the content
                    // sits at y = 60 and the header at y = -90. Its bottom 60 px show above the
                    // content, and clipToBounds hides the rest.
                    placeable.placeRelative(0, refreshState.indicatorOffset.roundToInt())
                    refreshPlaceable?.placeRelative(
                        0,
                        -refreshPlaceable.height + refreshState.indicatorOffset.roundToInt()
                    )
                }
            }
        }
    )
}
