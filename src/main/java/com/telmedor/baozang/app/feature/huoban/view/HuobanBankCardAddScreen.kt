/*
 * Builds the partner bank-card add screen. A route composable reads the card holder, bank name and
 * card number from a Hilt-provided view model's state flows. It hands these, along with view model
 * method references, to a stateless screen. The screen puts a scrollable card form inside a
 * scaffold with a centered top bar and a network-state view. The form keeps no state of its own:
 * values flow down from the view model and every edit flows back up through its update methods.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanBankCardAddViewModel

@Composable
fun HuobanBankCardAddRoute(
    viewModel: HuobanBankCardAddViewModel = hiltViewModel(),
) {
    // collectAsState subscribes while the route is in composition. Each new value the view model
    // emits recomposes the route and pushes the new text into the matching field.
    val cardHolder by viewModel.cardHolder.collectAsState()
    val cardName by viewModel.cardName.collectAsState()
    val cardNumber by viewModel.cardNumber.collectAsState()

    // No uiState is passed, so this route always gives the screen the default Success(Unit). Bank
    // name edits go to updateCardName, so the view model's cardName holds the bank name.
    HuobanBankCardAddScreen(
        cardHolder = cardHolder,
        cardName = cardName,
        cardNumber = cardNumber,
        onBackClick = viewModel::navigateBack,
        onCardNumberChange = viewModel::updateCardNumber,
        onBankNameChange = viewModel::updateCardName,
        onCardHolderNameChange = viewModel::updateCardHolder,
        onIdNumberChange = {},
        onPhoneNumberChange = {},
        onSubmitClick = viewModel::onSubmit,
    )
    // Intercepts system back presses and gestures while this route is composed and sends them to
    // handleBackClick. The top bar arrow calls navigateBack instead, so the two back paths can
    // behave differently.
    BackHandler(
        onBack = {
            viewModel.handleBackClick()
        }
    )

}

/**
 * 合伙人银行卡添加页面
 */
@Composable
fun HuobanBankCardAddScreen(
    uiState: BaseNetworkUiState<Unit> = BaseNetworkUiState.Success(Unit),
    cardHolder: String = "", // 开户人姓名
    cardName: String = "", // 银行名称
    cardNumber: String = "", // 银行卡号
    onBackClick: () -> Unit = {},
    onCardNumberChange: (String) -> Unit = {}, // 银行卡号变化回调
    onBankNameChange: (String) -> Unit = {}, // 银行名称变化回调
    onCardHolderNameChange: (String) -> Unit = {}, // 开户人姓名变化回调
    onIdNumberChange: (String) -> Unit = {}, // 身份证号变化回调
    onPhoneNumberChange: (String) -> Unit = {}, // 银行预留手机号变化回调
    onSubmitClick: () -> Unit = {},
) {
    // Everything shown comes from parameters. Previews and tests can therefore render it with the
    // defaults (empty fields, Success state) without a view model.
    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = "添加银行卡",
                onBackClick = onBackClick,
            )
        },
    ) { paddingValues ->
        BaseNetworkView(
            networkState = uiState,
            paddingValues = paddingValues,
        ) {
            // The form appears only through BaseNetworkView's content slot. What is drawn for
            // non-success states is decided there, not here.
            BankCardAddContent(
                cardHolder = cardHolder,
                cardName = cardName,
                cardNumber = cardNumber,
                onCardNumberChange = onCardNumberChange,
                onBankNameChange = onBankNameChange,
                onCardHolderNameChange = onCardHolderNameChange,
                onIdNumberChange = onIdNumberChange,
                onPhoneNumberChange = onPhoneNumberChange,
                onSubmitClick = onSubmitClick,
            )
        }
    }
}

@Composable
private fun BankCardAddContent(
    cardHolder: String = "", // 开户人姓名
    cardName: String = "", // 银行名称
    cardNumber: String = "", // 银行卡号
    onCardNumberChange: (String) -> Unit, // 银行卡号变化回调
    onBankNameChange: (String) -> Unit, // 银行名称变化回调
    onCardHolderNameChange: (String) -> Unit, // 开户人姓名变化回调
    onIdNumberChange: (String) -> Unit, // 身份证号变化回调
    onPhoneNumberChange: (String) -> Unit, // 银行预留手机号变化回调
    onSubmitClick: () -> Unit, // 提交按钮点击回调
) {
    // Scrolling keeps the submit button and the notice reachable when the soft keyboard or a small
    // screen cuts off the card.
    VerticalList(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = shapeMedium,
        ) {
            // Fields are spaced by spaceVerticalMedium. The button and the notice add their own
            // top padding on top of this spacing.
            Column(
                modifier = Modifier.fillMaxWidth().padding(spacePaddingMedium),
                verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium),
                horizontalAlignment = Alignment.Start,
            ) {
                // This is a controlled field: it shows cardName exactly as passed. Typed text
                // appears only after onBankNameChange updates the view model and the new value
                // comes back down. ImeAction.Next shows a next key rather than done, since more
                // fields follow.
                OutlinedTextField(
                    value = cardName,
                    modifier = Modifier.fillMaxWidth(),
                    onValueChange = onBankNameChange,
                    label = {
                        Text(text = "银行名称")
                    },
                    placeholder = {
                        Text(text = "请输入银行名称")
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                    shape = shapeMedium,
                )

                // KeyboardType.Number only asks the IME for a numeric keypad and does not filter
                // input. Pasted or hardware-typed characters still reach onCardNumberChange
                // unchanged, so any digit check has to happen in that handler.
                OutlinedTextField(
                    value = cardNumber,
                    modifier = Modifier.fillMaxWidth(),
                    onValueChange = onCardNumberChange,
                    label = {
                        Text(text = "银行卡号")
                    },
                    placeholder = {
                        Text(text = "请输入银行卡号")
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                    shape = shapeMedium,
                )

                OutlinedTextField(
                    value = cardHolder,
                    modifier = Modifier.fillMaxWidth(),
                    onValueChange = onCardHolderNameChange,
                    label = {
                        Text(text = "开户人姓名")
                    },
                    placeholder = {
                        Text(text = "请输入开户人姓名")
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                    shape = shapeMedium,
                )

                // onSubmitClick fires whether or not the fields are empty. Required-field checks
                // therefore belong to the handler, which is onSubmit when the screen is shown
                // through the route.
                AppButton(
                    text = "提交",
                    modifier = Modifier.fillMaxWidth().padding(top = spaceVerticalLarge),
                    onClick = onSubmitClick,
                    type = ButtonType.DEFAULT,
                    size = ButtonSize.MEDIUM,
                )

                // The notice is centered by textAlign. Centering depends on fillMaxWidth, which
                // gives the text the full card width to center in.
                AppText(
                    text = "请确保填写的信息真实有效，我们会对您的信息进行严格保密",
                    modifier = Modifier.fillMaxWidth().padding(top = spaceVerticalMedium),
                    type = TextType.TERTIARY,
                    size = TextSize.BODY_SMALL,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
