/*
 * Builds the mall home screen in Compose. MallRoute collects each of MallViewModel's state flows
 * and passes the values, together with references to the view model's methods, to the stateless
 * MallScreen. MallScreen wraps a scaffold whose top bar is a tappable search card. Its content is
 * handed to BaseNetworkListView together with uiState and onRetry. MallContentView lays out a
 * refreshable staggered grid: an optional full-width banner carousel, then an optional category
 * strip, then one cell per goods item. A single TopAppBarScrollBehavior is shared by the top bar,
 * the scaffold and the refresh layout, so scrolling the grid and the app bar stay tied together.
 */
package com.telmedor.baozang.app.feature.goods.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.component.HorizontalScroll
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Banner
import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.ui.R as CoreUiR
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.goods.FlashSaleItem
import com.telmedor.baozang.app.core.ui.component.goods.GoodsGridItem
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.CommonScaffold
import com.telmedor.baozang.app.core.ui.component.swiper.WeSwiper
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.goods.R
import com.telmedor.baozang.app.feature.goods.viewmodel.MallViewModel

/**
 * Route-level entry point that connects the Hilt-provided MallViewModel to MallScreen. The two
 * optional scopes are passed through unchanged for shared-element transitions.
 */
@Composable
fun MallRoute(
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedContentScope: AnimatedContentScope? = null,
    viewModel: MallViewModel = hiltViewModel()
) {
    // 绑定 ViewModel 中的状态
    val uiState by viewModel.uiState.collectAsState()
    // Each collectAsState call subscribes to one view model flow, so any emission recomposes
    // MallRoute and pushes the new value into MallScreen.
    val bannerData by viewModel.bannerData.collectAsState()
    val categoryData by viewModel.categoryData.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    val couponModalVisible by viewModel.couponModalVisible.collectAsState()

    // Callbacks are passed as method references, so every user action goes straight to the
    // matching MallViewModel method without extra wrapping.
    MallScreen(
        uiState = uiState,
        bannerList = bannerData, // 对应 ViewModel 中的 bannerData
        categoryList = categoryData, // 对应 ViewModel 中的 categoryData
        goodsList = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        couponModalVisible = couponModalVisible,
        sharedTransitionScope = sharedTransitionScope,
        animatedContentScope = animatedContentScope,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        toGoodsSearch = viewModel::toGoodsSearch,
        toGoodsDetail = viewModel::toGoodsDetail,
        toGoodsCategory = viewModel::toGoodsCategoryPage,
        toFlashSalePage = viewModel::toFlashSalePage,
        onShowCouponModal = viewModel::showCouponModal,
        onHideCouponModal = viewModel::hideCouponModal,
        onCouponReceive = viewModel::receiveCoupon,
        onRetry = viewModel::onRetry,
        toWebPage = viewModel::toWebPage
    )
}

/**
 * 商城主页屏幕
 */
@Composable
fun MallScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    bannerList: List<Banner> = emptyList(),
    categoryList: List<Category> = emptyList(),
    goodsList: List<GoodsSpu> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    couponModalVisible: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedContentScope: AnimatedContentScope? = null,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    toGoodsSearch: () -> Unit = {},
    toGoodsDetail: (Long) -> Unit = {},
    toGoodsCategory: (Long) -> Unit = {},
    toFlashSalePage: () -> Unit = {},
    toWebPage: (String, String) -> Unit,
    onShowCouponModal: () -> Unit = {},
    onHideCouponModal: () -> Unit = {},
    onCouponReceive: (Coupon) -> Unit = {},
    onRetry: () -> Unit = {}
) {
    // enterAlwaysScrollBehavior collapses the app bar when content scrolls up and brings it back
    // on any downward scroll. This one instance goes to both the top bar and the grid, so the
    // list's scroll position drives the bar.
    val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The same scroll behavior is also handed to the scaffold. The scaffold, the top bar and the
    // refresh layout therefore all react to one shared scroll state.
    CommonScaffold(
        topBar = {
            HomeTopAppBar(
                scrollBehavior = topAppBarScrollBehavior,
                sharedTransitionScope = sharedTransitionScope,
                animatedContentScope = animatedContentScope,
                toGoodsSearch = toGoodsSearch,
            )
        },
        scrollBehavior = topAppBarScrollBehavior
    ) { innerPadding ->
        BaseNetworkListView(
            uiState = uiState,
            innerPadding = innerPadding,
            onRetry = onRetry
        ) {
            // MallContentView is built only inside BaseNetworkListView's content slot. The retry
            // callback and uiState go to that wrapper rather than to the grid.
            MallContentView(
                bannerList = bannerList,
                categoryList = categoryList,
                goodsList = goodsList,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                scrollBehavior = topAppBarScrollBehavior,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
                toGoodsDetail = toGoodsDetail,
                toGoodsCategory = toGoodsCategory,
                toFlashSalePage = toFlashSalePage,
                toWebPage = toWebPage,
                onShowCouponModal = onShowCouponModal
            )
        }
    }
}

/**
 * 商城主页内容
 */
@Composable
private fun MallContentView(
    bannerList: List<Banner>,
    categoryList: List<Category>,
    goodsList: List<GoodsSpu>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    scrollBehavior: TopAppBarScrollBehavior,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    toGoodsDetail: (Long) -> Unit,
    toGoodsCategory: (Long) -> Unit,
    toFlashSalePage: () -> Unit,
    toWebPage: (String, String) -> Unit,
    onShowCouponModal: () -> Unit = {}
) {
    // isGrid selects the staggered-grid form of RefreshLayout, and enableLoadMore turns on paging
    // at the end. shouldTriggerLoadMore receives two Ints from the layout and decides whether
    // onLoadMore fires. Its MallScreen default always returns false.
    RefreshLayout(
        isGrid = true,
        enableLoadMore = true,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        scrollBehavior = scrollBehavior,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        gridContent = {
            if (bannerList.isNotEmpty()) {
                // FullLine makes the banner span every column of the staggered grid instead of
                // taking one cell. The banner block is skipped entirely when the list is empty, so
                // no empty pager is created.
                item(span = StaggeredGridItemSpan.FullLine) {
                    Banner(bannerList, toWebPage)
                }
            }
            if (categoryList.isNotEmpty()) {
                // The category strip also spans the full width, and it is left out when there are
                // no categories.
                item(span = StaggeredGridItemSpan.FullLine) {
                    CategoryHorizontalScroll(
                        categories = categoryList,
                        onCategoryClick = toGoodsCategory
                    )
                }
            }
            items(goodsList.size) { index ->
                val goods = goodsList[index]
                // The click handler reads goodsList[index].id, which is the same element as goods.
                // Items are addressed by position only, with no key, so per-item state follows the
                // index.
                GoodsGridItem(item = goods) { toGoodsDetail(goodsList[index].id) }
            }
        }
    )
}

/**
 * 轮播图
 */
@Composable
private fun Banner(
    banners: List<Banner>,
    onBannerClick: (url: String, title: String) -> Unit
) {
    // remember keyed on banners recomputes the image URL list only when the banners argument
    // changes, not on every recomposition.
    val imageList = remember(banners) { banners.map { it.image } }
    // The page-count lambda reads imageList.size, so the pager's page count follows the number of
    // banner images.
    val pagerState = rememberPagerState { imageList.size }
    WeSwiper(
        items = imageList,
        modifier = Modifier.clip(shapeMedium),
        pagerState = pagerState
    ) { index, urlImage ->
        val scale by animateFloatAsState(targetValue = 1f, label = "")
        // aspectRatio(2f) derives the height from the width. For example, a 360 dp wide slot gives
        // a 180 dp tall image. The scale animation targets the constant 1f, so the image is drawn
        // at full size.
        NetworkImage(
            image = urlImage,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f) // 宽高比 2:1
                .scale(scale)
                .clip(RoundedCornerShape(6.dp)) // 添加圆角
                .clickable { // 添加点击事件
                    // getOrNull returns null when the pager index has no matching banner. In that
                    // case the tap does nothing instead of throwing. Otherwise the banner's link
                    // and title go to the click callback.
                    banners.getOrNull(index)?.let { banner ->
                        onBannerClick(banner.link, banner.title)
                    }
                }
        )
    }
}

/**
 * Shows the categories as a single horizontally scrolling row inside a card. Every item has a
 * fixed 70×90 dp size, so the row grows with the number of categories and scrolls sideways.
 */
@Composable
private fun CategoryHorizontalScroll(
    categories: List<Category>,
    onCategoryClick: (Long) -> Unit = {},
) {
    AppCard {
        HorizontalScroll(modifier = Modifier.fillMaxWidth()) {
            categories.forEach { category ->
                CategoryItem(
                    modifier = Modifier
                        .clip(shapeSmall)
                        .size(width = 70.dp, height = 90.dp),
                    category = category
                ) {
                    onCategoryClick(category.id)
                }
            }
        }
    }
}

/**
 * Grid variant of the category list, five per row. For 12 categories, chunked(5) yields rows of 5,
 * 5 and 2. The last row gets 3 weighted Spacers, so its two items keep the same one-fifth width as
 * items in full rows.
 */
@Composable
private fun Category(
    categories: List<Category>,
    onCategoryClick: (Long) -> Unit = {},
) {
    AppCard {
        // Each chunk becomes one Row with 4 dp gaps. Every item and every padding Spacer has
        // weight 1f, so all rows share the same column widths.
        categories.chunked(5).forEach { rowCategories ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowCategories.forEach { category ->
                    CategoryItem(
                        modifier = Modifier
                            .weight(1f)
                            .clip(shapeSmall),
                        category = category
                    ) {
                        onCategoryClick(category.id)
                    }
                }
                // 不足 5 个时用占位补齐
                (5 - rowCategories.size).takeIf { it > 0 }
                    ?.also { repeat(it) { Spacer(modifier = Modifier.weight(1f)) } }
            }
        }
    }
}

@Composable
private fun CategoryItem(
    modifier: Modifier = Modifier,
    category: Category,
    onClick: () -> Unit = {}
) {
    // clickable is applied before padding, so the vertical padding is inside the touch target and
    // the ripple.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The thumbnail fills 80% of the item's width and aspectRatio(1f) makes it square.
        // CircleShape then clips it to a circle. In a 70 dp item it is 56 dp across.
        NetworkImage(
            category.thumb,
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .aspectRatio(1f)
                .clip(CircleShape)
        )
        SpaceVerticalXSmall()
        // Only the text before the first slash is shown. "Phones/Tablets" displays as "Phones",
        // and a name with no slash is shown whole. maxLines keeps the label to one line.
        Text(category.name.substringBefore("/"), maxLines = 1)
    }
}

/**
 * Flash-sale card. The header row's trailing "view all" opens the flash-sale page, and a
 * horizontal LazyRow lists the goods below it. Tapping a FlashSaleItem is handled through
 * toGoodsDetail.
 */
@Composable
private fun FlashSale(
    goods: List<GoodsSpu>,
    toGoodsDetail: (Long) -> Unit,
    toFlashSalePage: () -> Unit
) {
    Card {
        AppListItem(
            headlineContent = stringResource(R.string.flash_sale),
            leadingIconRes = R.drawable.ic_time,
            trailingText = stringResource(R.string.view_all),
            onClick = toFlashSalePage
        )
        LazyRow(
            modifier = Modifier.padding(spacePaddingMedium),
            horizontalArrangement = Arrangement.spacedBy(spaceHorizontalSmall)
        ) {
            items(goods.size) { index ->
                FlashSaleItem(goods[index], toGoodsDetail = toGoodsDetail)
            }
        }
    }
}

/**
 * 商城主页顶部 AppBar
 */
@Composable
private fun HomeTopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedContentScope: AnimatedContentScope? = null,
    toGoodsSearch: () -> Unit,
) {
    // The container and scrolled-container colors are the same background color, so the bar does
    // not change color once content scrolls under it.
    val appBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.background,
        scrolledContainerColor = MaterialTheme.colorScheme.background
    )
    // The title slot holds a 38 dp rounded card that fills the width minus 18 dp at the end. The
    // whole card is clickable and calls toGoodsSearch. The card itself draws no content.
    TopAppBar(colors = appBarColors, title = {
        Card(
            shape = shapeMedium, modifier = Modifier
                .fillMaxWidth()
                .padding(end = 18.dp)
                .height(38.dp)
                .clip(shapeMedium)
                .clickable { toGoodsSearch() }
        ) {
        }
    }, scrollBehavior = scrollBehavior)
}

/**
 * Shows the coupons in a manually swiped pager, with a "receive" link beside it that calls
 * onShowCouponModal. The pager takes the remaining width, and the divider and link keep their own
 * sizes.
 */
@Composable
private fun CouponSection(
    coupons: List<Coupon>,
    onShowCouponModal: () -> Unit = {}
) {
    // The page count comes from coupons.size, so an empty list gives a pager with zero pages.
    val couponPagerState = rememberPagerState { coupons.size }
    // 优惠券
    Card {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacePaddingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // autoplay = false and an empty indicator lambda make this a pager the user swipes
                // by hand, with no dots, showing one CouponCard per coupon.
                WeSwiper(
                    items = coupons,
                    pagerState = couponPagerState,
                    autoplay = false,
                    indicator = {}
                ) { index, item ->
                    CouponCard(item)
                }
            }
            // The second argument, 0.5.dp, is the divider thickness. The 12 dp horizontal padding
            // separates the pager from the receive link.
            VerticalDivider(
                modifier = Modifier
                    .height(20.dp)
                    .padding(horizontal = 12.dp), 0.5.dp
            )
            AppText(
                text = stringResource(R.string.receive),
                type = TextType.LINK,
                modifier = Modifier.clickable(onClick = onShowCouponModal)
            )
        }
    }
}

/**
 * Draws one coupon row: a small tinted icon badge on the left and the coupon title filling the
 * rest of the width.
 */
@Composable
fun CouponCard(coupon: Coupon) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge is a surfaceVariant rounded rectangle with extra-small padding around an 18 dp
        // icon.
        Box(
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp)
                )
                .padding(spacePaddingXSmall),
            contentAlignment = Alignment.TopStart
        ) {
            // The tint takes the current LocalContentColor at 90% alpha, so the icon follows
            // whatever content color the surrounding card sets.
            CommonIcon(
                resId = CoreUiR.drawable.ic_coupon,
                size = 18.dp,
                tint = LocalContentColor.current.copy(alpha = 0.9f)
            )
        }
        // weight(1f) gives the title all space left after the badge. Combined with maxLines = 1
        // and Ellipsis, a long title is cut with "…" instead of wrapping or pushing the row wider.
        AppText(
            coupon.title,
            modifier = Modifier
                .weight(1f)
                .padding(start = spaceVerticalSmall),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
