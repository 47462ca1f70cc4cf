/*
 * Builds the home tab. HomeRoute collects seven flows from HomeViewModel and passes them, with
 * every action as a view model method reference, to the stateless HomeScreen. HomeScreen puts its
 * content inside BaseNetworkListView, which receives uiState and onRetry, and inside that a grid
 * RefreshLayout that handles refresh and load-more. The grid starts with optional full-width
 * blocks (banner, categories and a treasure card), each added only when its data is present,
 * followed by one cell per goods item. One scroll behaviour is handed to the scaffold, the top bar
 * and the refresh layout.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.component.HorizontalScroll
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.model.entity.Banner
import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.goods.GoodsGridItem
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.CommonScaffold
import com.telmedor.baozang.app.core.ui.component.swiper.WeSwiper
import com.telmedor.baozang.app.core.ui.component.treasure.TreasureCard
import com.telmedor.baozang.app.feature.main.viewmodel.HomeViewModel

@Composable
fun HomeRoute(viewModel: HomeViewModel = hiltViewModel()) {
    // Each flow is collected on its own, so an emission from any one of them recomposes the route
    // with the latest values of all seven.
    val uiState by viewModel.uiState.collectAsState()
    val bannerData by viewModel.bannerData.collectAsState()
    val categoryData by viewModel.categoryData.collectAsState()
    val treasureData by viewModel.treasureData.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()

    HomeScreen(
        uiState = uiState,
        bannerList = bannerData,
        categoryList = categoryData,
        treasure = treasureData,
        goodsList = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onRetry = viewModel::onRetry,
        toGoodsSearch = viewModel::toGoodsSearch,
        toQRCodeScan = viewModel::toQRCodeScan,
        toGoodsDetail = viewModel::toGoodsDetail,
        toGoodsCategory = viewModel::toGoodsCategoryPage,
        toTreasureDetail = viewModel::toTreasureDetailPage,
        toTreasureList = viewModel::toTreasureListPage,
        toWebPage = viewModel::toWebPage,
    )
}

/**
 * 首页：搜索栏、轮播图、分类、宝藏推荐与商品瀑布流
 */
@Composable
fun HomeScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    bannerList: List<Banner> = emptyList(),
    categoryList: List<Category> = emptyList(),
    treasure: Treasure? = null,
    goodsList: List<GoodsSpu> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onRetry: () -> Unit = {},
    toGoodsSearch: () -> Unit = {},
    toQRCodeScan: () -> Unit = {},
    toGoodsDetail: (Long) -> Unit = {},
    toGoodsCategory: (Long) -> Unit = {},
    toTreasureDetail: (String) -> Unit = {},
    toTreasureList: () -> Unit = {},
    toWebPage: (String, String) -> Unit = { _, _ -> },
) {
    // This Material3 call remembers its top app bar state internally by default, so the state
    // survives recomposition even though it is created here on each pass.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    CommonScaffold(
        topBar = { HomeTopAppBar(scrollBehavior, toGoodsSearch, toQRCodeScan) },
        scrollBehavior = scrollBehavior,
    ) { innerPadding ->
        BaseNetworkListView(uiState = uiState, innerPadding = innerPadding, onRetry = onRetry) {
            // isGrid = true makes RefreshLayout use gridContent, where items are staggered grid
            // entries. Goods cells have no span and no key, so each fills one column.
            RefreshLayout(
                isGrid = true,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                scrollBehavior = scrollBehavior,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
                gridContent = {
                    if (bannerList.isNotEmpty()) {
                        // The FullLine span makes the banner cover the whole grid row instead of a
                        // single column.
                        item(span = StaggeredGridItemSpan.FullLine) { HomeBanner(bannerList, toWebPage) }
                    }
                    if (categoryList.isNotEmpty()) {
                        // Categories also span the full row and are skipped when the list is
                        // empty.
                        item(span = StaggeredGridItemSpan.FullLine) { HomeCategory(categoryList, toGoodsCategory) }
                    }
                    treasure?.let {
                        // A null treasure adds no grid item at all. When present, the card shows
                        // its "more" entry, which opens the treasure list.
                        item(span = StaggeredGridItemSpan.FullLine) {
                            TreasureCard(
                                treasure = it,
                                moreVisible = true,
                                onTreasureClick = toTreasureDetail,
                                onMoreTreasureClick = toTreasureList,
                            )
                        }
                    }
                    items(goodsList.size) { index ->
                        GoodsGridItem(goods = goodsList[index], onClick = toGoodsDetail)
                    }
                },
            )
        }
    }
}

/**
 * 首页顶部栏：点击搜索框进入搜索页，右侧为扫码入口
 */
@Composable
private fun HomeTopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    toGoodsSearch: () -> Unit,
    toQRCodeScan: () -> Unit,
) {
    // The container colour is the same whether scrolled or not, so the bar keeps one tint when
    // content scrolls under it.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.background,
        scrolledContainerColor = MaterialTheme.colorScheme.background,
    )
    // The title slot holds a clickable card, not a text field, and tapping anywhere on it opens
    // search. Clip comes before clickable so the press ripple stays inside the rounded shape.
    TopAppBar(
        colors = colors,
        title = {
            Card(
                shape = shapeMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .clip(shapeMedium)
                    .clickable(onClick = toGoodsSearch),
                content = `ComposableSingletons$HomeScreenKt`.searchBoxHint,
            )
        },
        actions = {
            IconButton(onClick = toQRCodeScan, content = `ComposableSingletons$HomeScreenKt`.qrScanIcon)
        },
        scrollBehavior = scrollBehavior,
    )
}

/**
 * 轮播图，点击打开对应链接
 */
@Composable
private fun HomeBanner(banners: List<Banner>, onBannerClick: (url: String, title: String) -> Unit) {
    // The page count is read through the lambda, so it follows banners.size across recompositions.
    val pagerState = rememberPagerState { banners.size }
    // Each page image has a 2:1 aspect ratio. A tap passes the banner's link and title in that
    // order, matching the (url, title) parameters of onBannerClick.
    WeSwiper(items = banners, modifier = Modifier.padding(horizontal = 12.dp).clip(shapeMedium), pagerState = pagerState) { _, banner ->
        NetworkImage(
            model = banner.image,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .clickable { onBannerClick(banner.link, banner.title) },
        )
    }
}

/**
 * 一级分类横向列表，点击进入该分类的商品列表
 */
@Composable
private fun HomeCategory(categories: List<Category>, onCategoryClick: (Long) -> Unit) {
    // Categories scroll horizontally at a fixed 72 dp width each. The circular image takes 80% of
    // that width, and a tap passes the category id.
    AppCard {
        HorizontalScroll(modifier = Modifier.fillMaxWidth()) {
            categories.forEach { category ->
                Column(
                    modifier = Modifier
                        .width(72.dp)
                        .clickable { onCategoryClick(category.id) }
                        .padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    NetworkImage(
                        model = category.thumb,
                        modifier = Modifier.fillMaxWidth(0.8f).aspectRatio(1f).clip(CircleShape),
                    )
                    // Names are limited to one line, so longer names are cut.
                    Row { Text(category.name, maxLines = 1, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}
