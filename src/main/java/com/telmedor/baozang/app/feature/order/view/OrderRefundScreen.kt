/*
 * Shows the refund request page for one order. OrderRefundRoute collects five flows from
 * OrderRefundViewModel and passes them to the stateless OrderRefundScreen. It draws the reason
 * picker modal next to the screen, driven by the same view model. Once the order has loaded, the
 * screen shows the goods card, the refund amount and the chosen reason. Tapping the reason row
 * opens the modal, picking a reason closes it, and the bottom button submits the request.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.goods.OrderGoodsCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.modal.DictSelectModal
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.order.R
import com.telmedor.baozang.app.feature.order.viewmodel.OrderRefundViewModel

/**
 * 申请退款路由：收集 ViewModel 状态交给无状态界面
 */
@Composable
fun OrderRefundRoute(
    viewModel: OrderRefundViewModel = hiltViewModel(),
) {
    // uiState tracks the order load, while reasonsUiState is a separate load for the reason list,
    // so a failed reason request does not replace the order content.
    val uiState by viewModel.uiState.collectAsState()
    val reasonModalVisible by viewModel.reasonModalVisible.collectAsState()
    val reasonsUiState by viewModel.reasonsUiState.collectAsState()
    val selectedReason by viewModel.selectedReason.collectAsState()
    val submitting by viewModel.submitting.collectAsState()

    // The modal is composed after the screen so it sits above it. Its onRetry and onExpanded both
    // call loadRefundReasons, which returns at once after one success, so reopening the modal does
    // not fetch again.
    OrderRefundScreen(
        uiState = uiState,
        selectedReason = selectedReason,
        submitting = submitting,
        onBackClick = viewModel::navigateBack,
        onRetry = viewModel::retryRequest,
        onReasonClick = viewModel::showReasonModal,
        onSubmitClick = viewModel::submitRefund,
    )

    // 退款原因选择弹窗
    DictSelectModal(
        visible = reasonModalVisible,
        onDismiss = viewModel::hideReasonModal,
        title = R.string.refund_reason,
        uiState = reasonsUiState,
        selectedItem = selectedReason,
        onSelectionChanged = viewModel::selectReason,
        onRetry = viewModel::loadRefundReasons,
        onExpanded = viewModel::loadRefundReasons,
    )
}

/**
 * The defaults let the screen render in Loading with no reason chosen and no-op callbacks.
 */
@Composable
fun OrderRefundScreen(
    uiState: BaseNetworkUiState<OrderCombine> = BaseNetworkUiState.Loading,
    selectedReason: DictItem? = null,
    submitting: Boolean = false,
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onReasonClick: () -> Unit = {},
    onSubmitClick: () -> Unit = {},
) {
    // The submit button exists only in Success, so it cannot be pressed while the order is loading
    // or has failed.
    AppScaffold(
        titleRes = R.string.order_refund,
        onBackClick = onBackClick,
        bottomBar = {
            if (uiState is BaseNetworkUiState.Success) {
                // submitting changes only the label. The button stays clickable, and repeat taps
                // are dropped by submitRefund's own submitting check.
                AppButton(
                    text = stringResource(if (submitting) R.string.submitting else R.string.submit),
                    onClick = onSubmitClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SpacePaddingMedium)
                        .navigationBarsPadding(),
                )
            }
        },
    ) {
        BaseNetworkView(uiState = uiState, onRetry = onRetry) { order ->
            VerticalList(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // showButtons is false because this page only shows the order, with no order
                // actions.
                OrderGoodsCard(order = order, showButtons = false)
                Card {
                    // The refund amount is the order's full pay amount with two decimals, for
                    // example 12.5 shows as ¥12.50. format uses the default locale.
                    AppListItem(
                        title = stringResource(R.string.refund_amount),
                        value = "¥%.2f".format(order.payAmount),
                        showArrow = false,
                    )
                    // Shows the please-select text until a reason is chosen. Tapping the row opens
                    // the modal through onReasonClick.
                    AppListItem(
                        title = stringResource(R.string.refund_reason),
                        value = selectedReason?.name ?: stringResource(R.string.please_select),
                        onClick = onReasonClick,
                        showDivider = false,
                    )
                }
            }
        }
    }
}
