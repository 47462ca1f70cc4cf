/*
 * Suspends while the pager animates its scroll to the given page index.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@ExperimentalFoundationApi
internal suspend fun animatePagerToPage(pageState: PagerState, index: Int) = pageState.animateScrollToPage(page = index)
