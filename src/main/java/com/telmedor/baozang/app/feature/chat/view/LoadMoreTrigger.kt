/*
 * Watches each list layout emission and requests the next page once the last item is visible.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.lazy.LazyListLayoutInfo

import com.telmedor.baozang.app.core.common.base.state.LoadMoreState

import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreTrigger(
    private val loadMoreState: LoadMoreState,
    private val onLoadMore: () -> Unit
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val total = value.totalItemsCount
        val lastVisible = value.visibleItemsInfo.lastOrNull()?.index ?: -1
        // Example: 20 items with last visible index 19 gives 19 >= 19, so onLoadMore runs if state
        // is PullToLoad; an empty list, or lastVisible of -1, never triggers.
        if (total > 0 && lastVisible >= total - 1 && loadMoreState == LoadMoreState.PullToLoad) {
            onLoadMore()
        }
    }
}
