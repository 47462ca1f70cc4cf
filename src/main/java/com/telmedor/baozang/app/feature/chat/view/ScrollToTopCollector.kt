/*
 * Keeps the list pinned to the top on each emission: position is sampled first, then after 50 ms
 * it animates to item 0.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToTopCollector(
    private val scrollState: LazyListState
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Only index 0 with offset 0 counts; a partly scrolled first item does not.
        val wasAtTop =
            scrollState.firstVisibleItemIndex == 0 &&
                scrollState.firstVisibleItemScrollOffset == 0
        delay(50)
        if (wasAtTop) {
            scrollState.animateScrollToItem(0)
        }
    }
}
