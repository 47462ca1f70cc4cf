/*
 * Shows a gift order payment page and runs an Alipay payment from it. GiftPayRoute collects the
 * view model's route and pay-info state and passes the price and two callbacks to the stateless
 * OrderPayScreen. An effect reacts to each new non-blank pay-info string by calling the Alipay SDK
 * and returning its result to processAlipayResult. Data therefore flows from the view model to the
 * UI, then to the SDK, and back to the view model.
 */
package com.telmedor.baozang.app.feature.gift.view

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.alipay.sdk.app.PayTask
import com.telmedor.baozang.app.core.designsystem.component.CenterRow
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.colorDanger
import com.telmedor.baozang.app.core.ui.component.appbar.AppBottomButton
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.gift.R
import com.telmedor.baozang.app.feature.gift.viewmodel.GiftOrderPayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun GiftPayRoute(
    viewModel: GiftOrderPayViewModel = hiltViewModel(),
) {
    // Either flow emitting recomposes the route; only price is read from orderPayRoute here.
    val orderPayRoute by viewModel.orderPayRoute.collectAsState()
    val alipayPayInfo by viewModel.alipayPayInfo.collectAsState()
    val context = LocalContext.current
    OrderPayScreen(orderPayRoute.price, viewModel::handleBackClick, viewModel::startAlipayPayment)
    // Runs the Alipay SDK off the main thread whenever new pay info arrives
    LaunchedEffect(alipayPayInfo) {
        // A blank string skips the SDK call, so the initial or a cleared state starts no payment;
        // because the effect is keyed on the string, publishing the same non-blank value again
        // does not relaunch it.
        if (alipayPayInfo.isNotBlank()) {
            val result = withContext(Dispatchers.IO) {
                // payV2 blocks until the user finishes or leaves the Alipay flow, which is why it
                // runs on the IO dispatcher; the cast needs the hosting context to be a
                // ComponentActivity, or it throws ClassCastException.
                PayTask(context as ComponentActivity).payV2(alipayPayInfo, true)
            }
            // This runs on the composition's dispatcher after withContext returns, not on the IO
            // thread.
            viewModel.processAlipayResult(result)
        }
    }
    BackHandler(false) {
        viewModel.handleBackClick()
    }
}

@Composable
fun OrderPayScreen(
    price: Float = 0f,
    onBackClick: () -> Unit = {},
    onPayClick: () -> Unit = {},
) {
    AppScaffold(
        titleRes = R.string.order_pay,
        bottomContent = {
            val payTxt = if (price > 0) "去支付 ¥" + "%.2f".format(price) else "去支付"
            AppBottomButton(payTxt, onPayClick)
        },
        onBackClick = onBackClick,
        showBottomBar = true,
    ) {
        OrderPayContentView(price)
    }
}

@Composable
private fun OrderPayContentView(price: Float) {
    VerticalList(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        SpaceVerticalSmall()
        CenterRow {
            // Both texts align by baseline so the smaller currency sign sits on the same line as
            // the large amount.
            AppText(
                "¥",
                Modifier.alignByBaseline().padding(end = 2.dp),
                textType = TextType.ERROR,
                textSize = TextSize.DISPLAY_LARGE,
            )
            // Unlike the button label, this uses Float.toString, so 9.9f shows "9.9" and 10f shows
            // "10.0".
            Text("$price", Modifier.alignByBaseline(), color = colorDanger, fontSize = 42.sp, fontWeight = FontWeight.Bold)
        }
        SpaceVerticalSmall()
        Card {
        }
        AppText(
            stringResource(R.string.order_pay_tip),
            textType = TextType.TERTIARY,
            textSize = TextSize.BODY_SMALL,
        )
    }
}
