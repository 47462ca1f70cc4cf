/*
 * Shows the order list as a tabbed, swipeable pager with one page per TreasureOrderStatus entry,
 * plus a confirm-receipt dialog. The route collects view-model flows into plain values and passes
 * them down as arguments and callbacks, so the screen and content composables hold no business
 * state. Each pager page asks tabStateProvider for its own list state, so tabs refresh and
 * paginate independently. The selected tab index lives in the view model, while the page position
 * lives in PagerState. HandlePageStateChanges keeps the two in step, using isAnimatingTabChange to
 * tell tab-driven scrolling from user swipes.
 */
package com.telmedor.baozang.app.feature.treasure.view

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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.config.TreasureOrderStatus
import com.telmedor.baozang.app.core.designsystem.component.CenterColumn
import com.telmedor.baozang.app.core.designsystem.component.EndRow
import com.telmedor.baozang.app.core.designsystem.theme.ShapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.ShapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.tab.TreasureOrderTabs
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.treasure.R
import com.telmedor.baozang.app.feature.treasure.component.TreasureOrderButtons
import com.telmedor.baozang.app.feature.treasure.model.TreasureOrderTabState
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderListViewModel
import kotlinx.coroutines.launch

/**
 * 订单列表
 */

@Composable
fun TreasureOrderListRoute(
    viewModel: TreasureOrderListViewModel = hiltViewModel(),
    navController: NavController
) {
    // Each collectAsState recomposes the route when its flow emits, and the values are handed to
    // the stateless screen below.
    val selectedTabIndex by viewModel.selectedTabIndex.collectAsState()
    val isAnimatingTabChange by viewModel.isAnimatingTabChange.collectAsState()
    val showCancelModal by viewModel.cancelModalVisible.collectAsState()
    val cancelOrderUiState by viewModel.cancelReasonsModalUiState.collectAsState()
    val currentSelectedReason by viewModel.selectedCancelReason.collectAsState()
    val showConfirmDialog by viewModel.showConfirmDialog.collectAsState()
    val showRebuyDialog by viewModel.rebuyModalVisible.collectAsState()
    val showCommentDialog by viewModel.commentModalVisible.collectAsState()
    val rebuyCartList by viewModel.rebuyCartList.collectAsState()
    val rebuyCurrentOrder by viewModel.rebuyCurrentOrder.collectAsState()
    // The back stack entry is read during composition so that a different entry becomes a new key
    // for the effect at the end of this function.
    val currentBackStackEntry = navController.currentBackStackEntry
    // tabStateProvider is a composable lambda, so the per-tab collectAsState calls run inside
    // whichever pager page invokes it. Because pages are indexed 0 until the number of
    // TreasureOrderStatus entries, uiStates, listDataMap, refreshingStates and loadMoreStates must
    // each hold at least that many flows, or indexing throws.
    TreasureOrderListScreen(
        toOrderDetail = { orderId -> viewModel.toOrderDetailPage(orderId) },
        onLogisticsClick = { order -> viewModel.toLogisticsTrace(order) },
        onDeleteClick = { orderId -> viewModel.toOrderDetailPage(orderId) },
        showConfirmDialog = showConfirmDialog,
        onConfirmDialogDismiss = { viewModel.hideConfirmReceiveDialog() },
        onConfirmReceive = { viewModel.confirmReceiveOrder() },
        onConfirmClick = { orderId -> viewModel.showConfirmReceiveDialog(orderId) },
        selectedTabIndex = selectedTabIndex,
        isAnimatingTabChange = isAnimatingTabChange,
        onTabSelected = { index -> viewModel.updateSelectedTab(index) },
        onTabByPageChanged = { index -> viewModel.updateTabByPage(index) },
        onAnimationCompleted = { viewModel.notifyAnimationCompleted() },
        onBackClick = { viewModel.navigateBack() },
        tabStateProvider = { index ->
            val uiState by viewModel.uiStates[index].collectAsState()
            val orderList by viewModel.listDataMap[index].collectAsState()
            val isRefreshing by viewModel.refreshingStates[index].collectAsState()
            val loadMoreState by viewModel.loadMoreStates[index].collectAsState()

            TreasureOrderTabState(
                uiState = uiState,
                orderList = orderList,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRetry = { viewModel.retryRequest(index) },
                onRefresh = { viewModel.onRefresh(index) },
                onLoadMore = { viewModel.onLoadMore(index) },
                shouldTriggerLoadMore = { firstVisibleItemIndex, visibleItemCount ->
                    viewModel.shouldTriggerLoadMore(firstVisibleItemIndex, visibleItemCount, index)
                }
            )
        }
    )

    // 页面生命周期管理
    LaunchedEffect(currentBackStackEntry) {
        // Runs in the effect's coroutine, which is cancelled and relaunched whenever
        // currentBackStackEntry changes and cancelled when the route leaves composition.
        viewModel.observeRefreshState(currentBackStackEntry)
    }
}

/**
 * The defaults give a loading page for every tab and no-op callbacks, so the screen can be
 * composed without a view model.
 */
@Composable
fun TreasureOrderListScreen(
    toOrderDetail: (String) -> Unit = {},
    onLogisticsClick: (TreasureOrder) -> Unit = {},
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
    tabStateProvider: @Composable (Int) -> TreasureOrderTabState = { index ->
        TreasureOrderTabState(
            uiState = BaseNetworkListUiState.Loading,
            orderList = emptyList(),
            isRefreshing = false,
            loadMoreState = LoadMoreState.PullToLoad,
            onRetry = {},
            onRefresh = {},
            onLoadMore = {},
            shouldTriggerLoadMore = { _, _ -> false }
        )
    }
){

    // The list content sits inside the scaffold, and the dialog below is composed beside it, so it
    // overlays the list whenever the flag is true.
    AppScaffold(
        titleRes = R.string.treasure_list,
        onBackClick = onBackClick
    ) {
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
            tabStateProvider = tabStateProvider
        )
    }

    // 确认收货对话框
    if (showConfirmDialog) {
        // The dialog never hides itself: it stays while showConfirmDialog is true, so the caller
        // must flip that flag in response to onConfirmDialogDismiss or onConfirmReceive.
        AlertDialog(
            onDismissRequest = onConfirmDialogDismiss,
            title = { Text(text = "确认收货") },
            confirmButton = {
                TextButton(onClick = onConfirmReceive) {
                    // Uses the platform's built-in OK and Cancel strings, so no feature resource
                    // is needed for the buttons.
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = onConfirmDialogDismiss) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            }
        )
    }
}

// 订单列表内容
@Composable
private fun TreasureOrderListContentView(
    modifier: Modifier = Modifier,
    toOrderDetail: (String) -> Unit,
    onLogisticsClick: (TreasureOrder) -> Unit,
    onDeleteClick: (String) -> Unit,
    onConfirmClick: (String) -> Unit,
    selectedTabIndex: Int,
    isAnimatingTabChange: Boolean,
    onTabSelected: (Int) -> Unit,
    onTabByPageChanged: (Int) -> Unit,
    onAnimationCompleted: () -> Unit,
    tabStateProvider: @Composable (Int) -> TreasureOrderTabState
) {
    // This scope outlives a single click, so the pager animation started from a tab click keeps
    // running after the click handler returns.
    val scope = rememberCoroutineScope()
    // The page count is fixed by the enum and remembered once, so the pager's pageCount lambda
    // always returns the same value.
    val pageCount = remember { TreasureOrderStatus.entries.size }

    // 使用HorizontalPager实现左右滑动切换
    val pagerState = rememberPagerState(
        initialPage = selectedTabIndex,
        pageCount = { pageCount }
    )
    // initialPage is honoured only when the pager state is first created; later changes to
    // selectedTabIndex reach the pager only through these effects.
    HandlePageStateChanges(pagerState,selectedTabIndex,isAnimatingTabChange,onTabByPageChanged,onAnimationCompleted)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tab选择器
        TreasureOrderTabs(
            tabs = TreasureOrderStatus.entries,
            selectedTabIndex = selectedTabIndex,
            onTabSelected = { index ->
                onTabSelected(index)
                scope.launch {
                    // The animation moves pagerState.currentPage through the pages in between. For
                    // example, tapping tab 2 from page 0 passes through page 1. Each change
                    // re-keys the currentPage effect in HandlePageStateChanges, which then decides
                    // whether to report the page back.
                    pagerState.animateScrollToPage(index)
                }
            }
        )

        // 使用HorizontalPager实现左右滑动，每个页面独立的状态管理
        androidx.compose.foundation.pager.HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
        ) { page ->
            // 为当前页面创建独立的状态
            val tabState = tabStateProvider(page)

            // 使用基础网络列表组件
            BaseNetworkListView(
                uiState = tabState.uiState,
                onRetry = tabState.onRetry
            ) {
                // 成功状态下的内容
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
                    shouldTriggerLoadMore = tabState.shouldTriggerLoadMore
                )
            }
        }
    }
}

// 订单列表Tab内容
@Composable
private fun OrderTabContent(
    toOrderDetail: (String) -> Unit,
    onLogisticsClick: (TreasureOrder) -> Unit,
    onDeleteClick: (String) -> Unit,
    onConfirmClick: (String) -> Unit,
    orderList: List<TreasureOrder>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean
) {
    // 使用通用的刷新组件
    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore
    ) {
        // 订单列表
        items(orderList.size) { index ->
            val order = orderList[index]
            // Each card's lambdas capture this row's order. Logistics receives the whole order,
            // while the other callbacks receive only its onum.
            OrderCard(
                toOrderDetail = toOrderDetail,
                toLogistics = { onLogisticsClick(order) },
                onReceiveClick = { toOrderDetail(order.onum) },
                onDeleteClick = { order?.let { onDeleteClick(it.onum) } },
                onConfirmClick = { order?.let { onConfirmClick(it.onum) } },
                order = order
            )
        }
    }
}

// 订单卡片
@Composable
private fun OrderCard(
    modifier:Modifier = Modifier,
    order: TreasureOrder,
    toOrderDetail: (String) -> Unit = {},
    toLogistics: () -> Unit = {},
    onReceiveClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
) {
    // clip is applied before clickable, so the click indication is confined to the ShapeMedium
    // outline. A click anywhere on the card opens the detail for this onum.
    Card(
        modifier = modifier
            .clip(ShapeMedium)
            .clickable {
                // The header item below also calls toOrderDetail on click, so the header and the
                // card body lead to the same detail.
                toOrderDetail(order.onum)
            }
    ) {
        // A missing createTime shows as an empty title rather than failing.
        AppListItem(
            title = order.createTime ?: "",
            subtitle = stringResource(
                when (order.status) {
                    // Only status codes 11, 30 and 40 have their own subtitle resources. Any other
                    // value, including one the server adds later, shows the unknown-status string.
                    11 -> R.string.order_status_pending_submit_receive
                    30 -> R.string.order_status_pending_delivery
                    40 -> R.string.order_status_complete
                    else -> R.string.order_status_unknown
                }
            ),
            onClick = { toOrderDetail(order.onum) },
        )

        // The text column reserves 80dp of end padding, matching the 80dp-wide price column
        // aligned to CenterEnd in the same Box. This keeps long titles from running under the
        // price.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(SpacePaddingMedium)
                .padding(end = 80.dp)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The thumbnail is a fixed 80dp square with an 8dp gap before the text column.
                    NetworkImage(
                        modifier = Modifier.padding(end = 8.dp),
                        image = order.image,
                        size = 80.dp,
                        shape = ShapeSmall
                    )
                    Column {
                        // maxLines of Int.MAX_VALUE lets the title wrap freely, so the ellipsis
                        // overflow applies only if the height is otherwise constrained.
                        AppText(
                            text = order.title ?: "",
                            type = TextType.PRIMARY,
                            size = TextSize.BODY_MEDIUM,
                            maxLines = Int.MAX_VALUE,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The spec line is built by concatenation. For example, if attrValue()
                        // returns "Red" and quantity is 2, the text is "Red x 2".
                        AppText(
                            text = order.attrValue() + " x " + order.quantity,
                            type = TextType.SECONDARY,
                            size = TextSize.BODY_MEDIUM,
                            maxLines = Int.MAX_VALUE,
                        )
                    }
                }
            }
            // Centred vertically on the card's end edge, within the 80dp slot the text column
            // leaves free.
            CenterColumn(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(80.dp)
                    .padding(end = SpacePaddingMedium)
            ) {
                // The price is rendered from salePrice at the larger body size.
                PriceText(price = order.salePrice, size = TextSize.BODY_LARGE)
                SpaceVerticalXSmall()
            }
        }

        // Separates the product area from the action buttons.
        WeDivider()

        // The action row is end-aligned. TreasureOrderButtons receives the order and the four
        // action callbacks wired in OrderTabContent.
        EndRow(modifier = modifier.padding(SpacePaddingMedium)) {
            // Logistics is passed as toLogistics, which already captured the order, so the buttons
            // component calls it with no arguments.
            TreasureOrderButtons(
                order = order,
                onReceiveClick = onReceiveClick,
                onDeleteClick = onDeleteClick,
                onConfirmClick = onConfirmClick,
                onLogisticsClick = toLogistics,
            )
        }
    }
}

/**
 * 处理页面状态变化
 * @param pagerState Pager 状态
 * @param selectedTabIndex 当前选中的Tab索引
 * @param isAnimatingTabChange 是否正在进行Tab动画切换
 * @param onTabByPageChanged 页面变化回调
 * @param onAnimationCompleted 动画完成回调
 */
@Composable
private fun HandlePageStateChanges(
    pagerState: PagerState,
    selectedTabIndex: Int,
    isAnimatingTabChange: Boolean,
    onTabByPageChanged: (Int) -> Unit,
    onAnimationCompleted: () -> Unit
) {
    // This effect is keyed on both values, so it reruns when the view model changes the tab or the
    // animation flag. It scrolls only when a tab-driven change is under way and the pager is not
    // already on the target page, to avoid a redundant animation.
    LaunchedEffect(selectedTabIndex, isAnimatingTabChange) {
        // 当外部Tab切换且正在进行动画时，确保页面滚动到正确位置
        if (isAnimatingTabChange && pagerState.currentPage != selectedTabIndex) {
            // 直接执行滚动动画，不需要额外的延迟
            pagerState.animateScrollToPage(selectedTabIndex)
        }
    }

    // 处理用户滑动结束后的状态更新
    LaunchedEffect(pagerState.currentPage) {
        // 如果不是由Tab切换引起的页面变化（即用户手动滑动）
        if (!isAnimatingTabChange) {
            // isAnimatingTabChange here is the value captured when currentPage last changed. A
            // swipe from page 1 to page 2 with the flag false reports 2 to the view model.
            // Intermediate pages passed during a tab-driven animation with the flag true are not
            // reported. This effect also runs once on first composition, reporting the initial
            // page if no animation is flagged.
            onTabByPageChanged(pagerState.currentPage)
        }
    }

    // 监听Pager滚动状态，动画完成后重置标志
    LaunchedEffect(pagerState.isScrollInProgress) {
        // 当Pager停止滚动且之前正在进行Tab动画切换时，重置标志
        if (!pagerState.isScrollInProgress && isAnimatingTabChange) {
            // The effect restarts each time scrolling starts or stops. Only a stop while the flag
            // is set clears it, so a user swipe ending with the flag already false triggers
            // nothing.
            onAnimationCompleted()
        }
    }
}
