package com.telmedor.baozang.app.feature.cs.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * 滚动到顶部的操作类
 *
 * @param scrollState 列表滚动状态
 */
private class ScrollToTopAction(private val scrollState: LazyListState) {
    /**
     * 执行滚动到顶部的操作
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // 使用 animateScrollToItem 平滑滚动到第 0 项
        scrollState.animateScrollToItem(index = 0)
    }
}
