/*
 * Shows one gift order's details and sends every user action back to GiftOrderDetailViewModel.
 * GiftDetailRoute collects the ViewModel's state flows and passes them, along with
 * method-reference callbacks, into the stateless GiftOrderDetailScreen. It also starts refresh
 * observation keyed on the current back stack entry. GiftOrderDetailScreen picks the top bar title
 * from the loaded order's status and shows the action buttons only once loading succeeds. It draws
 * the cancel-reason modal and the confirm-receipt dialog on top of the scaffold, while
 * OrderDetailContentView lays out the address, goods, amount and order cards in one scrolling
 * column.
 */
package com.telmedor.baozang.app.feature.gift.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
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
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.ui.component.address.AddressCard
import com.telmedor.baozang.app.core.ui.component.dialog.WeDialog
import com.telmedor.baozang.app.core.ui.component.goods.GiftOrderGoodsCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.modal.DictSelectModal
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.gift.R
import com.telmedor.baozang.app.feature.gift.component.GiftOrderButtons
import com.telmedor.baozang.app.feature.gift.viewmodel.GiftOrderDetailViewModel

/**
 * Gift order detail route wiring for navigation.
 * Provides ViewModel and navigation callbacks
 */
@Composable
fun GiftDetailRoute(
  viewModel: GiftOrderDetailViewModel = hiltViewModel(),
  navController: NavController,
) {
  // Collect state from the ViewModel
  val uiState by viewModel.uiState.collectAsState()
  // The order is collected apart from uiState. The bottom buttons are driven by this value, while
  // the header title and the scrolling content read the order carried inside a Success uiState, so
  // the two sources can differ if the ViewModel updates them separately.
  val giftOrder by viewModel.giftOrder.collectAsState()

  // Cancel order modal states
  val cancelModalVisible by viewModel.cancelModalVisible.collectAsState()
  // The cancel reasons have their own network state, separate from the order's, so the modal can
  // show its own loading, error or list content whether or not the order itself has loaded.
  val cancelReasonsModalUiState by viewModel.cancelReasonsModalUiState.collectAsState()
  // Stays null until a reason is chosen; it is passed to the modal as the highlighted item and is
  // what selectCancelReason updates.
  val selectedCancelReason by viewModel.selectedCancelReason.collectAsState()

  // Confirm receive states
  val showConfirmDialog by viewModel.showConfirmDialog.collectAsState()

  // Rebuy modal state
  val rebuyModalVisible by viewModel.rebuyModalVisible.collectAsState()

  // Comment modal state
  val commentModalVisible by viewModel.commentModalVisible.collectAsState()

  // This entry becomes the key of the LaunchedEffect below. A different entry cancels the running
  // observation and starts a new one for that entry.
  val currentEntry = navController.currentBackStackEntry

  // Every value goes down as plain state and every event as a ViewModel method reference, so the
  // screen holds no state of its own. Parameters not given here fall back to the screen's no-op
  // defaults.
  GiftOrderDetailScreen(
    uiState = uiState,
    giftOrder = giftOrder,
    cancelModalVisible = cancelModalVisible,
    cancelReasonsModalUiState = cancelReasonsModalUiState,
    selectedCancelReason = selectedCancelReason,
    showConfirmDialog = showConfirmDialog,
    rebuyModalVisible = rebuyModalVisible,
    commentModalVisible = commentModalVisible,

    onBackClick = viewModel::handleBackClick,
    onRetry = viewModel::retryRequest,
    onCancelClick = viewModel::cancelOrder,
    onPayClick = viewModel::navigateToPayment,
    onRefundClick = viewModel::toOrderRefund,
    onConfirmClick = viewModel::confirmOrder,
    onLogisticsClick = viewModel::toLogisticsTrace,
    onRebuyClick = viewModel::handleRebuy,

    // Rebuy modal callbacks
    onRebuyModalDismiss = viewModel::hideRebuyModal,
    onRebuyGoodsClick = viewModel::toGoodsDetail,

    // Comment modal callbacks
    onCommentModalDismiss = viewModel::hideCommentModal,

    // Cancel order modal callbacks
    onCancelModalDismiss = viewModel::hideCancelModal,
    onCancelReasonSelected = viewModel::selectCancelReason,
    onCancelConfirm = viewModel::confirmCancelOrder,

    // Confirm receive callbacks
    onConfirmDialogDismiss = viewModel::hideConfirmReceiveDialog,
    onConfirmReceive = viewModel::confirmReceiveOrder,
  )

  // Observe refresh requests for the current back stack entry
  LaunchedEffect(currentEntry) {
    // Runs inside the effect's coroutine, which is cancelled when the route leaves composition or
    // when currentEntry changes.
    viewModel.observeRefreshState(currentEntry)
  }

  // Handle back press
  BackHandler { viewModel.handleBackClick() }
}

/**
 * Gift order detail screen content.
 */
@Composable
fun GiftOrderDetailScreen(
  uiState: BaseNetworkUiState<GiftOrder> = BaseNetworkUiState.Loading,
  giftOrder: GiftOrder,
  cancelModalVisible: Boolean = false,
  cancelReasonsModalUiState: BaseNetworkUiState<List<DictItem>> = BaseNetworkUiState.Loading,
  selectedCancelReason: DictItem? = null,
  showConfirmDialog: Boolean = false,
  rebuyModalVisible: Boolean = false,
  commentModalVisible: Boolean = false,

  onBackClick: () -> Unit = {},
  onRetry: () -> Unit = {},
  onCancelClick: () -> Unit = {},
  onPayClick: () -> Unit = {},
  onRefundClick: () -> Unit = {},
  onConfirmClick: () -> Unit = {},
  onLogisticsClick: () -> Unit = {},
  onCommentClick: () -> Unit = {},
  onRebuyClick: () -> Unit = {},

  // Rebuy modal callbacks
  onRebuyModalDismiss: () -> Unit = {},
  onRebuyGoodsClick: (goodsId: Long) -> Unit = {},

  // Comment modal callbacks
  onCommentModalDismiss: () -> Unit = {},
  onCommentGoodsClick: (goodsId: Long) -> Unit = {},

  // Cancel order modal callbacks
  onCancelModalDismiss: () -> Unit = {},
  onCancelModalExpanded: () -> Unit = {},
  onCancelReasonSelected: (DictItem) -> Unit = {},
  onCancelConfirm: () -> Unit = {},
  onCancelRetry: () -> Unit = {},

  // Confirm receive callbacks
  onConfirmDialogDismiss: () -> Unit = {},
  onConfirmReceive: () -> Unit = {},
) {

  // Header title based on order status
  val headerTitle = if (uiState is BaseNetworkUiState.Success) {
    // The smart cast to Success is allowed because uiState is a parameter and cannot change
    // between the check and this read. For example, status 11 gives order_status_receiver, 40
    // gives order_status_sender, and any other value, such as 20, falls to order_status_unknown.
    when (uiState.data.status) {
      11 -> R.string.order_status_receiver
      40 -> R.string.order_status_sender
      else -> R.string.order_status_unknown // 未知状态
    }
  } else {
    R.string.order_detail // 默认标题
  }

  // While loading or after an error, titleRes is null and no bottom bar is composed, so only the
  // back action and BaseNetworkView's loading or retry content are shown.
  AppScaffold(
    titleRes = if (uiState is BaseNetworkUiState.Success) headerTitle else null,
    onBackClick = onBackClick,

    bottomBar = {
      // Show action buttons at bottom when data is loaded successfully
      if (uiState is BaseNetworkUiState.Success) {
        // The 4.dp shadow sets the button bar apart from the scrolling content beneath it.
        Surface(
          modifier = Modifier.fillMaxWidth(),
          shadowElevation = 4.dp,
        ) {
          // Modifiers apply in order: the medium padding comes first, then navigationBarsPadding
          // adds the system navigation bar inset, so the buttons sit above the gesture or button
          // bar.
          EndRow(
            modifier = Modifier
              .fillMaxWidth()
              .padding(spacePaddingMedium)
              .navigationBarsPadding()
          ) {
            // Which buttons appear is decided inside GiftOrderButtons from the order passed here.
            // This screen only forwards each click to its callback.
            GiftOrderButtons(
              order = giftOrder,
              onLogisticsClick = onLogisticsClick,
              onRefundClick = onRefundClick,
              onConfirmClick = onConfirmClick,
              onRebuyClick = onRebuyClick,
              onCommentClick = onCommentClick,
              onCancelClick = onCancelClick,
              onPayClick = onPayClick
            )
          }
        }
      }
    },
    showTopBar = true,
  ) {
    // Network wrapper handles loading/error states
    BaseNetworkView(
      uiState = uiState,
      onRetry = onRetry
    ) { order ->
      // Main content - only composed when data is available
      OrderDetailContentView(data = order)
    }
  }

  // Cancel order reason modal
  DictSelectModal(
    visible = cancelModalVisible,
    onDismiss = onCancelModalDismiss,
    title = R.string.select_cancel_reason,
    uiState = cancelReasonsModalUiState,
    selectedItem = selectedCancelReason,
    onSelectionChanged = onCancelReasonSelected,
    onOptionClick = { // 点击选项直接确定
      onCancelConfirm()
    },
    onRetry = onCancelRetry,
    onExpanded = onCancelModalExpanded,
  )

  // Confirm receive dialog
  if (showConfirmDialog) {
    // Composed only while showConfirmDialog is true, so hiding it is up to the ViewModel changing
    // that flag. The negative button and an outside dismiss both call onConfirmDialogDismiss, so
    // they behave the same.
    WeDialog(
      title = stringResource(R.string.confirm_receipt),
      message = stringResource(R.string.confirm_receipt_message),
      positiveButtonText = stringResource(R.string.confirm),
      negativeButtonText = stringResource(R.string.cancel),
      onPositiveClick = onConfirmReceive,
      onNegativeClick = onConfirmDialogDismiss,
      onDismiss = onConfirmDialogDismiss
    )
  }
}

/**
 * Order detail content view.
 * UI-only composable for displaying order information sections
 */
@Composable
private fun OrderDetailContentView(data: GiftOrder) {
  // rememberScrollState keeps the scroll position across recompositions, so updated order data
  // does not jump the list back to the top.
  VerticalList(
    modifier = Modifier.verticalScroll(rememberScrollState())
  ) {
    // Shipping address (shown for status 11 or delivery mode)
    if (data.status == 11 || data.receiveMode?.contains("post") == true) {
      // The || short-circuits, so receiveMode is only read when status isn't 11; a null mode hides
      // the card. The check is a substring match, so any mode containing "post" shows the address.
      AddressCard(
        address = data.address(),
        onAddressClick = {}
      )
    }

    // Product information
    GiftOrderGoodsCard(
      order = data,
      onGoodsClick = {},
    )


    // Amount information
    Card {
      // A blank title with leadingContent turns this row into the section header for the amount
      // card. The arrow is hidden because the row has no click target.
      AppListItem(
        title = "",
        leadingContent = {
          AppText(stringResource(R.string.amount_info))
        },
        showArrow = false
      )

      // Total price
      AppListItem(
        title = stringResource(R.string.goods_total_price),
        leadingIcon = R.drawable.ic_shop,
        trailingContent = {
          PriceText(
            priceFen = data.salePrice,
            type = TextType.PRIMARY,
            integerSize = TextSize.BODY_LARGE,
            decimalSize = TextSize.BODY_SMALL,
            unitSize = TextSize.BODY_SMALL
          )
        },
        showArrow = false
      )

      // Actual payment
      AppListItem(
        title = stringResource(R.string.actual_payment),
        leadingIcon = R.drawable.ic_money,
        trailingContent = {
          PriceText(
            priceFen = data.salePrice,
            type = TextType.PRIMARY,
            integerSize = TextSize.BODY_LARGE,
            decimalSize = TextSize.BODY_SMALL,
            unitSize = TextSize.BODY_SMALL
          )
        },
        showArrow = false,
        showDivider = false
      )
    }

    // Order information
    Card {
      // Section header row for the order card, built the same way as the amount header: a blank
      // title, the label in leadingContent, and no arrow.
      AppListItem(
        title = "",
        leadingContent = {
          AppText(stringResource(R.string.order_info))
        },
        showArrow = false
      )

      // Order number
      AppListItem(
        title = stringResource(R.string.order_number),
        trailingContent = {
          AppText(data.onum, type = TextType.SECONDARY, size = TextSize.BODY_MEDIUM)
          SpaceHorizontalSmall()
          AppText(
            stringResource(R.string.copy),
            type = TextType.LINK,
            size = TextSize.BODY_MEDIUM,
            onClick = {}
          )
          SpaceHorizontalXSmall()
        },
        showArrow = false
      )

      // Order time
      AppListItem(
        title = stringResource(R.string.order_time),
        description = data.createTime,
        showArrow = false
      )

    }

  }
}
