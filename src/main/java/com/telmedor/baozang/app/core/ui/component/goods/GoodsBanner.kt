/*
 * Shows the given strings as pages of a WeSwiper with an empty page content lambda.
 */
package com.telmedor.baozang.app.core.ui.component.goods

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.telmedor.baozang.app.core.ui.component.swiper.WeSwiper

@Composable
fun GoodsBanner(images: List<String>) {
    val images = remember(images) { images }
    // Page count is read through a lambda each time, so three strings give three pages.
    val pagerState = rememberPagerState(pageCount = { images.size })

    WeSwiper(
        data = images,
        modifier = Modifier,
        pagerState = pagerState
    ) { _, _ ->
    }

}
