/*
 * Hosts the five bottom tabs of the main page. MainTab fixes the tab order, labels and icons, and
 * both the navigation bar and the pager index into MainTab.entries, so each entry's position is
 * its page index. The selected index lives in MainViewModel. Tapping a tab calls
 * updateDestination; when currentPageIndex changes, the pager jumps to it, and each change of the
 * pager's page is reported back through updatePageIndex. User swiping is disabled on the pager.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.feature.cart.view.CartRoute
import com.telmedor.baozang.app.feature.main.R
import com.telmedor.baozang.app.feature.main.viewmodel.MainViewModel
import com.telmedor.baozang.app.feature.goods.R as GoodsR

/**
 * 底部标签
 */
private enum class MainTab(@StringRes val label: Int, @DrawableRes val icon: Int) {
    /**
     * Declaration order here sets both the bar order and the page order.
     */
    HOME(R.string.home, R.drawable.ic_mall),
    CATEGORY(R.string.category, R.drawable.ic_category),
    EXPLORE(R.string.explore, R.drawable.ic_creative_fill),
    /**
     * The cart icon comes from the goods module's resources, not this module's.
     */
    CART(R.string.cart, GoodsR.drawable.ic_cart),
    ME(R.string.me, R.drawable.ic_vip_fill),
}

/**
 * 主页面：底部标签切换首页、分类、探索、购物车与我的
 */
@Composable
fun MainRoute(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    viewModel: MainViewModel = hiltViewModel(),
) {
    val currentPageIndex by viewModel.currentPageIndex.collectAsState()
    // initialPage applies only when the state is first created. Later index changes reach the
    // pager through the LaunchedEffect below.
    val pagerState = rememberPagerState(initialPage = currentPageIndex) { MainTab.entries.size }

    // 点击标签后切到对应页面
    LaunchedEffect(currentPageIndex) {
        // The check skips the jump when the pager already shows that index, for example right
        // after updatePageIndex has echoed the pager's own page. scrollToPage moves instantly,
        // with no animation.
        if (pagerState.currentPage != currentPageIndex) pagerState.scrollToPage(currentPageIndex)
    }
    // Restarts each time the pager's current page changes and reports the new page.
    LaunchedEffect(pagerState.currentPage) {
        viewModel.updatePageIndex(pagerState.currentPage)
    }

    Scaffold(
        bottomBar = {
            NavigationBar {
                // selected follows the view model's index, not the pager's page.
                MainTab.entries.forEachIndexed { index, tab ->
                    NavigationBarItem(
                        selected = currentPageIndex == index,
                        onClick = { viewModel.updateDestination(index) },
                        icon = { Icon(painterResource(tab.icon), contentDescription = null, modifier = Modifier.size(24.dp)) },
                        label = { Text(stringResource(tab.label)) },
                    )
                }
            }
        },
    ) { innerPadding ->
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false,
            modifier = Modifier.fillMaxSize().padding(bottom = innerPadding.calculateBottomPadding()),
        ) { page ->
            when (MainTab.entries[page]) {
                MainTab.HOME -> HomeRoute()
                MainTab.CATEGORY -> CategoryRoute()
                MainTab.EXPLORE -> FindRoute()
                MainTab.CART -> CartRoute()
                MainTab.ME -> MeRoute()
            }
        }
    }
}

/**
 * 探索页分组标题
 */
@Composable
fun ItemSectionTitle(title: String) {
    // Section title in labelLarge and onSurfaceVariant, with 16 dp horizontal and 8 dp vertical
    // padding.
    Text(
        text = title,
        style = androidx.compose.material3.MaterialTheme.typography.labelLarge,
        color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
