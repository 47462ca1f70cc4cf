/*
 * Shows the detail page of one order, along with the overlays that act on that order.
 * OrderDetailRoute collects each of the view model's state flows and passes the plain values into
 * the stateless OrderDetailScreen. It also passes the view model's methods as callbacks, so every
 * click goes back to the view model. The screen picks its title from the order status and shows
 * the action bar only once the order has loaded. It hands the loaded order to the content view and
 * adds the cancel, delete, rebuy, comment and confirm-receipt overlays, each shown only while its
 * flag from the view model is true.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.EndRow
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.ui.component.address.AddressCard
import com.telmedor.baozang.app.core.ui.component.dialog.WeDialog
import com.telmedor.baozang.app.core.ui.component.goods.OrderGoodsCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.modal.BottomModal
import com.telmedor.baozang.app.core.ui.component.modal.OrderGoodsModal
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.order.R
import com.telmedor.baozang.app.feature.order.component.OrderButtons
import com.telmedor.baozang.app.feature.order.viewmodel.OrderDetailViewModel

/**
 * Stateful entry point. Each value is read through collectAsState, so any new emission from the
 * view model recomposes this function and calls the screen again with fresh values.
 */
@Composable
fun OrderDetailRoute(
    viewModel: OrderDetailViewModel = hiltViewModel(),
    navController: NavController
) {
    // This single state decides the title, whether the bottom action bar exists, and what the body
    // shows.
    val uiState by viewModel.uiState.collectAsState()
    val cartListState by viewModel.cartList.collectAsState()
    val cancelModalVisible by viewModel.cancelModalVisible.collectAsState()
    val cancelReasons by viewModel.cancelReasonsModalUiState.collectAsState()
    val selectedCancelReason by viewModel.selectedCancelReason.collectAsState()
    val showConfirmDialog by viewModel.showConfirmDialog.collectAsState()
    val rebuyModalVisible by viewModel.rebuyModalVisible.collectAsState()
    val commentModalVisible by viewModel.commentModalVisible.collectAsState()
    val deleteModalVisible by viewModel.deleteModalVisible.collectAsState()
    // Read on every recomposition of the route rather than observed as state. It serves as the
    // LaunchedEffect key below. It may be null, because currentBackStackEntry is nullable.
    val navBackStackEntry = navController.currentBackStackEntry

    // Every callback is a method reference on the view model. The screen itself never touches the
    // view model, so it can also run on its defaults alone.
    OrderDetailScreen(
        uiState = uiState,
        cartList = cartListState,
        cancelModalVisible = cancelModalVisible,
        cancelReasonsModalUiState = cancelReasons,
        selectedCancelReason = selectedCancelReason,
        showConfirmDialog = showConfirmDialog,
        rebuyModalVisible = rebuyModalVisible,
        commentModalVisible = commentModalVisible,
        deleteModalVisible = deleteModalVisible,
        onBackClick = viewModel::handleBackClick,
        onRetry = viewModel::retryRequest,
        onCancelClick = viewModel::onCancelOrder,
        onDeleteClick = viewModel::onDeleteOrder,
        onPayClick = viewModel::navigateToPayment,
        onRefundClick = viewModel::toOrderRefund,
        onConfirmClick = viewModel::confirmOrder,
        onLogisticsClick = viewModel::toLogisticsTrace,
        onCommentClick = viewModel::toOrderComment,
        onRebuyClick = viewModel::handleRebuy,
        onRebuyModalDismiss = viewModel::hideRebuyModal,
        onRebuyGoodsClick = viewModel::toGoodsDetail,
        onCommentModalDismiss = viewModel::hideCommentModal,
        onCommentGoodsClick = viewModel::toOrderCommentForGoods,
        onCancelModalDismiss = viewModel::hideCancelModal,
        onCancelModalExpanded = viewModel::onCancelModalExpanded,
        onCancelReasonSelected = viewModel::selectCancelReason,
        onConfirmCancel = viewModel::confirmCancelOrder,
        onCancelRetry = viewModel::loadCancelReasons,
        onConfirmDialogDismiss = viewModel::hideConfirmReceiveDialog,
        onDeleteModalDismiss = viewModel::hideDeleteModal,
        onConfirmReceive = viewModel::confirmReceiveOrder,
        onConfirmDelete = viewModel::confirmDeleteOrder
    )

    // 监听返回栈条目中的刷新状态
    LaunchedEffect(navBackStackEntry) {
        // Runs in a coroutine tied to this composition. The coroutine is cancelled and started
        // again whenever navBackStackEntry differs from the previous composition. The entry is
        // passed as it is, even when null.
        viewModel.observeRefreshState(navBackStackEntry)
    }
    // 注册返回键回调
    BackHandler { viewModel.handleBackClick() }
}

/**
 * Stateless screen. With no arguments it shows Loading, with every modal hidden and every callback
 * doing nothing. The overlays are emitted after the scaffold, and each one's visibility comes only
 * from its own flag parameter. Dismissal is reported through a callback, and the parent must clear
 * the flag.
 */
@Composable
fun OrderDetailScreen(
    uiState: BaseNetworkUiState<OrderCombine> = BaseNetworkUiState.Loading,
    cartList: List<Cart> = emptyList(),
    cancelModalVisible: Boolean = false,
    cancelReasonsModalUiState: BaseNetworkUiState<List<DictItem>> = BaseNetworkUiState.Loading,
    selectedCancelReason: DictItem? = null,
    showConfirmDialog: Boolean = false,
    rebuyModalVisible: Boolean = false,
    commentModalVisible: Boolean = false,
    deleteModalVisible: Boolean = false,
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onPayClick: () -> Unit = {},
    onRefundClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onLogisticsClick: () -> Unit = {},
    onCommentClick: () -> Unit = {},
    onRebuyClick: () -> Unit = {},
    onRebuyModalDismiss: () -> Unit = {},
    onRebuyGoodsClick: (goodsId: Long) -> Unit = {},
    onCommentModalDismiss: () -> Unit = {},
    onCommentGoodsClick: (goodsId: Long) -> Unit = {},
    onCancelModalDismiss: () -> Unit = {},
    onCancelModalExpanded: () -> Unit = {},
    onCancelReasonSelected: (reason: DictItem) -> Unit = {},
    onConfirmCancel: () -> Unit = {},
    onCancelRetry: () -> Unit = {},
    onConfirmDialogDismiss: () -> Unit = {},
    onDeleteModalDismiss: () -> Unit = {},
    onConfirmReceive: () -> Unit = {},
    onConfirmDelete: () -> Unit = {},
) {
    // 订单状态映射为标题文本
    val titleRes = if (uiState is BaseNetworkUiState.Success) {
        // Only reached on Success, so the smart cast exposes uiState.data. For example, status 21
        // picks order_status_delay_delivery, 52 falls into the 50–54 group, and 60 falls to
        // order_status_unknown.
        when (uiState.data.status) {
            10 -> R.string.order_status_pending_payment
            11 -> R.string.order_status_pending_submit_receive
            20 -> R.string.order_status_pending_delivery
            21 -> R.string.order_status_delay_delivery
            30 -> R.string.order_status_pending_receipt
            31 -> R.string.order_status_pending_verify
            40 -> R.string.order_status_complete
            // Five separate status codes share one title resource.
            50, 51, 52, 53, 54 -> R.string.order_status_canceled_timeout
            else -> R.string.order_status_unknown
        }
    } else {
        R.string.order_detail
    }

    // The title is passed only when the state is Success, and null otherwise. The bottomBar lambda
    // also renders nothing until Success, so no order actions appear while loading or after an
    // error.
    AppScaffold(
        titleRes = if (uiState is BaseNetworkUiState.Success) titleRes else null,
        onBackClick = onBackClick,
        bottomBar = {
            // ==================== 底部操作 ====================
            if (uiState is BaseNetworkUiState.Success) {
                // The shadow elevation sets the action bar apart from the scrolling content above
                // it.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shadowElevation = 4.dp
                ) {
                    // navigationBarsPadding is applied after the medium padding, so the two add up
                    // and keep the buttons above the system navigation bar.
                    EndRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(SpacePaddingMedium)
                            .navigationBarsPadding()
                    ) {
                        // Receives the loaded order together with every action callback. The
                        // callbacks are forwarded unchanged to the handlers given by the route.
                        OrderButtons(
                            order = uiState.data,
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
        },
        applyContentPadding = true
    ) {
        // Given the order state and the retry handler. The content lambda receives the loaded
        // order as its argument and builds the detail view from it.
        BaseNetworkView(
            uiState = uiState,
            onRetry = onRetry
        ) { order ->
            OrderDetailContentView(data = order, cartList = cartList)
        }
    }

    /**---------------- 取消订单弹窗 -----------------**/
    BottomModal(
        isVisible = cancelModalVisible,
        title = "\u786e\u8ba4\u53d6\u6d88\u8ba2\u5355\uff1f",
        onDismiss = onCancelModalDismiss
    ) {
        // Only calls onConfirmCancel. Nothing here hides the modal, so that remains with whoever
        // owns cancelModalVisible.
        Button(
            onClick = onConfirmCancel,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF44336))
        ) {
            Text(text = "确认取消")
        }
    }

    /**---------------- 删除订单弹窗 -----------------**/
    BottomModal(
        isVisible = deleteModalVisible,
        title = "\u786e\u8ba4\u5220\u9664\u8ba2\u5355\uff1f",
        onDismiss = onDeleteModalDismiss
    ) {
        // Same pattern as the cancel modal: the button only calls onConfirmDelete, and visibility
        // stays with deleteModalVisible.
        Button(
            onClick = onConfirmDelete,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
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
        cartList = cartList,
        onDismiss = onRebuyModalDismiss,
        onItemButtonClick = onRebuyGoodsClick
    )
    // Both goods modals list the same cartList. A press on an item's button passes that item's
    // goodsId as a Long to the matching callback.
    OrderGoodsModal(
        visible = commentModalVisible,
        title = stringResource(R.string.order_comment),
        buttonText = stringResource(R.string.go_to_comment),
        cartList = cartList,
        onDismiss = onCommentModalDismiss,
        onItemButtonClick = onCommentGoodsClick
    )

    /**---------------- 确认收货弹窗 -----------------**/
    if (showConfirmDialog) {
        // Composed only while showConfirmDialog is true. Cancel and outside dismissal both go to
        // onConfirmDialogDismiss, so they close the dialog the same way. OK calls
        // onConfirmReceive, which is not itself wired to clear the flag here.
        WeDialog(
            title = stringResource(R.string.confirm_receipt),
            content = stringResource(R.string.confirm_receipt_message),
            okText = stringResource(R.string.confirm),
            cancelText = stringResource(R.string.cancel),
            onOk = onConfirmReceive,
            onCancel = onConfirmDialogDismiss,
            onDismiss = onConfirmDialogDismiss
        )
    }
}

/**
 * Body for a loaded order. It shows the address card, then the goods card, then the amounts card,
 * then the order info card. verticalScroll with rememberScrollState keeps the scroll position
 * across recompositions.
 */
@Composable
private fun OrderDetailContentView(
    data: OrderCombine,
    cartList: List<Cart> = emptyList()
) {
    VerticalList(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // The address comes from the order's address() function rather than from a field.
        AddressCard(
            address = data.address(),
            onClick = {}
        )

        // The goods card's own buttons are turned off here. Order actions are offered through the
        // bottom bar instead.
        OrderGoodsCard(
            order = data,
            onGoodsClick = {},
            showButtons = false
        )

        // ==================== 金额信息 ====================
        Card {
            // Header row. The title string is empty and titleContent draws a larger heading in its
            // place, with no arrow.
            AppListItem(
                title = "",
                titleContent = {
                    AppText(text = "金额信息", size = TextSize.BODY_LARGE)
                },
                showArrow = false
            )
            // PriceText shows the integer part at BODY_LARGE, while the decimal part and currency
            // symbol are drawn at BODY_SMALL.
            AppListItem(
                title = stringResource(R.string.goods_total_price),
                leadingIcon = R.drawable.ic_shop,
                trailingContent = {
                    PriceText(
                        price = data.amount,
                        type = TextType.PRIMARY,
                        integerSize = TextSize.BODY_LARGE,
                        decimalSize = TextSize.BODY_SMALL,
                        symbolSize = TextSize.BODY_SMALL
                    )
                },
                showArrow = false
            )
            // showDivider is false because this is the last row in its card, so no line is drawn
            // below it.
            AppListItem(
                title = stringResource(R.string.actual_payment),
                leadingIcon = R.drawable.ic_money,
                trailingContent = {
                    PriceText(
                        price = data.amount,
                        type = TextType.PRIMARY,
                        integerSize = TextSize.BODY_LARGE,
                        decimalSize = TextSize.BODY_SMALL,
                        symbolSize = TextSize.BODY_SMALL
                    )
                },
                showArrow = false,
                showDivider = false
            )
        }

        // ==================== 订单信息 ====================
        Card {
            AppListItem(
                title = "",
                titleContent = {
                    AppText(text = "订单信息", size = TextSize.BODY_LARGE)
                },
                showArrow = false
            )
            // The trailing content shows the order number, a small spacer, the copy link text and
            // then an extra-small spacer. This keeps the link off the row's edge.
            AppListItem(
                title = stringResource(R.string.order_number),
                trailingContent = {
                    AppText(
                        text = data.ocnum,
                        type = TextType.SECONDARY,
                        size = TextSize.BODY_MEDIUM
                    )
                    SpaceHorizontalSmall()
                    AppText(
                        text = stringResource(R.string.copy),
                        type = TextType.LINK,
                        size = TextSize.BODY_MEDIUM,
                        onClick = {}
                    )
                    SpaceHorizontalXSmall()
                },
                showArrow = false
            )
            // 支付方式映射为中文文本
            AppListItem(
                title = stringResource(R.string.payment_method),
                value = when (data.payMode) {
                    "alipay" -> "\u652f\u4ed8\u5b9d"
                    "points" -> "\u5b9d\u85cf\u79ef\u5206"
                    "wechat" -> "\u5fae\u4fe1"
                    "free" -> "\u514d\u8d39"
                    "money" -> "\u73b0\u91d1"
                    else -> ""
                },
                showArrow = false
            )
            // The payment method row above maps five payMode keys and shows an empty value for any
            // other key. This row falls back to the unpaid string whenever payTime is null.
            AppListItem(
                title = stringResource(R.string.payment_time),
                value = data.payTime ?: stringResource(R.string.unpaid),
                showArrow = false
            )
            // The creation time is shown exactly as the order holds it, with no formatting.
            AppListItem(
                title = stringResource(R.string.order_time),
                value = data.createTime,
                showArrow = false
            )
            // The remark is shown as stored, with no fallback text.
            AppListItem(
                title = stringResource(R.string.order_remark),
                value = data.remark,
                showArrow = false
            )
        }
    }
}
