/*
 * For each Unit event, waits briefly, then animates the list to item 0; a list resting exactly at
 * the top first jumps to offset 100.
 */
package com.telmedor.baozang.app.feature.cs.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 滚动到顶部收集器实现类
 *
 * 每次收到事件后稍作延迟，再平滑滚动到第 0 项；
 * 若列表本就停在顶部，则先以偏移定位并等待一帧
 *
 * @param scrollState 列表滚动状态
 */
private class ScrollToTopCollector(private val scrollState: LazyListState) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // 延迟让布局稳定
        delay(50)
        
        // 如果用户未滚动过，则先定位到第 0 项并等待一帧
        if (scrollState.firstVisibleItemIndex == 0 && scrollState.firstVisibleItemScrollOffset == 0) {
            scrollState.scrollToItem(index = 0, scrollOffset = 100)
            delay(16)
        }

        // Both branches end here; from offset 100 it animates back to offset 0.
        scrollState.animateScrollToItem(index = 0)
    }
}
