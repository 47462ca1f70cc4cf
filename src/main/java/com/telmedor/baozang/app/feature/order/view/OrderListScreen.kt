/*
 * Builds the order list page: one pager page per OrderStatus entry, each with its own paged,
 * refreshable list of order cards, plus dialogs for cancel, delete, rebuy, comment and confirm
 * receipt. OrderListRoute collects the page-wide flags, and tabStateProvider collects the four
 * per-tab flows for one index into an OrderTabState whose callbacks carry that index back to
 * OrderListViewModel. OrderListScreen keeps the tab row and the pager in step through
 * HandlePageStateChanges, with isAnimatingTabChange deciding whether page changes are reported
 * back. Each card passes either its ocnum or its whole OrderCombine to the action callbacks.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.config.OrderStatus
import com.telmedor.baozang.app.core.designsystem.component.EndRow
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.ui.component.dialog.WeDialog
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.goods.OrderGoodsCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.modal.BottomModal
import com.telmedor.baozang.app.core.ui.component.modal.OrderGoodsModal
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.tab.OrderTabs
import com.telmedor.baozang.app.feature.order.R
import com.telmedor.baozang.app.feature.order.component.OrderButtons
import com.telmedor.baozang.app.feature.order.viewmodel.OrderListViewModel
import kotlinx.coroutines.launch

/**
 * 单个 Tab 的列表状态
 */
data class OrderTabState(
    val uiState: BaseNetworkListUiState,
    val orderList: List<OrderCombine>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRetry: () -> Unit,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val shouldTriggerLoadMore: (Int, Int) -> Boolean,
)

/**
 * 订单列表界面
 */
@Composable
fun OrderListRoute(
    viewModel: OrderListViewModel = hiltViewModel(),
    navController: NavController,
) {
    /**
     * selectedTabIndex drives the highlighted tab and the pager's first page. isAnimatingTabChange
     * is read by HandlePageStateChanges.
     */
    val selectedTabIndex by viewModel.selectedTabIndex.collectAsState()
    val isAnimatingTabChange by viewModel.isAnimatingTabChange.collectAsState()
    val cancelModalVisible by viewModel.cancelModalVisible.collectAsState()
    val deleteModalVisible by viewModel.deleteModalVisible.collectAsState()
    val showConfirmDialog by viewModel.showConfirmDialog.collectAsState()
    val rebuyModalVisible by viewModel.rebuyModalVisible.collectAsState()
    val rebuyCartList by viewModel.rebuyCartList.collectAsState()
    val commentModalVisible by viewModel.commentModalVisible.collectAsState()
    val commentCartList by viewModel.commentCartList.collectAsState()
    /**
     * Read on each recomposition of the route. It keys the LaunchedEffect at the end, so the
     * refresh subscription restarts whenever the current back stack entry changes.
     */
    val currentBackStackEntry = navController.currentBackStackEntry

    /**
     * This lambda is composable so it can call collectAsState, and HorizontalPager calls it for
     * each page it composes. Indexing uiStates, listDataMap, refreshingStates and loadMoreStates
     * by tabIndex requires each of them to hold one entry per OrderStatus entry, which is the
     * pager's page count.
     */
    val tabStateProvider: @Composable (Int) -> OrderTabState = { tabIndex ->
        val uiState by viewModel.uiStates[tabIndex].collectAsState()
        val orderList by viewModel.listDataMap[tabIndex].collectAsState()
        val isRefreshing by viewModel.refreshingStates[tabIndex].collectAsState()
        val loadMoreState by viewModel.loadMoreStates[tabIndex].collectAsState()
        OrderTabState(
            uiState = uiState,
            orderList = orderList,
            isRefreshing = isRefreshing,
            loadMoreState = loadMoreState,
            onRetry = { viewModel.retryRequest(tabIndex) },
            onRefresh = { viewModel.onRefresh(tabIndex) },
            onLoadMore = { viewModel.onLoadMore(tabIndex) },
            shouldTriggerLoadMore = { lastVisibleIndex, totalItemsCount ->
                viewModel.shouldTriggerLoadMore(lastVisibleIndex, totalItemsCount, tabIndex)
            }
        )
    }

    /**
     * The item callbacks differ in argument. Detail, cancel, refund, confirm and delete take the
     * order's ocnum, while pay, logistics, comment and rebuy take the whole OrderCombine.
     */
    OrderListScreen(
        selectedTabIndex = selectedTabIndex,
        isAnimatingTabChange = isAnimatingTabChange,
        onTabSelected = viewModel::updateSelectedTab,
        onTabByPageChanged = viewModel::updateTabByPage,
        onAnimationCompleted = viewModel::notifyAnimationCompleted,
        onBackClick = viewModel::navigateBack,
        toOrderDetail = viewModel::toOrderDetailPage,
        onCancelClick = viewModel::onCancelOrder,
        onPayClick = viewModel::toPaymentPage,
        onRefundClick = viewModel::toOrderRefund,
        onConfirmClick = viewModel::showConfirmReceiveDialog,
        onLogisticsClick = viewModel::toLogisticsTrace,
        onCommentClick = viewModel::handleOrderComment,
        onRebuyClick = viewModel::handleRebuy,
        onDeleteClick = viewModel::onDeleteOrder,
        tabStateProvider = tabStateProvider,
    )

    /**---------------- 取消订单弹窗 -----------------**/
    BottomModal(
        isVisible = cancelModalVisible,
        title = "确认取消订单？",
        onDismiss = viewModel::hideCancelModal
    ) {
        // The button passes no order, so the order it acts on comes from view model state and not
        // from this call.
        Button(
            onClick = viewModel::confirmCancelOrder,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF44336))
        ) {
            Text(text = "确认取消")
        }
    }

    /**---------------- 删除订单弹窗 -----------------**/
    BottomModal(
        isVisible = deleteModalVisible,
        title = stringResource(R.string.confirm_delete_order),
        onDismiss = viewModel::hideDeleteModal
    ) {
        // As with cancel, confirmDeleteOrder gets no ocnum from here.
        Button(
            onClick = viewModel::confirmDeleteOrder,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF44336))
        ) {
            Text(text = "确认删除")
        }
    }

    /**---------------- 再次购买、评价弹窗：订单有多件商品时选一件 -----------------**/
    OrderGoodsModal(
        visible = rebuyModalVisible,
        title = stringResource(R.string.rebuy),
        buttonText = stringResource(R.string.rebuy),
        cartList = rebuyCartList,
        onDismiss = viewModel::hideRebuyModal,
        onItemButtonClick = viewModel::toGoodsDetailForRebuy
    )
    /**
     * Both goods modals share one component. They differ only in their texts, their visibility and
     * cart flows, and the view model method an item's button calls: toGoodsDetailForRebuy or
     * toOrderCommentForGoods.
     */
    OrderGoodsModal(
        visible = commentModalVisible,
        title = stringResource(R.string.order_comment),
        buttonText = stringResource(R.string.go_to_comment),
        cartList = commentCartList,
        onDismiss = viewModel::hideCommentModal,
        onItemButtonClick = viewModel::toOrderCommentForGoods
    )

    /**---------------- 确认收货弹窗 -----------------**/
    if (showConfirmDialog) {
        // Composed only while showConfirmDialog is true. Dismissing the dialog takes the same path
        // as cancel, hideConfirmReceiveDialog.
        WeDialog(
            title = stringResource(R.string.confirm_receipt),
            content = stringResource(R.string.confirm_receipt_message),
            okText = stringResource(R.string.confirm),
            cancelText = stringResource(R.string.cancel),
            onOk = viewModel::confirmReceiveOrder,
            onCancel = viewModel::hideConfirmReceiveDialog,
            onDismiss = viewModel::hideConfirmReceiveDialog
        )
    }

    // 订阅刷新通知
    LaunchedEffect(currentBackStackEntry) {
        // Runs in a coroutine tied to the route. It is cancelled and relaunched when
        // currentBackStackEntry changes, and cancelled when the route leaves composition.
        viewModel.observeRefreshState(currentBackStackEntry)
    }
}

/**
 * Every input has a default. The default tabStateProvider returns a Loading tab with an empty list
 * and no-op callbacks, and its load-more check always answers false.
 */
@Composable
fun OrderListScreen(
    selectedTabIndex: Int = 0,
    isAnimatingTabChange: Boolean = false,
    onTabSelected: (Int) -> Unit = {},
    onTabByPageChanged: (Int) -> Unit = {},
    onAnimationCompleted: () -> Unit = {},
    onBackClick: () -> Unit = {},
    toOrderDetail: (String) -> Unit = {},
    onCancelClick: (String) -> Unit = {},
    onPayClick: (OrderCombine) -> Unit = {},
    onRefundClick: (String) -> Unit = {},
    onConfirmClick: (String) -> Unit = {},
    onLogisticsClick: (OrderCombine) -> Unit = {},
    onCommentClick: (OrderCombine) -> Unit = {},
    onRebuyClick: (OrderCombine) -> Unit = {},
    onDeleteClick: (String) -> Unit = {},
    tabStateProvider: @Composable (Int) -> OrderTabState = {
        OrderTabState(BaseNetworkListUiState.Loading, emptyList(), false, LoadMoreState.PullToLoad, {}, {}, {}, { _, _ -> false })
    },
) {
    AppScaffold(
        titleRes = R.string.order_list,
        onBackClick = onBackClick,
    ) { _ ->
        val coroutineScope = rememberCoroutineScope()
        // 页数与 OrderStatus 一致，Tab 下标即页面下标
        val pagerState = rememberPagerState(initialPage = selectedTabIndex) { OrderStatus.entries.size }

        // initialPage only applies when the pager state is first remembered. Later changes to
        // selectedTabIndex reach the pager through this handler and the tab click, not through
        // rememberPagerState.
        HandlePageStateChanges(pagerState, selectedTabIndex, isAnimatingTabChange, onTabByPageChanged, onAnimationCompleted)

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A tab tap reports the index to the view model and also animates the pager straight
            // away, in a coroutine of this composition.
            OrderTabs(
                tabs = OrderStatus.entries,
                selectedIndex = selectedTabIndex,
                onTabSelected = { index ->
                    onTabSelected(index)
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                },
            )
            // weight(1f) gives the pager all the Column height left below the tabs.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { pageIndex ->
                val tabState = tabStateProvider(pageIndex)
                BaseNetworkListView(
                    uiState = tabState.uiState,
                    onRetry = tabState.onRetry,
                    emptyContent = emptyListPlaceholder,
                ) {
                    // The tab's shouldTriggerLoadMore is passed in as shouldLoadMore. The two Ints
                    // it receives are forwarded, with the tab index added, to
                    // viewModel.shouldTriggerLoadMore.
                    RefreshLayout(
                        isRefreshing = tabState.isRefreshing,
                        loadMoreState = tabState.loadMoreState,
                        onRefresh = tabState.onRefresh,
                        onLoadMore = tabState.onLoadMore,
                        shouldLoadMore = tabState.shouldTriggerLoadMore,
                    ) {
                        // Items are addressed by index, and each card's lambdas capture their own
                        // order, so a tap reports the order the card was drawn from.
                        items(tabState.orderList.size) { index ->
                            val order = tabState.orderList[index]
                            OrderCard(
                                order = order,
                                toOrderDetail = { toOrderDetail(order.ocnum) },
                                onCancelClick = { onCancelClick(order.ocnum) },
                                onPayClick = { onPayClick(order) },
                                onRefundClick = { onRefundClick(order.ocnum) },
                                onConfirmClick = { onConfirmClick(order.ocnum) },
                                onLogisticsClick = { onLogisticsClick(order) },
                                onCommentClick = { onCommentClick(order) },
                                onRebuyClick = { onRebuyClick(order) },
                                onDeleteClick = { onDeleteClick(order.ocnum) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Tab 与 Pager 的同步：点击 Tab 时滚动，滑动后回报页面，滚动结束时通知动画完成
 */
@Composable
private fun HandlePageStateChanges(
    pagerState: PagerState,
    selectedTabIndex: Int,
    isAnimatingTabChange: Boolean,
    onTabByPageChanged: (Int) -> Unit,
    onAnimationCompleted: () -> Unit
) {
    // Scrolls only while a tab change is flagged as animating and the pager sits on another page.
    // For example, selecting tab 3 while the pager rests on page 0 animates to page 3. A change to
    // either key cancels a running scroll and starts again.
    LaunchedEffect(selectedTabIndex, isAnimatingTabChange) {
        if (isAnimatingTabChange && pagerState.currentPage != selectedTabIndex) {
            pagerState.animateScrollToPage(selectedTabIndex)
        }
    }
    // While isAnimatingTabChange is true, pages passed during a tab-driven scroll are not
    // reported. Only page changes made with no tab animation flagged reach onTabByPageChanged.
    LaunchedEffect(pagerState.currentPage) {
        if (!isAnimatingTabChange) {
            onTabByPageChanged(pagerState.currentPage)
        }
    }
    // Fires when scrolling starts or stops. On a stop with the animating flag set, it reports the
    // end of the tab-driven scroll to the view model.
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (!pagerState.isScrollInProgress && isAnimatingTabChange) {
            onAnimationCompleted()
        }
    }
}

/**
 * Draws one order: a header with creation time, title and status text, then the goods block, a
 * divider and the action row.
 */
@Composable
private fun OrderCard(
    order: OrderCombine,
    toOrderDetail: () -> Unit,
    onCancelClick: () -> Unit,
    onPayClick: () -> Unit,
    onRefundClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onLogisticsClick: () -> Unit,
    onCommentClick: () -> Unit,
    onRebuyClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // The card, its header item and its goods block all open the order detail.
    Card(modifier = Modifier.padding(horizontal = spacePaddingMedium).clickable(onClick = toOrderDetail)) {
        AppListItem(
            headlineText = order.createTime,
            supportingText = order.title,
            trailingText = stringResource(orderStatusLabel(order.status)),
            showArrow = false,
            onClick = toOrderDetail,
        )
        OrderGoodsCard(order = order, onGoodsClick = { toOrderDetail() }, showButtons = false)
        WeDivider()
        EndRow(modifier = Modifier.fillMaxWidth().padding(spacePaddingMedium)) {
            // OrderButtons gets the order along with all eight action callbacks.
            OrderButtons(
                order = order,
                onCancelClick = onCancelClick,
                onPayClick = onPayClick,
                onRefundClick = onRefundClick,
                onConfirmClick = onConfirmClick,
                onLogisticsClick = onLogisticsClick,
                onCommentClick = onCommentClick,
                onRebuyClick = onRebuyClick,
                onDeleteClick = onDeleteClick
            )
        }
    }
}

/**
 * 订单状态码对应的文字，与详情页标题一致
 */
private fun orderStatusLabel(status: Int): Int = when (status) {
    // Codes 10, 11, 20, 21, 30, 31 and 40 each get their own label, and codes 50 through 54 share
    // one label. Any other code, including 0, falls back to the unknown label. For example, status
    // 52 shows order_status_canceled_timeout.
    10 -> R.string.order_status_pending_payment
    11 -> R.string.order_status_pending_submit_receive
    20 -> R.string.order_status_pending_delivery
    21 -> R.string.order_status_delay_delivery
    30 -> R.string.order_status_pending_receipt
    31 -> R.string.order_status_pending_verify
    40 -> R.string.order_status_complete
    50, 51, 52, 53, 54 -> R.string.order_status_canceled_timeout
    else -> R.string.order_status_unknown
}
