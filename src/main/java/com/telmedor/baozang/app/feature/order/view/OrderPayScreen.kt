/*
 * Shows an order payment page and runs an Alipay checkout from it. OrderPayRoute collects the view
 * model's selected pay mode, available modes, order data and Alipay pay info, then passes them to
 * the stateless OrderPayScreen, whose clicks call back into the view model. When the view model
 * publishes non-blank Alipay pay info, the route runs the Alipay SDK off the main thread and hands
 * the SDK's result back to the view model. OrderPayContentView shows the price and one selectable
 * row for each supported mode that the view model lists.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.alipay.sdk.app.PayTask
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.component.CenterRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.colorDanger
import com.telmedor.baozang.app.core.ui.component.appbar.AppBottomButton
import com.telmedor.baozang.app.core.ui.component.button.CheckButton
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.order.R
import com.telmedor.baozang.app.feature.order.model.PayMode
import com.telmedor.baozang.app.feature.order.viewmodel.OrderPayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun OrderPayRoute(
    viewModel: OrderPayViewModel = hiltViewModel(),
) {
    // Each collected value triggers recomposition when its flow emits, so the screen and the
    // Alipay effect below always see the latest view model state.
    val payMode by viewModel.payMode.collectAsState()
    val payModeList by viewModel.payModeList.collectAsState()
    val orderData by viewModel.orderData.collectAsState()
    val alipayPayInfo by viewModel.alipayPayInfo.collectAsState()
    val context = LocalContext.current

    // Only the amount is taken from orderData; the screen sees nothing else of the order.
    OrderPayScreen(
        payMode = payMode,
        payModeList = payModeList,
        price = orderData.amount,
        onBackClick = viewModel::handleBackClick,
        onPayModeChanged = viewModel::onPayModeChanged,
        onPayClick = viewModel::startPayment,
    )

    // 支付宝
    LaunchedEffect(alipayPayInfo) {
        // The effect is keyed on alipayPayInfo, so it restarts whenever the string changes; the
        // blank guard skips the empty state that exists before startPayment has produced pay info.
        if (alipayPayInfo.isBlank()) return@LaunchedEffect
        // payV2 blocks until the Alipay flow finishes, so it runs on Dispatchers.IO;
        // processAlipayResult then runs back on the effect's own coroutine context.
        val result = withContext(Dispatchers.IO) {
            // This cast requires the composition to be hosted directly by a ComponentActivity,
            // since the SDK's PayTask is built from that activity.
            PayTask(context as ComponentActivity).payV2(alipayPayInfo, true)
        }
        viewModel.processAlipayResult(result)
    }

    BackHandler(false) { viewModel.handleBackClick() }
}

@Composable
fun OrderPayScreen(
    payMode: PayMode,
    payModeList: List<String>,
    price: Float = 0f,
    onBackClick: () -> Unit = {},
    onPayModeChanged: (PayMode) -> Unit = {},
    onPayClick: () -> Unit = {},
) {
    // The bottom button shows the amount only when it is positive; for example 12.5 gives "去支付
    // ¥12.50", while 0 or a negative price gives plain "去支付".
    AppScaffold(
        titleRes = R.string.order_pay,
        onBackClicked = onBackClick,
        showBottomBar = true,
        bottomBarContent = {
            val payText = if (price > 0f) "去支付 ¥%.2f".format(price) else "去支付"
            AppBottomButton(payText, onPayClick)
        },
    ) {
        // Only the selection callback reaches the content; the pay click is handled solely by the
        // bottom bar button.
        OrderPayContentView(
            payMode = payMode,
            payModeList = payModeList,
            price = price,
            onPayModeChanged = onPayModeChanged,
        )
    }
}

/**
 * Renders the price header and the pay mode card; it holds no state of its own and reflects the
 * selection only through payMode.
 */
@Composable
private fun OrderPayContentView(
    payMode: PayMode,
    payModeList: List<String>,
    price: Float = 0f,
    onPayModeChanged: (PayMode) -> Unit = {},
) {
    // The list scrolls vertically, so the card stays reachable on short screens.
    VerticalList(modifier = Modifier.Companion.fillMaxSize().verticalScroll(rememberScrollState())) {
        SpaceVerticalSmall()

        // 价格展示（粗体大字）
        CenterRow {
            // The currency sign and the amount both align by baseline, so the smaller symbol sits
            // on the same text line as the large figure.
            AppText(
                text = "¥",
                modifier = Modifier.Companion.alignByBaseline().padding(end = 2.dp),
                type = TextType.ERROR,
                size = TextSize.DISPLAY_LARGE
            )
            // This uses two decimal places, so 12.5 renders as "12.50", matching the bottom
            // button.
            Text(
                text = "%.2f".format(price),
                modifier = Modifier.Companion.alignByBaseline(),
                color = colorDanger,
                fontSize = 42.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        SpaceVerticalSmall()

        // 支付方式列表
        Card {
            // 支付宝
            if (payModeList.contains(PayMode.ALIPAY.mode)) {
                // A row appears only when payModeList contains the mode's string value; its check
                // state comes from comparing payMode, and both the whole row and its check button
                // select ALIPAY.
                AppListItem(
                    headlineContent = stringResource(R.string.pay_method_alipay),
                    leadingContent = {
                    },
                    trailingContent = {
                        CheckButton(
                            checked = payMode == PayMode.ALIPAY,
                            onCheckedChange = {
                                onPayModeChanged(PayMode.ALIPAY)
                            },
                            size = 22
                        )
                    },
                    showArrow = false,
                    onClick = {
                        onPayModeChanged(PayMode.ALIPAY)
                    }
                )
            }

            // 微信支付
            if (payModeList.contains(PayMode.WECHAT.mode)) {
                // The WeChat row follows the same rule: it is shown only when listed, and tapping
                // the row or its button selects WECHAT.
                AppListItem(
                    headlineContent = stringResource(R.string.pay_method_wechat),
                    leadingContent = {
                    },
                    trailingContent = {
                        CheckButton(
                            checked = payMode == PayMode.WECHAT,
                            onCheckedChange = {
                                onPayModeChanged(PayMode.WECHAT)
                            },
                            size = 22
                        )
                    },
                    showArrow = false,
                    onClick = {
                        onPayModeChanged(PayMode.WECHAT)
                    }
                )
            }

            // 积分支付
            if (payModeList.contains(PayMode.POINTS.mode)) {
                // The points row also appears only when listed; if payModeList contains none of
                // the three mode strings, the card renders empty.
                AppListItem(
                    headlineContent = stringResource(R.string.pay_method_points),
                    leadingContent = {
                    },
                    trailingContent = {
                        CheckButton(
                            checked = payMode == PayMode.POINTS,
                            onCheckedChange = {
                                onPayModeChanged(PayMode.POINTS)
                            },
                            size = 22
                        )
                    },
                    showArrow = false,
                    onClick = {
                        onPayModeChanged(PayMode.POINTS)
                    }
                )
            }
        }
    }
}
