/*
 * Scrolls the right list to the selected index, then clears the left-click flag.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun scrollToSelectedCategory(rightListState: LazyListState,
                                             selectedIndex: Int,
                                             isScrollingFromLeftClick: MutableState<Boolean>
){
    rightListState.animateScrollToItem(selectedIndex)
    // Runs only after the animation finishes; a cancelled scroll throws first and leaves the flag
    // set.
    isScrollingFromLeftClick.value = false
}
