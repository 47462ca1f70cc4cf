/*
 * Shows one treasure order's details and relays every user action on it to
 * HuobanTreasureOrderDetailViewModel. The route collects the view model's state flows and passes
 * plain values and method references into a stateless screen, so the screen holds no state of its
 * own. The scaffold title and the bottom action buttons appear only once the network state is
 * Success. The body shows address, goods, price and order-info cards. Two bottom modals ask the
 * user to confirm delete and receive, and the view model's flags decide whether they are open.
 */
package com.telmedor.baozang.app.feature.huoban.view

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.EndRow
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.ui.component.address.AddressCard
import com.telmedor.baozang.app.core.ui.component.goods.TreasureOrderGoodsCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.modal.BottomModal
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.R
import com.telmedor.baozang.app.feature.huoban.component.TreasureOrderButtons
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureOrderDetailViewModel

/**
 * Entry point that obtains the view model through Hilt and binds its flows and handlers to
 * TreasureOrderDetailScreen.
 */
@Composable
fun HuobanTreasureOrderDetailRoute(
    viewModel: HuobanTreasureOrderDetailViewModel = hiltViewModel()
) {
    // Each collectAsState subscription makes this composable recompose when that flow emits, so
    // the screen always receives the latest snapshot of all four values.
    val uiState by viewModel.uiState.collectAsState()
    val treasureOrder by viewModel.treasureOrder.collectAsState()
    val deleteModalVisible by viewModel.deleteModalVisible.collectAsState()
    val confirmReceiveModalVisible by viewModel.confirmReceiveModalVisible.collectAsState()

    // Every callback is a bound method reference on the view model, so the screen triggers actions
    // but never decides their outcome.
    TreasureOrderDetailScreen(
        uiState = uiState,
        treasureOrder = treasureOrder,
        deleteModalVisible = deleteModalVisible,
        confirmReceiveModalVisible = confirmReceiveModalVisible,
        onBackClick = viewModel::handleBackClick,
        onRetry = viewModel::retryRequest,
        onReceiveClick = viewModel::receiveTreasure,
        onDeleteClick = viewModel::onDeleteOrder,
        onConfirmClick = viewModel::onConfirmOrder,
        onLogisticsClick = viewModel::toLogisticsTrace,
        onDeleteModalDismiss = viewModel::hideDeleteModal,
        onConfirmDelete = viewModel::confirmDeleteOrder,
        onConfirmReceiveModalDismiss = viewModel::hideConfirmReceiveModal,
        onConfirmReceive = viewModel::confirmReceiveOrder,
        onAddressClick = viewModel::navigateToAddressSelection
    )

    BackHandler(enabled = false) {
        viewModel.handleBackClick()
    }
}

/**
 * Stateless so it can be rendered with only a TreasureOrder. Every other parameter has a default,
 * with Loading and both modals closed.
 */
@Composable
fun TreasureOrderDetailScreen(
    uiState: BaseNetworkUiState<TreasureOrder> = BaseNetworkUiState.Loading,
    treasureOrder: TreasureOrder,
    deleteModalVisible: Boolean = false,
    confirmReceiveModalVisible: Boolean = false,
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onReceiveClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onLogisticsClick: () -> Unit = {},
    onDeleteModalDismiss: () -> Unit = {},
    onConfirmDelete: () -> Unit = {},
    onConfirmReceiveModalDismiss: () -> Unit = {},
    onConfirmReceive: () -> Unit = {},
    onAddressClick: () -> Unit = {}
) {
    // 根据状态确定标题
    val title = if (uiState is BaseNetworkUiState.Success) {
        // The title comes from uiState.data.status, but the buttons and content use the separate
        // treasureOrder value. Both flows must therefore describe the same order. For example,
        // status 20 or 30 both select order_status_pending_delivery, and a status such as 50 falls
        // through to order_status_unknown.
        when (uiState.data.status) {
            11 -> com.telmedor.baozang.app.core.common.R.string.order_status_pending_submit_receive
            20 -> com.telmedor.baozang.app.core.common.R.string.order_status_pending_delivery
            30 -> com.telmedor.baozang.app.core.common.R.string.order_status_pending_delivery
            40 -> com.telmedor.baozang.app.core.common.R.string.order_status_complete
            else -> com.telmedor.baozang.app.core.common.R.string.order_status_unknown
        }
    } else {
        // While loading or after an error, no title resource id is passed to AppScaffold.
        null
    }

    // The bottom bar slot is filled only on Success, so the order buttons cannot be tapped before
    // the order has loaded.
    AppScaffold(
        titleRes = title,
        onNavigateToBack = onBackClick,
        bottomBar = {
            if (uiState is BaseNetworkUiState.Success) {
                // 底部按钮区域
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shadowElevation = 4.dp
                ) {
                    // navigationBarsPadding keeps the buttons above the system navigation bar,
                    // inside the elevated Surface.
                    EndRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(SpacePaddingMedium)
                            .navigationBarsPadding()
                    ) {
                        // TreasureOrderButtons receives the whole order and four callbacks. It
                        // decides from the order which of the actions to show.
                        TreasureOrderButtons(
                            order = treasureOrder,
                            onReceiveClick = onReceiveClick,
                            onConfirmClick = onConfirmClick,
                            onDeleteClick = onDeleteClick,
                            onLogisticsClick = onLogisticsClick
                        )
                    }
                }
            }
        },
        isContentScrollable = true
    ) {
        // BaseNetworkView receives uiState and onRetry, and renders the order content inside its
        // content lambda.
        BaseNetworkView(
            state = uiState,
            onRetry = onRetry
        ) {
            OrderDetailContentView(
                order = treasureOrder,
                onAddressClick = onAddressClick
            )
        }
    }

    // 确认删除
    BottomModal(
        visible = deleteModalVisible,
        title = "确认删除订单？",
        onDismiss = onDeleteModalDismiss
    ) {
        // Pressing this calls onConfirmDelete. Whether the modal is visible is controlled only by
        // deleteModalVisible from the view model. Closing it goes through onDeleteModalDismiss,
        // which lets the view model reset that flag.
        Button(
            onClick = onConfirmDelete,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFF44336)
            ),
            content = HuobanTreasureOrderDetailScreenLambdas.deleteButtonLambda
        )
    }

    // 确认收货
    BottomModal(
        visible = confirmReceiveModalVisible,
        title = "确认收货？",
        onDismiss = onConfirmReceiveModalDismiss
    ) {
        // Same pattern as the delete modal, but it is driven by confirmReceiveModalVisible and
        // calls onConfirmReceive.
        Button(
            onClick = onConfirmReceive,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Green
            ),
            content = HuobanTreasureOrderDetailScreenLambdas.confirmButtonLambda
        )
    }
}

/**
 * 订单详情内容视图
 */
@Composable
private fun OrderDetailContentView(
    order: TreasureOrder,
    onAddressClick: () -> Unit = {},
) {
    // rememberScrollState keeps the scroll position across recompositions of this list.
    VerticalList(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // 地址卡片（状态为 11 或邮寄方式时显示）
        if (order.status == 11 || order.receiveMode?.contains("post") == true) {
            // Shown when status is 11 or receiveMode contains "post". A null receiveMode makes the
            // safe call yield null, and null == true is false. For example, status 40 with
            // receiveMode null hides the card, while status 40 with a receiveMode containing
            // "post" shows it.
            AddressCard(
                address = order.address(),
                onClick = onAddressClick
            )
        }

        // 商品信息卡片
        TreasureOrderGoodsCard(
            order = order,
            onClick = { },
            onOrderClick = { },
            showButtons = false
        )

        // 费用明细卡片
        Card {
            // The header row passes an empty title and draws its heading through titleContent
            // instead.
            AppListItem(
                title = "",
                titleContent = HuobanTreasureOrderDetailScreenLambdas.priceDetailTitleLambda,
                showArrow = false
            )
            // The goods total row formats order.salePrice with PriceText, using a larger leading
            // part and smaller integer and decimal parts.
            AppListItem(
                title = stringResource(R.string.goods_total_price),
                leadingIcon = R.drawable.ic_shop,
                endText = {
                    PriceText(
                        price = order.salePrice,
                        type = TextType.PRIMARY,
                        leadingSize = TextSize.BODY_LARGE,
                        integerSize = TextSize.BODY_SMALL,
                        decimalSize = TextSize.BODY_SMALL
                    )
                },
                showArrow = false
            )
            // This row also reads order.salePrice. It is the card's last row, so showDivider is
            // false.
            AppListItem(
                title = stringResource(R.string.actual_payment),
                leadingIcon = R.drawable.ic_money,
                endText = {
                    PriceText(
                        price = order.salePrice,
                        type = TextType.PRIMARY,
                        leadingSize = TextSize.BODY_LARGE,
                        integerSize = TextSize.BODY_SMALL,
                        decimalSize = TextSize.BODY_SMALL
                    )
                },
                showArrow = false,
                showDivider = false
            )

        }

        // 订单信息卡片
        Card {
            // Header row for the order information card. Like the price header, its title is empty
            // and the heading comes from titleContent.
            AppListItem(
                title = "",
                titleContent = HuobanTreasureOrderDetailScreenLambdas.orderInfoTitleLambda,
                showArrow = false
            )
            // endText holds the order number onum and a "copy" link with an empty onClick. Small
            // horizontal spacers separate them.
            AppListItem(
                title = stringResource(R.string.order_number),
                endText = {
                    AppText(
                        text = order.onum,
                        type = TextType.SECONDARY,
                        size = TextSize.BODY_MEDIUM
                    )
                    SpaceHorizontalSmall()
                    AppText(
                        text = stringResource(R.string.copy),
                        type = TextType.LINK,
                        size = TextSize.BODY_MEDIUM,
                        onClick = { }
                    )
                    SpaceHorizontalXSmall()
                },
                showArrow = false
            )
            // createTime is shown as stored on the order, with no formatting applied here.
            AppListItem(
                title = stringResource(R.string.order_time),
                desc = order.createTime,
                showArrow = false
            )
        }
    }
}
