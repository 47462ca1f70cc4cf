/*
 * Scrolls the given pager to the page at index with animation, suspending the caller until the
 * scroll ends.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.pager.PagerState

suspend fun animateToPage(pageState: PagerState, index: Int) {
    pageState.animateScrollToPage(index)
}
