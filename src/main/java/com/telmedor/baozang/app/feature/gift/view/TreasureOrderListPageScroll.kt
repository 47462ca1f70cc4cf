/*
 * Suspends until the pager finishes animating to the requested page.
 */
package com.telmedor.baozang.app.feature.gift.view

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToPage(
    pageState: PagerState,
    index: Int,
) = pageState.animateScrollToPage(index)
