/*
 * Renders the detail page for goods bought with points, along with its exchange-confirmation and
 * exchange-success dialogs, and connects them to PointsExchangeGoodsViewModel.
 * PointsExchangeGoodsRoute collects five view-model flows into Compose state. It passes those
 * values and view-model method references into the stateless PointsExchangeGoodsScreen, and it
 * also hands address-selection and share-target navigation results back to the view model. The
 * screen's bottom button and body both depend on the network state. It overlays the confirmation
 * dialog while showExchangeDialog is true and the success dialog while exchangedRecord is
 * non-null. The detail content lays out the main image, price and stock card, optional spec card
 * and description images in one lazy list.
 */
package com.telmedor.baozang.app.feature.points.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.radiusMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.entity.PointsExchangeGoods
import com.telmedor.baozang.app.core.model.entity.PointsExchangeOrder
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.points.R
import com.telmedor.baozang.app.feature.points.extension.observeResult
import com.telmedor.baozang.app.feature.points.viewmodel.PointsExchangeGoodsViewModel
import com.telmedor.baozang.app.navigation.results.ForwardTargetResultKey
import com.telmedor.baozang.app.navigation.results.SelectAddressResultKey

/**
 * This route is the only function here that touches the view model. Everything below receives
 * plain values and callbacks, so PointsExchangeGoodsScreen can be called on its own with its
 * default parameters, which give a Loading state, no dialogs and an empty Address.
 */
@Composable
internal fun PointsExchangeGoodsRoute(
    viewModel: PointsExchangeGoodsViewModel = hiltViewModel(),
    navController: NavController
) {

    // collectAsState with no initial value is only available on StateFlow. Each of these five
    // values therefore starts from the view model's current value, and any change to one of them
    // recomposes the route and the screen below.
    val uiState by viewModel.uiState.collectAsState()
    val showDialog by viewModel.showExchangeDialog.collectAsState()
    val address by viewModel.address.collectAsState()
    val isExchanging by viewModel.isExchanging.collectAsState()
    val exchangedRecord by viewModel.exchangedRecord.collectAsState()

    // The callbacks are passed as method references, so the screen triggers view-model actions
    // without holding the view model. submitExchange returns a Boolean that the screen receives
    // but never uses.
    PointsExchangeGoodsScreen(
        uiState = uiState,
        showExchangeDialog = showDialog,
        address = address,
        isExchanging = isExchanging,
        exchangedRecord = exchangedRecord,
        onRetry = viewModel::retryRequest,
        onBackClick = viewModel::navigateBack,
        onShareClick = viewModel::onShareClick,
        onExchangeClick = viewModel::showExchangeDialog,
        onSelectAddressClick = viewModel::navigateToAddressSelection,
        onDialogDismiss = viewModel::hideExchangeDialog,
        onSubmitExchange = viewModel::submitExchange,
        onViewRecords = viewModel::navigateToRecords,
    )
    // An Address picked on the screen opened by onSelectAddressClick comes back under
    // SelectAddressResultKey and is forwarded to onAddressSelected. The registration sits in the
    // route's composition body, next to the screen call.
    navController.observeResult(SelectAddressResultKey) { address ->
        viewModel.onAddressSelected(address)
    }
    // A result stored under ForwardTargetResultKey is forwarded to onShareTarget. It pairs with
    // the share button in the top bar, which calls onShareClick.
    navController.observeResult(ForwardTargetResultKey) { result ->
        viewModel.onShareTarget(result)
    }
}

/**
 * 积分兑换商品详情
 *
 * Scaffold(title, actions, bottomBar 固定底栏) > BaseNetworkView(content)
 * 底栏仅在 Success 时渲染：有库存可兑换，否则按钮置灰
 */
@Composable
internal fun PointsExchangeGoodsScreen(
    uiState: BaseNetworkUiState<PointsExchangeGoods> = BaseNetworkUiState.Loading,
    showExchangeDialog: Boolean = false,
    address: Address = Address(),
    isExchanging: Boolean = false,
    exchangedRecord: PointsExchangeOrder? = null,
    onRetry: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onExchangeClick: () -> Unit = {},
    onSelectAddressClick: () -> Unit = {},
    onDialogDismiss: () -> Unit = {},
    onSubmitExchange: () -> Boolean = { false },
    onViewRecords: () -> Unit = {},
) {
    // The scaffold's top bar gets the detail title from the points module's strings and a single
    // share action. The bottom bar lambda draws nothing until the goods have loaded.
    AppScaffold(
        titleRes = com.telmedor.baozang.app.feature.points.R.string.points_exchange_goods_detail_title,
        actions = {
            IconButton(onClick = onShareClick, content = ComposableSingletonsPointsExchangeGoodsScreen.shareIcon)
        },
        onBackClick = onBackClick,
        bottomBar = {
            if (uiState is BaseNetworkUiState.Success) {
                // uiState is a read-only parameter, so the is-check above smart-casts it and data
                // can be read without an explicit cast.
                val goods = uiState.data
                // The shadowed Surface sets the fixed bar apart from the scrolling list.
                // navigationBarsPadding on the inner Box keeps the button above the system
                // navigation bar.
                Surface(modifier = Modifier.fillMaxWidth(), shadowElevation = 4.dp) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(spacePaddingMedium)
                            .navigationBarsPadding(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The enabled flag follows goods.inStock. A sold-out item gets a gray,
                        // unclickable button, so onExchangeClick, and with it the confirmation
                        // dialog, cannot be reached from here. The label below switches between
                        // the action text and the sold-out text on the same flag.
                        Button(
                            onClick = onExchangeClick,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = goods.inStock,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = com.telmedor.baozang.app.core.designsystem.theme.primary,
                                disabledContainerColor = Color.Gray
                            )
                        ) {
                            Text(
                                text = stringResource(
                                    if (goods.inStock) com.telmedor.baozang.app.feature.points.R.string.points_exchange_action
                                    else com.telmedor.baozang.app.feature.points.R.string.points_exchange_sold_out
                                ),
                                color = Color.White,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    ) {
        // BaseNetworkView receives the whole state and onRetry. Its trailing lambda receives a
        // PointsExchangeGoods, which is handed straight to the detail content.
        BaseNetworkView(
            state = uiState,
            onRetry = onRetry,
        ) {
            PointsExchangeGoodsDetailContent(it)
        }
    }

    // 兑换确认弹窗
    if (showExchangeDialog) {
        // The safe cast yields null whenever the state is not Success. The dialog still opens in
        // that case, but it omits its goods summary line.
        val goods = (uiState as? BaseNetworkUiState.Success)?.data
        // The dialog expects a Unit-returning onSubmit while the screen's callback returns
        // Boolean, so it is wrapped in a lambda and the Boolean is dropped.
        ExchangeConfirmDialog(
            gift = goods,
            address = address,
            isExchanging = isExchanging,
            onSelectAddress = onSelectAddressClick,
            onDismiss = onDialogDismiss,
            onSubmit = { onSubmitExchange() })
    }

    // 兑换成功弹窗
    exchangedRecord?.let {
        // The success dialog stays on screen for as long as exchangedRecord is non-null. Its
        // dismiss action is onBackClick, so closing it runs the back-navigation callback rather
        // than clearing the record. It is composed after the confirmation dialog, so if both are
        // showing it is added last.
        ExchangeSuccessDialog(record = it, onViewRecords = onViewRecords, onDismiss = onBackClick)
    }
}

/**
 * 商品详情内容区
 * 主图 → 基本信息 → 规格信息 → 详细说明
 */
@Composable
internal fun PointsExchangeGoodsDetailContent(goods: PointsExchangeGoods) {

    // Keyed on goods.description, descriptionList() only runs again when that string changes, not
    // on every recomposition. The resulting list sets how many image items are added at the end of
    // the list.
    val descriptionUrls = remember(goods.description) { goods.descriptionList() }

    // Each section is a separate lazy item. The bottom padding leaves space below the last
    // description image.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = spacePaddingLarge)
    ) {
        item {
            // The Box fixes the header at 260dp and paints surfaceVariant behind it, so the slot
            // keeps its height and background whatever the image ends up drawing. The header image
            // uses crossfade, unlike the description images further down.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(260.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                NetworkImage(url = goods.primaryImage,
                    modifier = Modifier.fillMaxSize(),
                    crossfade = true)
            }
        }

        item {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacePaddingMedium),
                shape = shapeMedium,
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            ) {
                Column(
                    modifier = Modifier.padding(spacePaddingMedium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // 标题
                    AppText(
                        text = goods.title,
                        type = TextType.PRIMARY,
                        size = TextSize.TITLE_LARGE,
                        fontWeight = FontWeight.Bold
                    )
                    SpaceVerticalSmall()
                    // 积分
                    Row(verticalAlignment = Alignment.Bottom) {
                        // The points figure is drawn large in the error text style. The row aligns
                        // its children to the bottom, so the smaller texts that follow line up
                        // with the foot of this number.
                        AppText(
                            text = goods.points.toString(),
                            type = TextType.ERROR,
                            size = TextSize.DISPLAY_MEDIUM,
                            fontWeight = FontWeight.Bold
                        )
                        // The leading space separates the label from the number. The 4dp bottom
                        // padding lifts the small text slightly within the bottom-aligned row.
                        AppText(
                            text = " ${
                                stringResource(
                                    com.telmedor.baozang.app.feature.points.R.string.points_exchange_points_label
                                )
                            }",
                            modifier = Modifier.padding(bottom = 4.dp),
                            type = TextType.SECONDARY,
                            size = TextSize.BODY_MEDIUM,
                        )
                        // The market price only appears when it is above zero. toInt truncates, so
                        // a marketPrice of 99.9f is shown struck through as "¥99".
                        if (goods.marketPrice > 0f) {
                            SpaceHorizontalSmall()
                            AppText(
                                text = "${
                                    stringResource(
                                        com.telmedor.baozang.app.feature.points.R.string.points_exchange_market_price
                                    )
                                } ¥${goods.marketPrice.toInt()}",
                                modifier = Modifier.padding(bottom = 4.dp),
                                type = TextType.TERTIARY,
                                size = TextSize.BODY_MEDIUM,
                                textDecoration = TextDecoration.LineThrough
                            )
                        }
                    }
                    // The stock label uses the same inStock flag as the bottom button. With stock,
                    // the format string is filled with stockQuantity, for example 12, in the
                    // secondary style. Without stock, it shows the shared sold-out string in the
                    // error style.
                    SpaceVerticalSmall()
                    // 库存状态标签
                    val stockLabel = if (goods.inStock) stringResource(
                        com.telmedor.baozang.app.feature.points.R.string.points_exchange_stock_format,
                        goods.stockQuantity
                    )
                    else stringResource(com.telmedor.baozang.app.feature.points.R.string.points_exchange_sold_out)
                    AppText(
                        text = stockLabel,
                        type = if (goods.inStock) TextType.SECONDARY else TextType.ERROR,
                        size = TextSize.BODY_MEDIUM,
                    )
                }
            }
        }

        // This item is always added to the list. When attrValue is empty it simply draws nothing,
        // so the spec card disappears without changing how many items precede the description
        // images.
        item {
            // 规格信息
            if (goods.attrValue.isNotEmpty()) {
                // The card omits top padding because the info card above already ends with
                // spacePaddingMedium of bottom padding.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = spacePaddingMedium,
                            end = spacePaddingMedium,
                            bottom = spacePaddingMedium
                        ),
                    shape = shapeMedium,
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                ) {
                    Column(modifier = Modifier.padding(spacePaddingMedium)) {
                        AppText(
                            text = stringResource(com.telmedor.baozang.app.feature.points.R.string.points_exchange_goods_name),
                            type = TextType.PRIMARY,
                            size = TextSize.TITLE_MEDIUM,
                            fontWeight = FontWeight.Bold
                        )
                        // SpaceBetween pushes the fixed spec label to the start and the attrValue
                        // text to the end of the row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = spacePaddingSmall),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            AppText(
                                text = "规格", type = TextType.SECONDARY,
                                size = TextSize.BODY_LARGE,
                            )
                            AppText(
                                text = goods.attrValue,
                                type = TextType.PRIMARY,
                                size = TextSize.BODY_LARGE,
                            )
                        }
                    }
                }
            }
        }

        // 详细说明图片，首张圆上角、末张圆下角
        descriptionUrls.forEachIndexed { index, url ->
            item {

                // For three images, index 0 gets rounded top corners, index 1 none and index 2
                // rounded bottom corners. Together they look like one rounded block. isLast
                // compares with size minus one.
                val isFirst = index == 0
                val isLast = index == (descriptionUrls.size - 1)

                // The when checks the middle case first, then isFirst. With a single description
                // image, index 0 is both first and last, and the isFirst branch wins, so only its
                // top corners are rounded.
                val descriptionImageModifier = when {
                    isFirst.not() && isLast.not() -> Modifier

                    isFirst -> {
                        Modifier.clip(
                            RoundedCornerShape(
                                topStart = radiusMedium,
                                topEnd = radiusMedium
                            )
                        )
                    }

                    else -> {
                        Modifier.clip(
                            RoundedCornerShape(
                                bottomStart = radiusMedium,
                                bottomEnd = radiusMedium
                            )
                        )
                    }
                }
                // The clip is chained after the horizontal padding, so the rounded corners apply
                // to the image inside the padding rather than to the padded edges.
                NetworkImage(
                    url = url,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = spacePaddingMedium)
                        .then(descriptionImageModifier)
                )
            }
        }
    }
}

/**
 * 兑换确认弹窗
 * 选中地址 + 提交兑换按钮
 */

@Composable
private fun ExchangeConfirmDialog(
    gift: PointsExchangeGoods?,
    address: Address,
    isExchanging: Boolean,
    onSelectAddress: () -> Unit,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
) {
    // While isExchanging is true, back presses and outside taps are ignored, so the dialog cannot
    // be closed mid-submission. usePlatformDefaultWidth set to false lets the card's 0.9 width
    // fraction decide the width instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = { if (!isExchanging) onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .clip(RoundedCornerShape(16.dp)),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {

            // The column reads top to bottom: title, optional goods summary, divider, address
            // card, then the submit button.
            Column(modifier = Modifier.padding(spacePaddingLarge)) {
                // 标题
                AppText(text = stringResource(com.telmedor.baozang.app.feature.points.R.string.points_exchange_confirm_title),
                    type = TextType.PRIMARY,
                    size = TextSize.TITLE_LARGE,
                    fontWeight = FontWeight.Bold)

                SpaceVerticalSmall()

                // 商品信息
                if (gift != null) {
                    // The summary is shown as "attrValue · points label" and is only present when
                    // the loaded goods were passed in.
                    AppText(text = "${gift.attrValue} · ${gift.points} ${stringResource(com
                        .telmedor.baozang.app.feature.points.R.string.points_exchange_points_label)
                    }", type = TextType.SECONDARY, size = TextSize.BODY_MEDIUM)
                    SpaceVerticalSmall()
                }

                WeDivider()
                SpaceVerticalSmall()

                // 地址选择
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !isExchanging, onClick = onSelectAddress),
                    shape = shapeMedium,
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                ) {
                    // The surrounding card is clickable only while no exchange is running. Tapping
                    // it calls onSelectAddress, and a newly chosen address comes back to the
                    // dialog through the address parameter.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(spacePaddingMedium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An empty address name is treated as no address chosen and shows the
                        // select-address prompt. Otherwise the card shows name and phone on one
                        // line, and province, city, district and detail address joined with no
                        // separators below.
                        if (address.name.isEmpty()) {
                            AppText(text = stringResource(R.string.select_address), modifier =
                                Modifier
                                .weight(1f), type = TextType.SECONDARY, size = TextSize.BODY_LARGE)
                        } else {
                            Column(modifier = Modifier.weight(1f)) {
                                AppText(
                                    text = "${address.name} ${address.phone}",
                                    type = TextType.PRIMARY,
                                    size = TextSize.BODY_LARGE,
                                    fontWeight = FontWeight.Bold,
                                )
                                SpaceVerticalSmall()
                                AppText(
                                    text = "${address.province}${address.city}${address.district}${address.detailAddress}",
                                    type = TextType.SECONDARY, size = TextSize.BODY_MEDIUM
                                )
                            }
                        }
                        // The trailing chevron stays outside the weighted column, so it keeps its
                        // place at the end whichever branch rendered.
                        AppText(
                            text = "›", type = TextType.TERTIARY, size = TextSize
                                .TITLE_LARGE
                        )
                    }
                }

                SpaceVerticalSmall()

                // 提交按钮
                Button(
                    onClick = onSubmit,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isExchanging,
                    colors = ButtonDefaults.buttonColors(containerColor = com.telmedor.baozang.app
                        .core.designsystem.theme.primary)
                ) {
                    // While an exchange is running, the button is disabled, so onSubmit cannot
                    // fire again. It also shows an 18dp spinner and switches its label to the
                    // exchanging string until isExchanging turns false.
                    if (isExchanging) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                        SpaceHorizontalSmall()
                    }
                    Text(
                        text = stringResource(
                            if (isExchanging)
                                com.telmedor.baozang.app.feature.points.R.string.points_exchange_exchanging
                            else
                                com.telmedor.baozang.app.feature.points.R.string.points_exchange_submit
                        ),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * 兑换成功弹窗
 */
@Composable
private fun ExchangeSuccessDialog(
    record: PointsExchangeOrder,
    onViewRecords: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside or pressing back calls onDismiss, which is the screen's back callback.
    // Unlike the confirmation dialog, there is no in-progress guard here.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .clip(RoundedCornerShape(16.dp)),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column(
                modifier = Modifier.padding(spacePaddingLarge),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The heading adds an emoji to the localized success string and uses the success
                // text style.
                AppText(text = "🎉 ${stringResource(com.telmedor.baozang.app.feature.points.R.string.points_exchange_success)}",
                    type = TextType.SUCCESS, size = TextSize.TITLE_LARGE,
                    fontWeight = FontWeight.Bold)

                SpaceVerticalSmall()

                // The record line shows the exchanged item's name and the points spent, followed
                // by the localized points label.
                AppText(
                    text = "${record.name} · ${record.points} ${
                        stringResource(
                            com.telmedor.baozang.app
                                .feature.points.R.string.points_exchange_points_label
                        )
                    }",
                    type = TextType.PRIMARY,
                    size = TextSize.BODY_LARGE,
                )

                SpaceVerticalSmall()

                // The status line always shows the pending string; it does not depend on any field
                // of record.
                AppText(text = stringResource(com.telmedor.baozang.app.feature.points.R.string.points_record_status_pending),
                    type = TextType.WARNING, size = TextSize.BODY_MEDIUM)

                SpaceVerticalSmall()

                // Both buttons take weight 1f, so they split the row's width equally, with
                // spacePaddingSmall between them.
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacePaddingSmall),
                    verticalAlignment = Alignment.Top) {

                    // The confirm button calls onDismiss, the same back callback used for outside
                    // taps and back presses.
                    Button(
                        modifier = Modifier.weight(1f),
                        onClick = onDismiss,
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Gray),
                        content = {
                            Text(text = "确认")
                        }
                    )
                    // The view-records button only calls onViewRecords. The dialog itself stays
                    // until exchangedRecord becomes null.
                    Button(
                        modifier = Modifier.weight(1f),
                        onClick = onViewRecords,
                        colors = ButtonDefaults.buttonColors(containerColor = com.telmedor.baozang.app
                            .core.designsystem.theme.primary),
                        content = {
                            Text(text = "查看兑换记录")
                        }
                    )
                }
            }
        }
    }
}
