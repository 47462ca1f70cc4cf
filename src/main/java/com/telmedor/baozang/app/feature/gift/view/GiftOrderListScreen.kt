/*
 * Shows gift orders in a horizontal pager with one page per GiftOrderStatus entry, each page
 * holding a pull-to-refresh list that loads more on demand. GiftOrderListRoute collects state
 * flows from GiftOrderListViewModel and builds a per-tab state provider that the pager calls for
 * each page it composes, while GiftOrderListScreen and everything below it only receive values and
 * callbacks. The tab bar and the pager are kept in step through the view model's selected index
 * and its animating flag. A tab tap scrolls the pager, swipes are reported back only while no tab
 * animation runs, and the end of a scroll ends the animation. Card buttons pass the order number
 * or the whole order back to the view model.
 */
package com.telmedor.baozang.app.feature.gift.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.config.GiftOrderStatus
import com.telmedor.baozang.app.core.designsystem.component.CenterColumn
import com.telmedor.baozang.app.core.designsystem.component.EndRow
import com.telmedor.baozang.app.core.designsystem.component.HorizontalScroll
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.network.EmptyView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.tab.GiftOrderTabs
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.gift.R
import com.telmedor.baozang.app.feature.gift.component.GiftOrderButtons
import com.telmedor.baozang.app.feature.gift.model.GiftOrderTabState
import com.telmedor.baozang.app.feature.gift.viewmodel.GiftOrderListViewModel
import kotlinx.coroutines.launch

/**
 * 宝赠列表界面
 *
 * @param model 列表 ViewModel
 * @param controller 导航控制器
 */
@Composable
fun GiftOrderListRoute(
    model: GiftOrderListViewModel = hiltViewModel(),
    controller: NavController,
) {
    // 收集基础状态
    val selectedTabIndex by model.selectedTabIndex.collectAsState()
    // True while a tab change started from the view model is being animated;
    // HandlePageStateChanges uses it to tell swipes apart from scrolls the code started itself.
    val isAnimatingTabChange by model.isAnimatingTabChange.collectAsState()
    val cancelModalVisible by model.cancelModalVisible.collectAsState()
    val cancelReasonsModalUiState by model.cancelReasonsModalUiState.collectAsState()
    val selectedCancelReason by model.selectedCancelReason.collectAsState()
    val showConfirmDialog by model.showConfirmDialog.collectAsState()
    val rebuyModalVisible by model.rebuyModalVisible.collectAsState()
    val commentModalVisible by model.commentModalVisible.collectAsState()
    val rebuyCartList by model.rebuyCartList.collectAsState()
    val rebuyCurrentOrder by model.rebuyCurrentOrder.collectAsState()

    // 当前返回栈条目
    val currentBackStackEntry = controller.currentBackStackEntry

    // 创建 Tab 状态提供者
    val tabStateProvider: @Composable (Int) -> GiftOrderTabState = { tabIndex ->
        val uiState by model.uiStates[tabIndex].collectAsState()
        val orderList by model.listDataMap[tabIndex].collectAsState()
        val isRefreshing by model.refreshingStates[tabIndex].collectAsState()
        val loadMoreState by model.loadMoreStates[tabIndex].collectAsState()

        GiftOrderTabState(
            uiState = uiState,
            orderList = orderList,
            isRefreshing = isRefreshing,
            loadMoreState = loadMoreState,
            onRetry = { model.retryRequest(tabIndex) },
            onRefresh = { model.onRefresh(tabIndex) },
            onLoadMore = { model.onLoadMore(tabIndex) },
            shouldTriggerLoadMore = { lastVisibleIndex, totalItemsCount ->
                model.shouldTriggerLoadMore(lastVisibleIndex, totalItemsCount, tabIndex)
            }
        )
    }

    // The route passes its collected values and view model method references to the stateless
    // screen, so the screen can also be composed without a view model.
    GiftOrderListScreen(
        toOrderDetail = model::toOrderDetailPage,
        onLogisticsClick = model::toLogisticsTrace,
        onDeleteClick = model::toOrderDetailPage,
        showConfirmDialog = showConfirmDialog,
        onConfirmReceive = model::confirmReceiveOrder,
        onConfirmClick = model::showConfirmReceiveDialog,
        selectedTabIndex = selectedTabIndex,
        isAnimatingTabChange = isAnimatingTabChange,
        onTabSelected = model::updateSelectedTab,
        onTabByPageChanged = model::updateTabByPage,
        onAnimationCompleted = model::notifyAnimationCompleted,
        onBackClick = model::navigateBack,
        tabStateProvider = tabStateProvider,
    )

    // 订阅刷新通知
    LaunchedEffect(currentBackStackEntry) {
        // The effect is keyed on the back stack entry, so it is cancelled and started again
        // whenever the route is composed with a different current entry. The entry is read
        // directly rather than as state, so a change is only seen on recomposition.
        model.observeRefreshState(currentBackStackEntry)
    }
}

/**
 * Stateless screen whose default tab provider returns a Loading state with no-op callbacks, so
 * every page shows loading when no provider is given.
 */
@Composable
fun GiftOrderListScreen(
    toOrderDetail: (String) -> Unit = {},
    onLogisticsClick: (GiftOrder) -> Unit = {},
    onDeleteClick: (String) -> Unit = {},
    showConfirmDialog: Boolean = false,
    onConfirmDialogDismiss: () -> Unit = {},
    onConfirmReceive: () -> Unit = {},
    onConfirmClick: (String) -> Unit = {},
    selectedTabIndex: Int = 0,
    isAnimatingTabChange: Boolean = false,
    onTabSelected: (Int) -> Unit = {},
    onTabByPageChanged: (Int) -> Unit = {},
    onAnimationCompleted: () -> Unit = {},
    onBackClick: () -> Unit = {},
    tabStateProvider: @Composable (Int) -> GiftOrderTabState = { tabIndex ->
        GiftOrderTabState(
            uiState = BaseNetworkListUiState.Loading,
            orderList = emptyList(),
            isRefreshing = false,
            loadMoreState = LoadMoreState.PullToLoad,
            onRetry = {},
            onRefresh = {},
            onLoadMore = {},
            shouldTriggerLoadMore = { _, _ -> false }
        )
    },
) {
    // The scaffold supplies the title and back handling; its content lambda ignores the padding it
    // receives.
    AppScaffold(
        titleRes = R.string.gift_list,
        onBackClick = onBackClick,
    ) { _ ->
        TreasureOrderListContentView(
            toOrderDetail = toOrderDetail,
            onLogisticsClick = onLogisticsClick,
            onDeleteClick = onDeleteClick,
            onConfirmClick = onConfirmClick,
            selectedTabIndex = selectedTabIndex,
            isAnimatingTabChange = isAnimatingTabChange,
            onTabSelected = onTabSelected,
            onTabByPageChanged = onTabByPageChanged,
            onAnimationCompleted = onAnimationCompleted,
            tabStateProvider = tabStateProvider,
        )
    }
}

/**
 * 内容区域（包含 Tab + Pager）
 */
@Composable
private fun TreasureOrderListContentView(
    modifier: Modifier = Modifier,
    toOrderDetail: (String) -> Unit,
    onLogisticsClick: (GiftOrder) -> Unit,
    onDeleteClick: (String) -> Unit,
    onConfirmClick: (String) -> Unit,
    selectedTabIndex: Int,
    isAnimatingTabChange: Boolean,
    onTabSelected: (Int) -> Unit,
    onTabByPageChanged: (Int) -> Unit,
    onAnimationCompleted: () -> Unit,
    tabStateProvider: @Composable (Int) -> GiftOrderTabState,
) {
    // Tab clicks launch pager scrolls in this scope, because animateScrollToPage is a suspend
    // function and the click handler is not.
    val coroutineScope = rememberCoroutineScope()
    // The initial page is read only when the state is first remembered. Later changes to
    // selectedTabIndex move the pager only through the tab click handler or
    // HandlePageStateChanges. The page count equals the number of GiftOrderStatus entries, so the
    // view model's per-tab lists must have at least that many elements, or tabStateProvider
    // indexes past their end.
    val pagerState = rememberPagerState(initialPage = selectedTabIndex) {
        GiftOrderStatus.entries.size
    }

    // 处理页面状态同步
    HandlePageStateChanges(
        pagerState = pagerState,
        selectedTabIndex = selectedTabIndex,
        isAnimatingTabChange = isAnimatingTabChange,
        onTabByPageChanged = onTabByPageChanged,
        onAnimationCompleted = onAnimationCompleted
    )

    // The column stacks the tabs above the pager, and weight(1f) gives the pager all remaining
    // height.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same enum entries set the tab labels here and the pager's page count above, so tab
        // index and page index line up one to one.
        val tabs = GiftOrderStatus.entries
        // Tab 切换栏
        GiftOrderTabs(
            tabs = tabs,
            selectedIndex = selectedTabIndex,
            onTabSelected = { index ->
                onTabSelected(index)
                // 滚动到选中的页面
                coroutineScope.launch {
                    // The pager is scrolled here as well as reported upward, so a tap moves the
                    // page even if the view model does not set the animating flag.
                    pagerState.animateScrollToPage(index)
                }
            },
        )

        // 内容区域（HorizontalPager）
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
        ) { pageIndex ->
            val tabState = tabStateProvider(pageIndex)

            // 渲染 Tab 内容
            BaseNetworkListView(
                uiState = tabState.uiState,
                onRetry = tabState.onRetry,
                emptyContent = {
                    EmptyView()
                },
            ) {
                // Each page gets its own state from tabStateProvider(pageIndex), so refreshing,
                // load-more state and the list stay separate per tab while the order callbacks are
                // shared.
                OrderTabContent(
                    toOrderDetail = toOrderDetail,
                    onLogisticsClick = onLogisticsClick,
                    onDeleteClick = onDeleteClick,
                    onConfirmClick = onConfirmClick,
                    orderList = tabState.orderList,
                    isRefreshing = tabState.isRefreshing,
                    loadMoreState = tabState.loadMoreState,
                    onRefresh = tabState.onRefresh,
                    onLoadMore = tabState.onLoadMore,
                    shouldTriggerLoadMore = tabState.shouldTriggerLoadMore,
                )
            }
        }
    }
}

/**
 * 页面状态变化处理
 */
@Composable
private fun HandlePageStateChanges(
    pagerState: PagerState,
    selectedTabIndex: Int,
    isAnimatingTabChange: Boolean,
    onTabByPageChanged: (Int) -> Unit,
    onAnimationCompleted: () -> Unit
) {
    // Tab 切换时的动画处理
    LaunchedEffect(selectedTabIndex, isAnimatingTabChange) {
        // The check on currentPage skips the scroll when the pager already shows the selected tab,
        // for example after the tap handler has already scrolled there.
        if (isAnimatingTabChange && pagerState.currentPage != selectedTabIndex) {
            pagerState.animateScrollToPage(selectedTabIndex)
        }
    }

    // 页面切换完成后通知
    LaunchedEffect(pagerState.currentPage) {
        // isAnimatingTabChange is read when the effect starts. Example: on page 0 a tap on tab 3
        // sets the flag, the pager passes pages 1 and 2, and none of them is reported as a page
        // change.
        if (!isAnimatingTabChange) {
            // Only swipes reach this call, so the view model's selected index follows the page the
            // user dragged to.
            onTabByPageChanged(pagerState.currentPage)
        }
    }

    // 监听滚动状态，滚动完成时通知动画完成
    LaunchedEffect(pagerState.isScrollInProgress) {
        // The effect also runs on first composition, when no scroll is in progress. If the flag is
        // already set then, the animation is reported complete at once.
        if (!pagerState.isScrollInProgress && isAnimatingTabChange) {
            // This is what ends the animating state: once cleared, later page changes are reported
            // through onTabByPageChanged again.
            onAnimationCompleted()
        }
    }
}

/**
 * 订单列表内容（Tab 内容）
 */
@Composable
private fun OrderTabContent(
    toOrderDetail: (String) -> Unit,
    onLogisticsClick: (GiftOrder) -> Unit,
    onDeleteClick: (String) -> Unit,
    onConfirmClick: (String) -> Unit,
    orderList: List<GiftOrder>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
) {
    // RefreshLayout drives refresh and paging; shouldTriggerLoadMore receives the last visible
    // index and the total item count and asks the view model whether to load the next page.
    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldLoadMore = shouldTriggerLoadMore,
    ) {
        // Items are created by count with no key, so item identity follows list position.
        items(orderList.size) { index ->
            val order = orderList[index]

            // The receive action opens the order detail with the order number rather than calling
            // a separate handler. Logistics receives the whole order, and the other actions
            // receive only its onum.
            OrderCard(
                order = order,
                toOrderDetail = toOrderDetail,
                toLogistics = { onLogisticsClick(order) },
                onReceiveClick = { toOrderDetail(order.onum) },
                onDeleteClick = { onDeleteClick(order.onum) },
                onConfirmClick = { onConfirmClick(order.onum) },
            )
        }
    }
}

/**
 * One order card: a header row with the creation time, product details with the price, a divider,
 * and a button row.
 */
@Composable
private fun OrderCard(
    modifier: Modifier = Modifier,
    order: GiftOrder,
    toOrderDetail: (String) -> Unit = {},
    toLogistics: () -> Unit = {},
    onReceiveClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
) {
    // Both the whole card and the header item open the order detail for the same onum.
    Card(
        modifier = modifier
            .clip(shapeMedium)
            .clickable(
                onClick = { toOrderDetail(order.onum) }
            ),
    ) {
        // A null createTime shows as an empty headline instead of failing.
        AppListItem(
            headlineText = order.createTime ?: "",
            showArrow = false,
            onClick = { toOrderDetail(order.onum) },
        )
        // 商品信息
        Box(modifier = Modifier.fillMaxWidth()) {
            // The 80dp end padding leaves room for the 80dp-wide price column drawn over the same
            // Box at CenterEnd, so scrolled product content does not run under the price.
            HorizontalScroll(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacePaddingMedium)
                    .padding(end = 80.dp),
            ) {
                // Top alignment keeps the 80dp image and the text column aligned at their top
                // edges when the text wraps to more lines than the image is tall.
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    // The image is 80dp square, clipped to shapeSmall, with an 8dp gap before the
                    // text.
                    NetworkImage(
                        modifier = Modifier
                            .padding(end = 8.dp),
                        model = order.image,
                        size = 80.dp,
                        crossfade = true,
                        shape = shapeSmall,
                    )
                    // The text column holds the title and the attribute line under it.
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // The title is limited to one line with an ellipsis, and a null title
                        // shows as empty text.
                        AppText(
                            text = order.title ?: "",
                            textType = TextType.PRIMARY,
                            size = TextSize.BODY_MEDIUM,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The line joins attrValue() and quantity; for example "Red" and 2 give
                        // "Red x 2". The fixed 190dp width sets the wrapping width, and there is
                        // no cap on line count.
                        AppText(
                            text = "${order.attrValue()} x ${order.quantity}",
                            size = TextSize.BODY_MEDIUM,
                            modifier = Modifier.width(190.dp),
                            textType = TextType.SECONDARY,
                            maxLines = Int.MAX_VALUE,
                        )
                    }
                }
            }
            // The price column is centred vertically at the end of the Box, inside the space
            // reserved by the scroll's end padding.
            CenterColumn(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(80.dp)
                    .padding(end = spacePaddingMedium),
            ) {
                // salePrice is passed to PriceText as it stands, without formatting.
                PriceText(
                    value = order.salePrice,
                    size = TextSize.BODY_LARGE,
                )
                // Small vertical gap under the price inside the centred column.
                SpaceVerticalXSmall()
            }
        }
        // 分割线
        WeDivider()
        // 底部按钮
        EndRow(modifier = modifier.padding(spacePaddingMedium)) {
            // GiftOrderButtons receives the order with all four action callbacks.
            GiftOrderButtons(
                order = order,
                onLogisticsClick = toLogistics,
                onReceiveClick = onReceiveClick,
                onDeleteClick = onDeleteClick,
                onConfirmClick = onConfirmClick
            )
        }
    }
}
