/*
 * Shows the detail of a single treasure order and connects it to TreasureOrderDetailViewModel.
 * TreasureOrderDetailRoute collects the view model's flows for network state, the order and two
 * modal flags. It passes them, along with view-model method references, into the stateless
 * TreasureOrderDetailScreen. That screen draws a scaffold with a status-based title, an action bar
 * in the success state, the order content and two confirmation modals for deleting and receiving.
 * An address chosen on the picker screen comes back through a navigation result key and goes to
 * the view model.
 */
package com.telmedor.baozang.app.feature.treasure.view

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
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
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
import com.telmedor.baozang.app.feature.treasure.R
import com.telmedor.baozang.app.feature.treasure.component.TreasureOrderButtons
import com.telmedor.baozang.app.feature.treasure.extension.observeResult
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderDetailViewModel
import com.telmedor.baozang.app.navigation.results.SelectAddressResultKey

/**
 * The view model owns all state. Each collectAsState recomposes this route when its flow emits, so
 * the screen always gets the latest values, and the screen only reports events back through the
 * method references.
 */
@Composable
internal fun TreasureOrderDetailRoute(
    viewModel: TreasureOrderDetailViewModel = hiltViewModel<TreasureOrderDetailViewModel>(),
    navController: NavController,
) {
    val state by viewModel.uiState.collectAsState()
    val detail by viewModel.treasureOrder.collectAsState()
    val isDeleteModalVisible by viewModel.deleteModalVisible.collectAsState()
    val isConfirmReceiveModalVisible by viewModel.confirmReceiveModalVisible.collectAsState()
    // This is read on every recomposition, so the LaunchedEffect below restarts whenever the
    // current back-stack entry changes and hands the new entry to observeRefreshState.
    val currentBackStackEntry = navController.currentBackStackEntry
    TreasureOrderDetailScreen(
        uiState = state,
        treasureOrder = detail,
        deleteModalVisible = isDeleteModalVisible,
        confirmReceiveModalVisible = isConfirmReceiveModalVisible,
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
    LaunchedEffect(currentBackStackEntry) {
        viewModel.observeRefreshState(currentBackStackEntry)
    }
    // This is registered during composition. The address returned under SelectAddressResultKey
    // reaches the view model through onAddressSelected, completing the round trip that
    // onAddressClick starts with navigateToAddressSelection.
    navController.observeResult(SelectAddressResultKey) { address ->
        viewModel.onAddressSelected(address)
    }
    BackHandler(false) {
        viewModel.handleBackClick()
    }
}

/**
 * The screen holds no state. Every callback defaults to a no-op, so it can be rendered with only a
 * TreasureOrder. The title reads the status from uiState's data, while the bottom buttons and
 * content read the separate treasureOrder parameter.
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
    onAddressClick: () -> Unit = {},
) {
    // takeIf turns titleRes into null unless uiState is Success, so Loading shows no title. For
    // example, Success with status 30 gives the pending-delivery string, and status 12 gives the
    // unknown-status string.
    AppScaffold(
        // Title follows the order status: 11 pending receive submission, 30 pending delivery, 40 complete
        titleRes = when (uiState) {
            is BaseNetworkUiState.Success -> when (uiState.data.status) {
                11 -> R.string.order_status_pending_submit_receive
                30 -> R.string.order_status_pending_delivery
                40 -> R.string.order_status_complete
                else -> R.string.order_status_unknown
            }
            else -> R.string.treasure_list
        }.takeIf { uiState is BaseNetworkUiState.Success },
        onBack  = onBackClick,
        floatingBottom = {
            when (uiState) {
                is BaseNetworkUiState.Success -> Surface(modifier = Modifier.fillMaxWidth(), shadowElevation = 4.dp) {
                    // This row is built only in the Success state, so no action buttons appear
                    // before the order loads. navigationBarsPadding keeps the buttons above the
                    // system navigation bar.
                    EndRow(modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacePaddingMedium)
                        .navigationBarsPadding()) {
                        // TreasureOrderButtons receives the whole order and the four action
                        // callbacks, so any tap it produces goes straight to the matching
                        // view-model method.
                        TreasureOrderButtons(order = treasureOrder, onDeleteClick = onDeleteClick, onReceiveClick = onReceiveClick, onConfirmClick = onConfirmClick, onLogisticsClick = onLogisticsClick)
                    }
                }
                else -> {}
            }
        },
        enableRefresh = true
    ) {
        // uiState and onRetry go to BaseNetworkView, which decides whether the order content below
        // is drawn.
        BaseNetworkView(
            state = uiState,
            onRetry = onRetry
        ) {
            OrderDetailContentView(treasureOrder, onAddressClick)
        }
    }
    // Both modals sit outside the scaffold and depend only on their visibility flags. Dismissing
    // calls the dismiss callback, and only the button inside fires the actual delete or receive
    // action.
    BottomModal(
        visible = deleteModalVisible,
        title = "确认删除订单？",
        onDismiss = onDeleteModalDismiss
    ) {
        // This is a full-width, 56dp-high button with a red container colour for the delete
        // action. Its label comes from a shared, prebuilt composable lambda.
        Button(
            onClick = onConfirmDelete,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF44336)),
            content = ComposableSingletonsTreasureOrderDetailScreen.deleteButtonLabel
        )
    }
    BottomModal(
        visible = confirmReceiveModalVisible,
        title = "确认收货？",
        onDismiss = onConfirmReceiveModalDismiss
    ) {
        // This uses the same size and layout as the delete button but a green container. Tapping
        // it calls onConfirmReceive.
        Button(
            onClick = onConfirmReceive,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Green),
            content = ComposableSingletonsTreasureOrderDetailScreen.confirmButtonLabel
        )
    }
}

/**
 * The address card shows for a status-11 order, and for any other status only when receiveMode
 * contains "post"; a null receiveMode hides it.
 */
@Composable
private fun OrderDetailContentView(order: TreasureOrder, onAddressClick: () -> Unit = {}) {
    // verticalScroll makes the whole detail scroll as one column, so cards below the fold stay
    // reachable.
    VerticalList(modifier = Modifier.verticalScroll(rememberScrollState())) {

        // The address is shown while the receive info is pending (status 11) or for postal delivery
        if (order.status == 11
            || order.receiveMode?.contains("post") == true
        ) {
            // order.address() supplies the address shown here. Tapping the card calls
            // onAddressClick, which the route wires to address selection.
            AddressCard(
                address = order.address(),
                onClick = onAddressClick
            )
        }

        // showActions = false stops this card from drawing its own action buttons, and taps on the
        // goods do nothing on this screen.
        TreasureOrderGoodsCard(
            order = order,
            onGoodsClick = {},
            showActions = false
        )

        // This is the price section: a header row, then the total and actual-payment rows. Both
        // rows pass order.salePrice as microValue to PriceText with the same text sizes.
        Card {
            // The label is empty because labelContent draws the header instead, and
            // labelStartPadding 0.dp removes the start padding for that header.
            AppListItem(
                label = "",
                labelContent = ComposableSingletonsTreasureOrderDetailScreen.priceDetailTitle,
                clickable = false,
                labelStartPadding = 0.dp
            )
            AppListItem(
                label = stringResource(id = R.string.goods_total_price),
                labelIcon = R.drawable.ic_shop,
                first = {
                    PriceText(microValue = order.salePrice, largeTextSize = TextSize.BODY_LARGE, middleTextSize = TextSize.BODY_SMALL, smallTextSize = TextSize.BODY_SMALL, type = TextType.PRIMARY)
                },
                clickable = false
            )
            // showDivider = false leaves no divider under the last row of the card.
            AppListItem(
                label = stringResource(id = R.string.actual_payment),
                labelIcon = R.drawable.ic_money,
                first = {
                    PriceText(microValue = order.salePrice, largeTextSize = TextSize.BODY_LARGE, middleTextSize = TextSize.BODY_SMALL, smallTextSize = TextSize.BODY_SMALL, type = TextType.PRIMARY)
                },
                clickable = false,
                showDivider = false
            )
        }

        // This is the order info section: a header row built the same way as the price header,
        // then the order number and the creation time.
        Card {
            AppListItem(
                label = "",
                labelContent = ComposableSingletonsTreasureOrderDetailScreen.orderInfoTitle,
                clickable = false,
                labelStartPadding = 0.dp
            )
            // The first slot shows the order number as secondary text, followed by a link-styled
            // copy label, with small spacers between them and at the end.
            AppListItem(
                label = stringResource(id = R.string.order_number),
                first = {
                    AppText(text = order.onum, type = TextType.SECONDARY, size = TextSize.BODY_MEDIUM)
                    SpaceHorizontalSmall()
                    AppText(
                        text = stringResource(id = R.string.copy),
                        type = TextType.LINK,
                        size = TextSize.BODY_MEDIUM,
                        onClick = {}
                    )
                    SpaceHorizontalXSmall()
                },
                clickable = false
            )
            // createTime is passed through as the value text without any formatting here.
            AppListItem(
                label = stringResource(id = R.string.order_time),
                value = order.createTime,
                clickable = false
            )
        }
    }
}
