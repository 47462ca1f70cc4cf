/*
 * Shows the treasure orders as a tab bar over a horizontal pager, with one page per
 * HuobanTreasureOrderStatus entry and a pull-to-refresh, load-more order list on each page. The
 * route collects the view model's flows and builds a per-index state provider, so each page reads
 * only its own slot of uiStates, listDataMap, refreshingStates and loadMoreStates. A tab tap calls
 * onTabSelected and then animates the pager. A swipe reports the new page through
 * onTabByPageChanged unless isAnimatingTabChange is set, and a scroll that stops while that flag
 * is set calls onAnimationCompleted. While showConfirmDialog is true a confirm-receive dialog is
 * shown, and its OK button calls confirmReceiveOrder.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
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

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.config.HuobanTreasureOrderStatus
import com.telmedor.baozang.app.core.designsystem.component.CenterColumn
import com.telmedor.baozang.app.core.designsystem.component.EndRow
import com.telmedor.baozang.app.core.designsystem.component.HorizontalScroll
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.tab.HuobanTreasureOrderTabs
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.R
import com.telmedor.baozang.app.core.common.R as CommonR
import com.telmedor.baozang.app.feature.huoban.component.TreasureOrderButtons
import com.telmedor.baozang.app.feature.huoban.model.HuobanTreasureOrderTabState
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureOrderListViewModel

import kotlinx.coroutines.launch

/**
 * Connects the view model to the stateless TreasureOrderListScreen by turning its flows into
 * Compose state and passing down remembered method references; the screen itself can therefore be
 * rendered with its defaults alone.
 */
@Composable
fun HuobanTreasureOrderListRoute(
    viewModel: HuobanTreasureOrderListViewModel = hiltViewModel()
) {
    // collectAsState recomposes the route on every emission; these two values drive the pager
    // syncing done in HandlePageStateChanges.
    val selectedTabIndex by viewModel.selectedTabIndex.collectAsState()
    val isAnimatingTabChange by viewModel.isAnimatingTabChange.collectAsState()
    val cancelModalVisible by viewModel.cancelModalVisible.collectAsState()
    val cancelReasonsModalUiState by viewModel.cancelReasonsModalUiState.collectAsState()
    val selectedCancelReason by viewModel.selectedCancelReason.collectAsState()
    val showConfirmDialog by viewModel.showConfirmDialog.collectAsState()
    val rebuyModalVisible by viewModel.rebuyModalVisible.collectAsState()
    val commentModalVisible by viewModel.commentModalVisible.collectAsState()
    val rebuyCartList by viewModel.rebuyCartList.collectAsState()
    val rebuyCurrentOrder by viewModel.rebuyCurrentOrder.collectAsState()

    // 提供每个Tab的独立状态
    val tabStateProvider: @Composable (Int) -> HuobanTreasureOrderTabState =
        { index ->
            // ✅ 订阅当前Tab的各项状态
            val uiState by viewModel.uiStates[index].collectAsState()
            val orderList by viewModel.listDataMap[index].collectAsState()
            val isRefreshing by viewModel.refreshingStates[index].collectAsState()
            val loadMoreState by viewModel.loadMoreStates[index].collectAsState()

            // ✅ 缓存回调函数，只在viewModel或index变化时才重新创建
            val onRetry =
                remember(
                    viewModel,
                    index
                ) { { viewModel.retryRequest(index) } }
            val onRefresh =
                remember(
                    viewModel,
                    index
                ) { { viewModel.onRefresh(index) } }

            val onLoadMore =
                remember(
                    viewModel,
                    index,
                ) { { viewModel.onLoadMore(index) } }
            val shouldTriggerLoadMore =
                remember(
                    viewModel,
                    index
                ) { { firstVisibleIndex: Int, itemsPerRow: Int -> viewModel.shouldTriggerLoadMore(firstVisibleIndex, itemsPerRow, index) } }
            HuobanTreasureOrderTabState(
                uiState = uiState,
                orderList = orderList,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRetry = onRetry,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore
            )
        }

    // ✅ 缓存所有callback函数，在viewModel变化时才重新创建
    val toOrderDetail = remember(viewModel) {
        // remember(viewModel) reuses one function object until the view model instance changes, so
        // children that take it as a parameter see a stable value across recompositions of the
        // route.
        viewModel::toOrderDetailPage
    }

    // Bound to the dialog's OK button and takes no argument, unlike showConfirmReceiveDialog,
    // which receives the order's onum from the card.
    val confirmReceiveOrder = remember(viewModel) {
        viewModel::confirmReceiveOrder
    }

    // Receives order.onum from the confirm button that TreasureOrderButtons draws on each
    // OrderCard.
    val showConfirmReceiveDialog = remember(viewModel) {
        viewModel::showConfirmReceiveDialog
    }

    // The only card callback that receives the whole TreasureOrder rather than its onum.
    val toLogisticsTrace = remember(viewModel) {
        viewModel::toLogisticsTrace
    }

    val onDeleteClick = remember(viewModel) {
        viewModel::toOrderDetailPage
    }

    // The tab-tap path: it is called before the pager animation is launched in
    // TreasureOrderListContentView, while updateTabByPage below is the swipe path.
    val onTabSelected = remember(viewModel) {
        viewModel::updateSelectedTab
    }

    val onTabByPageChanged = remember(viewModel) {
        viewModel::updateTabByPage
    }

    // Called by HandlePageStateChanges when a scroll stops while isAnimatingTabChange is still
    // true.
    val onAnimationCompleted = remember(viewModel) {
        viewModel::notifyAnimationCompleted
    }

    val onBackClick = remember(viewModel) {
        viewModel::navigateBack
    }

    // Only the callbacks and state named below reach the screen.
    TreasureOrderListScreen(
        toOrderDetail = toOrderDetail,
        onLogisticsClick = toLogisticsTrace,
        onDeleteClick = onDeleteClick,
        showConfirmDialog = showConfirmDialog,
        onConfirmDialogDismiss = viewModel::hideConfirmReceiveDialog,
        onConfirmReceive = confirmReceiveOrder,
        onConfirmClick = showConfirmReceiveDialog,
        selectedTabIndex = selectedTabIndex,
        isAnimatingTabChange = isAnimatingTabChange,
        onTabSelected = onTabSelected,
        onTabByPageChanged = onTabByPageChanged,
        onAnimationCompleted = onAnimationCompleted,
        onBackClick = onBackClick,
        tabStateProvider = tabStateProvider
    )
}

/**
 * Stateless. Every parameter has an empty or no-op default, and the default tabStateProvider
 * returns Loading, an empty list, PullToLoad and a shouldTriggerLoadMore that is always false,
 * whatever the index.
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
    tabStateProvider: @Composable (Int) -> HuobanTreasureOrderTabState = {
        HuobanTreasureOrderTabState(
            uiState = BaseNetworkListUiState.Loading,
            orderList = emptyList(),
            isRefreshing = false,
            loadMoreState = LoadMoreState.PullToLoad,
            onRetry = remember {
                {}
            },
            onRefresh = remember {
                {}
            },
            onLoadMore = remember {
                {}
            },
            shouldTriggerLoadMore = remember { { _: Int, _: Int -> false } }
        )
    }
) {
    // Only the tab and list parameters go into the scaffold content; the confirm-dialog parameters
    // are used below, outside the scaffold.
    AppScaffold(
        titleRes = R.string.treasure_order_list,
        onBackClick = onBackClick,
        content = {
            TreasureOrderListContentView(
                toOrderDetail = toOrderDetail,
                onLogisticsClick = onLogisticsClick,
                onDeleteClick = onDeleteClick,
                onConfirmClick = onConfirmClick,
                tabStateProvider = tabStateProvider,
                selectedTabIndex = selectedTabIndex,
                isAnimatingTabChange = isAnimatingTabChange,
                onTabSelected = onTabSelected,
                onTabByPageChanged = onTabByPageChanged,
                onAnimationCompleted = onAnimationCompleted
            )
        }
    )

    // 确认收货对话框
    if (showConfirmDialog) {
        // Tapping outside, pressing back and the Cancel button all call onConfirmDialogDismiss;
        // only the OK button calls onConfirmReceive.
        AlertDialog(
            onDismissRequest = onConfirmDialogDismiss,
            title = { Text(text = "确认收货") },
            confirmButton = {
                TextButton(onClick = onConfirmReceive) {
                    // Uses the platform's built-in android.R OK and Cancel strings rather than the
                    // app's own resources.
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

/**
 * 主内容视图 - 包含TabBar和标签页
 */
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
    tabStateProvider: @Composable (Int) -> HuobanTreasureOrderTabState
) {
    // Scope bound to this composable; pager animations launched from tab taps are cancelled when
    // it leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // ===================🔥 缓存Tab数量的计算函数 🔥===================
    val tabCount =
        remember {
            {
                // The page count is the number of status entries, so with N entries the pages run
                // from 0 to N-1 and the same index is used for the tabs and for the view model's
                // per-tab lists; remembering the lambda hands the pager the same instance on every
                // recomposition.
                HuobanTreasureOrderStatus.entries.size
            }
        }

    // ✅ 根据初始Tab来创建状态
    val pagerState =
        rememberPagerState(initialPage = selectedTabIndex, pageCount = tabCount)

    // ✅ 监听selectedTabIndex和isAnimatingTabChange变化
    HandlePageStateChanges(
        pagerState = pagerState,
        selectedTabIndex = selectedTabIndex,
        isAnimatingTabChange = isAnimatingTabChange,
        onTabByPageChanged = onTabByPageChanged,
        onAnimationCompleted = onAnimationCompleted
    )

    // The tab bar keeps its own height and the pager, with weight(1F), takes the rest of the
    // column. A tab tap first reports the index and then launches animateScrollToPage in
    // coroutineScope, so the selected index changes before the pager starts to move.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tab列表
        val tabs = HuobanTreasureOrderStatus.entries

        // ✅ 缓存Tab点击回调
        // Tab选择回调
        val fuxiOnTabSelected =
            remember(
                onTabSelected,
                coroutineScope,
                pagerState
            ) {
                { index: Int ->
                    // 标记为动画操作
                    onTabSelected(index)

                    // 在协程中触发动画
                    coroutineScope.launch {
                        // 执行动画滚动到目标页面
                        pagerState.animateScrollToPage(index)
                    }
                }
            }

        // 顶部TabBar
        HuobanTreasureOrderTabs(
            tabs = tabs,
            selectedIndex = selectedTabIndex,
            onTabSelected = { fuxiOnTabSelected(it) }
        )

        // 内容区域 - 使用HorizontalPager实现左右滑动
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1F),
            userScrollEnabled = true
        ) { pageIndex ->
            // ✅ 每页使用独立的Tab状态（使用提供的provider）
            val state = tabStateProvider(pageIndex)

            // tabStateProvider runs once for each page the pager composes, so only those pages
            // collect their flows. BaseNetworkListView chooses what to show from state.uiState and
            // shows OrderTabContent in its content slot, with an empty placeholder.
            BaseNetworkListView(
                uiState = state.uiState,
                onRetry = state.onRetry,
                placeholderContent = {}
            ) {
                // 内容区域
                OrderTabContent(
                    toOrderDetail = toOrderDetail,
                    onLogisticsClick = onLogisticsClick,
                    onDeleteClick = onDeleteClick,
                    onConfirmClick = onConfirmClick,
                    orderList = state.orderList,
                    isRefreshing = state.isRefreshing,
                    loadMoreState = state.loadMoreState,
                    onRefresh = state.onRefresh,
                    onLoadMore = state.onLoadMore,
                    shouldTriggerLoadMore = state.shouldTriggerLoadMore
                )
            }
        }
    }
}

/**
 * 标签页内容 - 显示单个订单列表（状态由外部传入）
 */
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
    shouldTriggerLoadMore: (firstVisibleIndex: Int, itemsPerRow: Int) -> Boolean
) {
    // ===================🔥 缓存列表内容生成逻辑，避免每次重组都重新创建lambda 🔥===================
    val orderListEmptyContent: LazyListScope.() -> Unit =
        remember(
            orderList,
            toOrderDetail,
            onLogisticsClick,
            onDeleteClick,
            onConfirmClick
        ) {
            {
                // Emits one item per order by position; an empty orderList emits nothing. The
                // enclosing lambda is remembered on orderList and the four callbacks, so a new
                // list or a new callback builds a new lambda for RefreshLayout.
                items(orderList.size) { orderIndex ->
                    val order = orderList[orderIndex]

                    // Each per-item closure is remembered on the callback and the order, so it is
                    // rebuilt only when one of the two changes for that position.
                    val onLogisticsCardClick =
                        remember(onLogisticsClick, order) {
                            { onLogisticsClick(order) }
                        }

                    // Delete and confirm pass only order.onum upward, while logistics passes the
                    // whole order.
                    val onDeleteCardClick =
                        remember(onDeleteClick, order) {
                            {
                                onDeleteClick(
                                    order.onum
                                )
                            }
                        }

                    val onConfirmCardClick =
                        remember(onConfirmClick, order) {
                            { onConfirmClick(order.onum) }
                        }

                    val onItemClick =
                        remember(toOrderDetail, order) {
                            { toOrderDetail(order.onum) }
                        }

                    // toOrderDetail is also passed unbound, because OrderCard binds it to
                    // order.onum itself for the whole-card click.
                    OrderCard(
                        order = order,
                        toLogistics = onLogisticsCardClick,
                        onReceiveClick = onItemClick,
                        onDeleteClick = onDeleteCardClick,
                        onConfirmClick = onConfirmCardClick,
                        toOrderDetail = toOrderDetail,
                    )
                }
            }
        }

    // RefreshLayout takes the list as a LazyListScope extension. shouldTriggerLoadMore gets
    // firstVisibleIndex and itemsPerRow from it, and the route has already bound the tab index, so
    // the view model decides for the right tab.
    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        content = orderListEmptyContent
    )
}

/**
 * 订单卡片
 * @param order 订单数据
 * @param toOrderDetail 订单详情点击
 * @param toLogistics 物流查看点击
 * @param onReceiveClick 确认收货点击
 * @param onDeleteClick 删除订单点击
 * @param onConfirmClick 确认收货点击
 */
@Composable
private fun OrderCard(
    modifier: Modifier = Modifier,
    order: TreasureOrder,
    toOrderDetail: (String) -> Unit = {},
    toLogistics: () -> Unit = {},
    onReceiveClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {}
) {
    // ✅ 缓存卡片点击回调函数，避免每次重组都重新创建
    val onCardClick =
        remember(toOrderDetail, order) {
            { toOrderDetail(order.onum) }
        }

    // clip comes before clickable, so the click ripple stays inside the shapeMedium corners.
    Card(
        modifier =
            modifier
                .clip(shapeMedium)
                .clickable(onClick = onCardClick)
    ) {
        // 订单头部信息
        val formattedTime = order.createTime ?: ""
        // A null createTime gives an empty headline instead of the text "null".
        val orderStatus = order.status

        // 根据状态码提供对应的字符串资源
        val statusRes =
            when (orderStatus) {
                // Status codes 11, 20, 30 and 40 map to fixed string resources; any other value,
                // including new server codes, shows order_status_unknown.
                11 -> CommonR.string.order_status_pending_submit_receive
                20 -> CommonR.string.order_status_pending_delivery

                30 -> CommonR.string.order_status_pending_delivery
                40 -> CommonR.string.order_status_complete
                else -> CommonR.string.order_status_unknown
            }

        // Tapping the header row does the same as tapping the card, since both use onCardClick.
        AppListItem(
            headlineText = formattedTime,
            trailingText = stringResource(statusRes),
            showArrow = false,
            onClick = onCardClick
        )

        // 订单内容区域 - 水平滚动
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The 80.dp end padding matches the width of the price column laid over the box at
            // CenterEnd, so scrolled content never sits under the price.
            HorizontalScroll(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(spacePaddingMedium)
                        .padding(end = 80.dp) // 为右侧留出空间
            ) {
                // An 80.dp image plus a 190.dp text column can be wider than the space left of the
                // price; the surrounding horizontal scroll lets the user reach the rest.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // 头图
                    NetworkImage(
                        imageUrl = order.image,
                        modifier = Modifier.padding(end = 8.dp),
                        size = 80.dp,
                        clip = true,
                        shape = shapeSmall
                    )

                    // The title is kept to one line with an ellipsis, while the attribute line has
                    // a fixed 190.dp width and no line limit, so long attribute text wraps
                    // downward instead of widening the row.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 标题
                        AppText(
                            text = order.title ?: "",
                            textSize = TextSize.BODY_MEDIUM,
                            textType = TextType.PRIMARY,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                        // 属性信息和数量
                        AppText(
                            text = "${order.attrValue()} x ${order.quantity}",
                            textSize = TextSize.BODY_MEDIUM,
                            textType = TextType.SECONDARY,
                            modifier = Modifier.width(190.dp),
                            maxLines = Int.MAX_VALUE
                        )
                    }
                }
            }

            // 价格显示区 - 绝对定位在Box右侧
            CenterColumn(
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .width(80.dp)
                        .padding(end = spacePaddingMedium)
            ) {
                // Declared after the scroll inside the Box, so the price is drawn on top of the
                // scrolling content and stays fixed while it scrolls.
                PriceText(price = order.salePrice, textSize = TextSize.BODY_LARGE)
                // Adds a small vertical gap under the price inside the centered column.
                SpaceVerticalXSmall()
            }
        }

        // 底部分隔线
        WeDivider()

        // 底部操作按钮
        EndRow(
            modifier = modifier.padding(spacePaddingMedium)
        ) {
            // Every callback here is already bound to this card's order, so TreasureOrderButtons
            // only calls them; it receives the order itself to decide which buttons to draw.
            TreasureOrderButtons(
                order = order,
                onReceiveClick = onReceiveClick,
                onDeleteClick = onDeleteClick,
                onConfirmClick = onConfirmClick,
                onLogisticsClick = toLogistics
            )
        }
    }
}
/**
 * 监听状态变化并处理
 */
@Composable
private fun HandlePageStateChanges(
    pagerState: PagerState,
    selectedTabIndex: Int,
    isAnimatingTabChange: Boolean,
    onTabByPageChanged: (Int) -> Unit,
    onAnimationCompleted: () -> Unit
) {
    // ✅ 监听selectedTabIndex变化，直接滚动到目标页面
    LaunchedEffect(selectedTabIndex, isAnimatingTabChange) {
        // Animates only for a tab-driven change that has not yet reached its page. After a swipe
        // the flag is false, so the pager is not scrolled back to where the swipe already left it.
        if (isAnimatingTabChange && pagerState.currentPage != selectedTabIndex) {
            // For example, with the pager on page 0 and tab 2 selected while the flag is true,
            // this animates 0 to 2; if currentPage is already 2 nothing runs.
            pagerState.animateScrollToPage(selectedTabIndex)
        }
    }

    // 同步Tab选中状态（监听用户通过HorizontalPager滑动切换页面）
    LaunchedEffect(pagerState.currentPage) {
        // currentPage also changes as an animation passes intermediate pages, for example 1 on the
        // way from 0 to 2. While the flag is set those pages are not reported, so the selected tab
        // does not flicker back.
        if (!isAnimatingTabChange) {
            // Reached for user swipes, and for the first composition when the flag is false, which
            // reports the initial page.
            onTabByPageChanged(pagerState.currentPage)
        }
    }

    // 监听动画完成
    LaunchedEffect(pagerState.isScrollInProgress) {
        // isScrollInProgress flips to false at the end of every scroll; only one that ends while a
        // tab change is animating is reported as completed.
        if (!pagerState.isScrollInProgress && isAnimatingTabChange) {
            onAnimationCompleted()
        }
    }
}
