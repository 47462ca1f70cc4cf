/*
 * Watches list layout snapshots and calls onLoadMore whenever the final item is on screen while
 * the fixed loadMoreState is PullToLoad.
 */
package com.telmedor.baozang.app.feature.cs.view

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载更多收集器实现类
 *
 * 监听列表布局信息，当最后一项可见且处于可加载状态时触发加载更多
 *
 * @param loadMoreState 当前加载状态
 * @param onLoadMore 加载更多回调
 */
private class LoadMoreCollector(
    private val loadMoreState: LoadMoreState,
    private val onLoadMore: () -> Unit
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(layoutInfo: LazyListLayoutInfo) {
        val totalItemsCount = layoutInfo.totalItemsCount
        // No visible items gives -1; with 20 items, having index 19 visible passes the check
        // below, while with 0 items nothing fires.
        val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1

        // 当最后一项可见时触发加载
        if (totalItemsCount > 0 && lastVisibleItemIndex >= totalItemsCount - 1) {
            if(loadMoreState == LoadMoreState.PullToLoad) {
                onLoadMore()
            }
        }
    }
}
