/*
 * Animates the right list to selectedIndex, then clears the shared flag that marks a scroll
 * started by a left-column click.
 */
package com.telmedor.baozang.app.feature.goods.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class CategoryContentViewScrollEffect(
    private val rightListState: LazyListState,
    private val selectedIndex: Int,
    private val isScrollingFromLeftClick: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        rightListState.animateScrollToItem(selectedIndex)
        // This runs only after the animation call returns, so the flag stays set for the whole
        // scroll.
        isScrollingFromLeftClick.value = false
    }
}
