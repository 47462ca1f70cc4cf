/*
 * A horizontal pager with optional autoplay and a bottom-centered indicator overlay. The page
 * count comes from the caller's pagerState. The item list only supplies content by index, so the
 * two can differ. The autoplay coroutine is tied to pagerState and the autoplay flag, and advances
 * one page at a time with wrap-around.
 */
package com.telmedor.baozang.app.core.ui.component.swiper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/** 自动轮播的间隔（毫秒） */
private const val AUTOPLAY_INTERVAL = 3000L

/**
 * 轮播组件：横向翻页，可自动轮播，底部居中显示指示器
 *
 * @param items 轮播数据；data 为别名
 * @param pagerState 翻页状态，页数由调用方决定
 * @param autoplay 是否自动轮播（拖动时不切换，到最后一页后回到第一页）
 * @param indicator 指示器，默认 [WeSwiperDefaults.Indicator]，传空内容则不显示
 * @param content 每一页的内容，参数为页码与该页数据
 */
@Composable
fun <T> WeSwiper(
    items: List<T>? = null,
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    autoplay: Boolean = true,
    indicator: @Composable () -> Unit = {
        WeSwiperDefaults.Indicator(count = pagerState.pageCount, current = pagerState.currentPage)
    },
    data: List<T>? = null,
    content: @Composable (index: Int, item: T) -> Unit,
) {
    // items takes precedence over data. With both null every page is blank, but the page count
    // still comes from pagerState.
    val list = items ?: data ?: emptyList()

    // Changing the pager state or the autoplay flag cancels and restarts the loop, which also
    // restarts the 3-second wait.
    LaunchedEffect(pagerState, autoplay) {
        // With autoplay off, the effect ends at once and no loop runs.
        if (!autoplay) return@LaunchedEffect
        val loop: suspend () -> Unit = {
            while (true) {
                delay(AUTOPLAY_INTERVAL)
                // The count is read fresh on each tick, so a pager whose page count changes is
                // followed.
                val count = pagerState.pageCount
                // 用户正在拖动时跳过这一次切换
                if (count > 1 && !pagerState.isScrollInProgress) {
                    // The target wraps around: with 5 pages and current page 4, (4+1)%5 = 0.
                    // animateScrollToPage suspends until the animation ends, so each gap is 3
                    // seconds plus the animation time.
                    pagerState.animateScrollToPage((pagerState.currentPage + 1) % count)
                }
            }
        }
        // 无限循环交给无限动画策略（测试环境下会被取消），没有策略时直接运行
        val policy = coroutineContext[InfiniteAnimationPolicy]
        // When the coroutine context carries an InfiniteAnimationPolicy, the loop runs through its
        // onInfiniteOperation; otherwise it runs directly.
        if (policy != null) policy.onInfiniteOperation(loop) else loop()
    }

    Box(modifier = modifier) {
        // The pager always starts its pages from index 0, matching getOrNull lookups in the item
        // list.
        HorizontalPager(state = pagerState) { page ->
            // 页数可能暂时多于数据（数据刚变少时），没有数据的页不绘制
            list.getOrNull(page)?.let { content(page, it) }
        }
        // Declared after the pager, so the indicator is drawn on top of the pages, 8dp above the
        // bottom edge.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
        ) {
            indicator()
        }
    }
}
