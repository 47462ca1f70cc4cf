/*
 * Renders a goods listing page from view-model state flows. GoodsCategoryRoute collects eleven
 * flows into Compose state and passes them, with remembered callbacks, to the stateless
 * GoodsCategoryScreen. The screen stacks a scaffold over an animated filter dialog inside one Box.
 * The scaffold holds the search bar and a network-state list view, whose header is the sort bar
 * and whose body is a refreshable two-column grid or a single list. The sort bar's filter button
 * and the dialog follow opposite values of filterVisible and take part in a shared transition
 * through the caller's SharedTransitionScope. All page data comes from the view model, and user
 * actions go back only through the callbacks.
 */
package com.telmedor.baozang.app.feature.goods.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.ui.R as CoreUiR
import com.telmedor.baozang.app.core.ui.component.appbar.SearchTopAppBar
import com.telmedor.baozang.app.core.ui.component.goods.GoodsGridItem
import com.telmedor.baozang.app.core.ui.component.goods.GoodsListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.CommonScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.feature.goods.R
import com.telmedor.baozang.app.feature.goods.component.FilterDialog
import com.telmedor.baozang.app.feature.goods.model.SortType
import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCategoryViewModel
import com.telmedor.baozang.app.feature.main.state.CategoryUiState

/**
 * 商品列表页路由：收集 ViewModel 状态，经 GoodsCategoryRoute* 把页面回调交给 ViewModel
 *
 * @param sharedTransitionScope 导航宿主的共享过渡作用域，筛选按钮与筛选对话框借它做共享边界过渡
 */
@Composable
fun GoodsCategoryRoute(
    sharedTransitionScope: SharedTransitionScope,
    viewModel: GoodsCategoryViewModel = hiltViewModel(),
) {
    // collectAsState subscribes to each flow while the route is in composition. Every emission
    // recomposes the route and passes the new value down as a plain parameter.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    val isGridLayout by viewModel.isGridLayout.collectAsState()
    val sortType by viewModel.sortType.collectAsState()
    val filterVisible by viewModel.filterVisible.collectAsState()
    val categoryUiState by viewModel.categoryUiState.collectAsState()
    val selectedCategoryId by viewModel.selectedCategoryId.collectAsState()
    val minPrice by viewModel.minPrice.collectAsState()
    val maxPrice by viewModel.maxPrice.collectAsState()

    // Each callback wrapper is built inside remember(viewModel), so the screen gets the same
    // function reference on every recomposition. Only a different view model instance rebuilds
    // them. Without remember, a new wrapper object and bound reference would be made on every
    // recomposition of the route.
    GoodsCategoryScreen(
        sharedTransitionScope = sharedTransitionScope,
        uiState = uiState,
        goodsList = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        isGridLayout = isGridLayout,
        sortType = sortType,
        filterVisible = filterVisible,
        categoryUiState = categoryUiState,
        selectedCategoryId = selectedCategoryId,
        minPrice = minPrice,
        maxPrice = maxPrice,
        onBackClick = remember(viewModel) { GoodsCategoryRouteNavigateBack(viewModel)::invoke },
        onSearch = remember(viewModel) { GoodsCategoryRouteSearch(viewModel)::invoke },
        onSortClick = remember(viewModel) { GoodsCategoryRouteSortClick(viewModel)::invoke },
        onToggleLayoutMode = remember(viewModel) { GoodsCategoryRouteToggleLayoutMode(viewModel)::invoke },
        onShowFilters = remember(viewModel) { GoodsCategoryRouteShowFilters(viewModel)::invoke },
        onHideFilters = remember(viewModel) { GoodsCategoryRouteHideFilters(viewModel)::invoke },
        onApplyFilters = remember(viewModel) { GoodsCategoryRouteApplyFilters(viewModel)::invoke },
        onResetFilters = remember(viewModel) { GoodsCategoryRouteResetFilters(viewModel)::invoke },
        onRefresh = remember(viewModel) { GoodsCategoryRouteOnRefresh(viewModel)::invoke },
        onLoadMore = remember(viewModel) { GoodsCategoryRouteLoadMore(viewModel)::invoke },
        shouldTriggerLoadMore = remember(viewModel) { GoodsCategoryRouteShouldTriggerLoadMore(viewModel)::invoke },
        onRetry = remember(viewModel) { GoodsCategoryRouteRetryRequest(viewModel)::invoke },
        onGoodsClick = remember(viewModel) { GoodsCategoryRouteToGoodsDetail(viewModel)::invoke },
    )
}

/**
 * 商品列表页：顶部搜索栏、排序栏、商品网格/列表（下拉刷新、加载更多）与筛选对话框
 */
@Composable
fun GoodsCategoryScreen(
    sharedTransitionScope: SharedTransitionScope,
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    goodsList: List<GoodsSpu> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    isGridLayout: Boolean = true,
    sortType: SortType = SortType.COMPREHENSIVE,
    filterVisible: Boolean = false,
    categoryUiState: CategoryUiState = CategoryUiState.Loading,
    selectedCategoryId: Long = 0,
    minPrice: String = "",
    maxPrice: String = "",
    onBackClick: () -> Unit = {},
    onSearch: (String) -> Unit = {},
    onSortClick: (SortType) -> Unit = {},
    onToggleLayoutMode: () -> Unit = {},
    onShowFilters: () -> Unit = {},
    onHideFilters: () -> Unit = {},
    onApplyFilters: (categoryId: Long, minPrice: String, maxPrice: String) -> Unit = { _, _, _ -> },
    onResetFilters: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onRetry: () -> Unit = {},
    onGoodsClick: (Long) -> Unit = {},
) {
    // The Box draws its second child, the filter dialog, on top of the whole scaffold, top app bar
    // included, instead of inside the list area.
    Box(modifier = Modifier.fillMaxSize()) {
        // SearchTopAppBar sits above, and innerPadding goes to BaseNetworkListView. That view also
        // gets uiState, onRetry, the sort bar as its header and the refreshable list as its
        // content.
        CommonScaffold(
            topBar = {
                SearchTopAppBar(
                    onBackClick = onBackClick,
                    onSearch = onSearch,
                    searchHint = stringResource(R.string.search_goods),
                )
            },
        ) { innerPadding ->
            BaseNetworkListView(
                uiState = uiState,
                innerPadding = innerPadding,
                onRetry = onRetry,
                header = {
                    SortBar(
                        sharedTransitionScope = sharedTransitionScope,
                        sortType = sortType,
                        isGridLayout = isGridLayout,
                        filterVisible = filterVisible,
                        onSortClick = onSortClick,
                        onToggleLayoutMode = onToggleLayoutMode,
                        onShowFilters = onShowFilters,
                    )
                },
            ) {
                // RefreshLayout gets both the grid and the list content together with
                // isGridLayout, and spanCount 2 is the grid's column count. Rows are created by
                // index over goodsList.size with no key, so an empty list yields no rows.
                RefreshLayout(
                    isGridLayout = isGridLayout,
                    spanCount = 2,
                    isRefreshing = isRefreshing,
                    loadMoreState = loadMoreState,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    shouldTriggerLoadMore = shouldTriggerLoadMore,
                    gridContent = {
                        items(goodsList.size) { index ->
                            GoodsGridItem(
                                modifier = Modifier.padding(spacePaddingXSmall),
                                goods = goodsList[index],
                                onClick = onGoodsClick,
                            )
                        }
                    },
                    listContent = {
                        items(goodsList.size) { index ->
                            GoodsListItem(
                                modifier = Modifier.padding(horizontal = spacePaddingSmall, vertical = spacePaddingXSmall),
                                goods = goodsList[index],
                                onClick = onGoodsClick,
                            )
                        }
                    },
                )
            }
        }

        // 筛选对话框：与排序栏的筛选按钮共享边界，打开时由按钮展开成对话框
        with(sharedTransitionScope) {
            // filterVisible drives this block in the opposite sense to the filter button in
            // SortBar. While the fades run, the button exits and the dialog enters at the same
            // time, which is what the shared transition needs. The this passed to FilterDialog is
            // this AnimatedVisibility's scope.
            AnimatedVisibility(visible = filterVisible, enter = fadeIn(), exit = fadeOut()) {
                // The dialog receives the view model's current category id and price strings.
                // Dismiss, apply and reset all go back through callbacks and never change state
                // here.
                FilterDialog(
                    animatedVisibilityScope = this,
                    onDismiss = onHideFilters,
                    uiState = categoryUiState,
                    selectedCategoryId = selectedCategoryId,
                    minPrice = minPrice,
                    maxPrice = maxPrice,
                    onApplyFilters = onApplyFilters,
                    onResetFilters = onResetFilters,
                )
            }
        }
    }
}

/**
 * 排序栏：综合、销量、价格（再次点击切换升降序），右侧为布局切换与筛选按钮
 */
@Composable
private fun SortBar(
    sharedTransitionScope: SharedTransitionScope,
    sortType: SortType,
    isGridLayout: Boolean,
    filterVisible: Boolean,
    onSortClick: (SortType) -> Unit,
    onToggleLayoutMode: () -> Unit,
    onShowFilters: () -> Unit,
) {
    // The three SortItems each take weight 1f. They split the width left after the unweighted
    // layout toggle and filter button are measured.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacePaddingMedium, vertical = spacePaddingXSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tapping an option that is already selected still calls onSortClick with the same type.
        // Whether that reloads anything is up to the callback.
        SortItem(
            text = stringResource(R.string.comprehensive),
            selected = sortType == SortType.COMPREHENSIVE,
            onClick = { onSortClick(SortType.COMPREHENSIVE) },
        )
        // Sales works like comprehensive: one fixed SortType, selected only on an exact match.
        SortItem(
            text = stringResource(R.string.sales),
            selected = sortType == SortType.SALES,
            onClick = { onSortClick(SortType.SALES) },
        )
        // 价格：未按价格排序或当前为降序时点击改为升序，升序时点击改为降序
        SortItem(
            text = stringResource(R.string.price),
            selected = sortType == SortType.PRICE_ASC || sortType == SortType.PRICE_DESC,
            onClick = { onSortClick(if (sortType == SortType.PRICE_ASC) SortType.PRICE_DESC else SortType.PRICE_ASC) },
        ) {
            // The arrows light up separately. With PRICE_ASC only the up arrow takes the primary
            // colour, and with PRICE_DESC only the down arrow. With any other sort both stay
            // onSurfaceVariant.
            Column(modifier = Modifier.padding(start = 2.dp)) {
                CommonIcon(
                    id = R.drawable.ic_up_triangle,
                    size = 8.dp,
                    tint = sortColor(sortType == SortType.PRICE_ASC),
                )
                CommonIcon(
                    id = R.drawable.ic_down_triangle,
                    size = 8.dp,
                    tint = sortColor(sortType == SortType.PRICE_DESC),
                )
            }
        }

        // 布局切换：网格时显示列表图标，列表时显示网格图标
        Box(
            modifier = Modifier
                .clip(shapeSmall)
                .clickable(onClick = onToggleLayoutMode)
                .padding(spacePaddingXSmall),
        ) {
            // Only the drawable changes with isGridLayout. Tint and the 20dp size stay fixed, and
            // the tap target is the surrounding Box with its small-shape clip and padding.
            CommonIcon(
                id = if (isGridLayout) CoreUiR.drawable.ic_menu_list else CoreUiR.drawable.ic_menu,
                size = 20.dp,
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }

        // 筛选按钮：对话框打开时隐藏，与对话框以 "filter_button" 共享边界
        with(sharedTransitionScope) {
            // This block is visible only while filterVisible is false. The this given to
            // sharedBounds is this AnimatedVisibility's scope. The "filter_button" key is the only
            // link to the dialog's side of the transition, so renaming it on one side alone breaks
            // the pairing.
            AnimatedVisibility(visible = !filterVisible, enter = fadeIn(), exit = fadeOut()) {
                Row(
                    modifier = Modifier
                        .sharedBounds(
                            sharedContentState = rememberSharedContentState(key = "filter_button"),
                            animatedVisibilityScope = this,
                        )
                        .clip(shapeSmall)
                        .clickable(onClick = onShowFilters)
                        .padding(spacePaddingXSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AppText(text = stringResource(R.string.filter), size = TextSize.BODY_MEDIUM)
                    CommonIcon(
                        id = R.drawable.ic_filter,
                        size = 16.dp,
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}

/**
 * 排序项：选中时文字为主题色，trailing 为附加图标（价格的升降箭头）
 */
@Composable
private fun RowScope.SortItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit = {},
) {
    // weight(1f) comes from the RowScope receiver, so SortItem can only be called inside a Row,
    // where it shares leftover width equally with its siblings. clip comes before clickable so the
    // ripple stays inside the small shape.
    Row(
        modifier = Modifier
            .weight(1f)
            .clip(shapeSmall)
            .clickable(onClick = onClick)
            .padding(vertical = spacePaddingSmall),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The trailing slot renders after the label in the same centred row. Its default empty
        // lambda adds nothing for options without arrows.
        AppText(text = text, size = TextSize.BODY_MEDIUM, color = sortColor(selected))
        trailing()
    }
}

@Composable
private fun sortColor(selected: Boolean) =
    if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
