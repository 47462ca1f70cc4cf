/*
 * Shows the onboarding pages in a horizontal pager with a skip button and a bottom button that
 * either advances a page or ends the guide. The route takes the page list and the finish action
 * from GuideViewModel, and the screen keeps only the pager position. Whether the current page is
 * the last one decides both the skip button's visibility and what the bottom button does.
 */
package com.telmedor.baozang.app.feature.launch.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.feature.launch.R
import com.telmedor.baozang.app.feature.launch.model.GuidePageData
import com.telmedor.baozang.app.feature.launch.viewmodel.GuideViewModel
import kotlinx.coroutines.launch

@Composable
fun GuideRoute(viewModel: GuideViewModel = hiltViewModel()) {
    GuideScreen(pages = viewModel.pages, onFinish = viewModel::finishGuide)
}

/**
 * 新手引导页：左右滑动浏览引导页，可随时跳过，最后一页进入体验
 */
@Composable
fun GuideScreen(pages: List<GuidePageData>, onFinish: () -> Unit) {
    // The page count is supplied as a lambda, so the pager reads pages.size from the list passed
    // in.
    val pagerState = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()
    // Recomputed on each recomposition from the pager's current page; with three pages it becomes
    // true when currentPage is 2.
    val isLastPage = pagerState.currentPage == pages.lastIndex

    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize().safeDrawingPadding()) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
                GuidePage(pages[index])
            }
            // Skip is hidden on the last page, where the bottom button already finishes the guide.
            if (!isLastPage) {
                TextButton(onClick = onFinish, modifier = Modifier.align(Alignment.TopEnd)) {
                    Text(stringResource(R.string.guide_skip))
                }
            }
            // animateScrollToPage is a suspend function, so it runs in the composition's coroutine
            // scope; tapping on page 0 of 3 scrolls to page 1.
            Button(
                onClick = {
                    if (isLastPage) onFinish()
                    else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 24.dp),
            ) {
                Text(stringResource(if (isLastPage) R.string.guide_start_experience else R.string.guide_continue))
            }
        }
    }
}

/**
 * Lays out one guide page as its image, title and description stacked and centred vertically with
 * 16dp between them. The image is decorative, so it has no content description.
 */
@Composable
private fun GuidePage(page: GuidePageData) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Image(painter = painterResource(page.image), contentDescription = null, modifier = Modifier.size(160.dp))
        Text(text = page.title, style = MaterialTheme.typography.headlineSmall)
        Text(
            text = page.description,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}
