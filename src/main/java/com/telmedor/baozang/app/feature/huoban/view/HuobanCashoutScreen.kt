/*
 * Shows the withdrawal screen: the route reads four StateFlows from HuobanCashoutViewModel and
 * passes their values, along with view-model method references as callbacks, to a stateless
 * screen. The screen places a top app bar in a Scaffold and draws the body inside BaseNetworkView.
 * The body stacks, from top to bottom, the receiving bank card, the amount entry, the notes and a
 * submit button. The amount is held as a String by the view model: each keystroke goes to
 * updateCashoutAmount, and the field shows the text only after it comes back through
 * cashoutAmount.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.model.entity.BankCard
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanCashoutViewModel

/**
 * 提现页面
 */
@Composable
fun HuobanCashoutRoute(
    viewModel: HuobanCashoutViewModel = hiltViewModel()
) {
    // collectAsState() is called with no initial value, so each of these must be a StateFlow, and
    // each change triggers a recomposition with the new value.
    val availableBalance by viewModel.availableBalance.collectAsState()
    val amount by viewModel.cashoutAmount.collectAsState()
    val bankCard by viewModel.selectedBankCard.collectAsState()
    val isSubmitting by viewModel.isCashouting.collectAsState()

    // uiState is not passed, so the screen uses its default BaseNetworkUiState.Success(Unit).
    HuobanCashoutScreen(
        availableBalance = availableBalance,
        cashoutAmount = amount,
        selectedBankCard = bankCard,
        isCashouting = isSubmitting,
        onBackClick = viewModel::handleBackClick,
        onAmountChange = viewModel::updateCashoutAmount,
        onCashoutAllClick = viewModel::cashoutAll,
        onSubmitClick = viewModel::submitCashout
    )
}

/**
 * 提现页面
 *
 * @param uiState 网络状态
 * @param availableBalance 可提现金额
 * @param cashoutAmount 提现金额
 * @param selectedBankCard 选中的银行卡
 * @param isCashouting 是否正在提交
 * @param onBackClick 返回点击事件
 * @param onAmountChange 提现金额变化事件
 * @param onCashoutAllClick 全部提现点击事件
 * @param onSubmitClick 提交提现点击事件
 */
@Composable
fun HuobanCashoutScreen(
    uiState: BaseNetworkUiState<Unit> = BaseNetworkUiState.Success(Unit),
    availableBalance: Float = 0f,
    cashoutAmount: String = "",
    selectedBankCard: BankCard? = null,
    isCashouting: Boolean = false,
    onBackClick: () -> Unit = {},
    onAmountChange: (String) -> Unit = {},
    onCashoutAllClick: () -> Unit = {},
    onSubmitClick: () -> Unit = {}
) {
    // The Scaffold's inner padding is passed on to BaseNetworkView so the body is laid out below
    // the top app bar.
    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = "提现",
                onBackClick = onBackClick
            )
        }
    ) { padding ->
        BaseNetworkView(
            state = uiState,
            paddingValues = padding
        ) {
            // CashoutContent is the content lambda of BaseNetworkView and takes every value and
            // callback except onBackClick, which only the top bar uses.
            CashoutContent(
                availableBalance = availableBalance,
                cashoutAmount = cashoutAmount,
                selectedBankCard = selectedBankCard,
                isCashouting = isCashouting,
                onAmountChange = onAmountChange,
                onCashoutAllClick = onCashoutAllClick,
                onSubmitClick = onSubmitClick
            )
        }

    }
}

/**
 * Lays out the page body on a light grey background, with large vertical spacers separating the
 * white sections.
 */
@Composable
private fun CashoutContent(
    availableBalance: Float,
    cashoutAmount: String,
    selectedBankCard: BankCard?,
    isCashouting: Boolean,
    onAmountChange: (String) -> Unit,
    onCashoutAllClick: () -> Unit,
    onSubmitClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
    ) {
        Spacer(modifier = Modifier.height(SpaceVerticalLarge))

        // 到账银行卡
        BankCardSection(
            selectedBankCard = selectedBankCard
        )

        Spacer(modifier = Modifier.height(SpaceVerticalLarge))

        AmountSection(
            availableBalance = availableBalance,
            cashoutAmount = cashoutAmount,
            onAmountChange = onAmountChange,
            onCashoutAllClick = onCashoutAllClick
        )

        Spacer(modifier = Modifier.height(SpaceVerticalLarge))

        // 提现说明
        InfoSection()

        // A weight(1f) spacer in a fillMaxSize Column takes all the leftover height and pushes the
        // button to the bottom. The button is enabled only when no submit is running and the
        // amount text is non-empty, so a blank field disables it. While a submit runs, the label
        // changes to 提现中... and the button is disabled.
        Spacer(modifier = Modifier.weight(1f))

        // 底部按钮
        AppButton(
            text = if (isCashouting) "提现中..." else "提现",
            onClick = onSubmitClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacePaddingMedium),
            type = ButtonType.DEFAULT,
            size = ButtonSize.MEDIUM,
            enabled = !isCashouting && cashoutAmount.isNotEmpty()
        )

    }
}

/**
 * 银行卡信息区域
 */
@Composable
private fun BankCardSection(
    selectedBankCard: BankCard?,
) {
    // Shows a single 60dp row: the title on the left and either the card summary or an add-card
    // hint on the right.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // 银行卡选择
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable { },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 标题区域
            AppText(
                text = "到账银行卡",
                type = TextType.PRIMARY,
                size = TextSize.BODY_MEDIUM,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = SpacePaddingLarge)
            )

            // 银行卡信息显示区域
            if (selectedBankCard != null) {
                // This column has weight(1f), as the title does, so the title and the card details
                // each take half of the row, with the details aligned to the right.
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                    // If bankCardName is null, an empty string is shown.
                    AppText(
                        selectedBankCard.bankCardName ?: "",
                        type = TextType.PRIMARY,
                        size = TextSize.BODY_MEDIUM
                    )
                    SpaceVerticalSmall()
                    // Only the last four characters of the number are shown, for example
                    // "6222020200001234" becomes "**** **** **** 1234". A number shorter than four
                    // characters is shown in full, and a null number leaves just the mask.
                    AppText(
                        "**** **** **** ${selectedBankCard.bankCardNumber?.takeLast(4) ?: ""}",
                        type = TextType.SECONDARY,
                        size = TextSize.BODY_SMALL
                    )
                }
            } else {
                // This hint has no weight, so the title's weight(1f) fills the rest of the width
                // and the hint sits at the right end of the row.
                AppText(
                    text = "请先添加银行卡",
                    type = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM
                )
            }

            // The trailing spacer keeps the right-hand text off the screen edge in both branches.
            SpaceHorizontalLarge()
        }
    }
}

/**
 * 提现金额区域
 */
@Composable
private fun AmountSection(
    availableBalance: Float,
    cashoutAmount: String,
    onAmountChange: (String) -> Unit,
    onCashoutAllClick: () -> Unit
) {
    // Shows the amount entry row, a divider, then the available balance, all in one padded white
    // block.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(SpacePaddingLarge)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row runs ¥ symbol, then the text field with weight(1f) filling the middle, then
            // the 全部 button. The field forwards raw text to onAmountChange without filtering.
            // KeyboardType.Decimal only picks the keyboard and does not stop other characters such
            // as pasted text. The indicator colors have alpha 0, which hides the underline in
            // every state.
            AppText(
                text = "¥",
                type = TextType.PRIMARY,
                size = TextSize.DISPLAY_LARGE,
                fontWeight = FontWeight.Bold
            )

            // 金额输入框
            TextField(
                value = cashoutAmount,
                onValueChange = onAmountChange,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = SpaceHorizontalLarge),
                placeholder = {
                    AppText(
                        text = "请输入提现金额",
                        type = TextType.TERTIARY,
                        size = TextSize.BODY_MEDIUM
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                colors = TextFieldDefaults.colors(
                    unfocusedIndicatorColor = Color.Gray.copy(alpha = 0f),
                    focusedIndicatorColor = Color.Blue.copy(alpha = 0f),
                    disabledIndicatorColor = Color.LightGray.copy(alpha = 0f),
                )
            )

            // The modifier order is background, then clickable, then padding, so the tap area
            // includes the padded region. Tapping calls onCashoutAllClick, and any amount the view
            // model sets then comes back through cashoutAmount.
            Box(
                Modifier
                    .background(Color(0xFF07C160), RoundedCornerShape(4.dp))
                    .clickable { onCashoutAllClick() }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart
            ) {
                AppText(
                    "全部",
                    type = TextType.PRIMARY,
                    color = Color.White,
                    size = TextSize.TITLE_MEDIUM,
                )
            }
        }

        SpaceVerticalXSmall()

        // The divider gets vertical padding from the modifier, and the XSmall and Small spacers
        // around it add to that gap.
        WeDivider(modifier = Modifier.padding(vertical = SpaceVerticalMedium), color = Color(0xFFE0DCDC))

        SpaceVerticalSmall()

        // Places the label at the left and the balance at the right with SpaceBetween.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            AppText(
                text = "可提现金额",
                type = TextType.SECONDARY,
                size = TextSize.BODY_MEDIUM
            )
            // The Float balance is passed as is, and PriceText does the formatting.
            PriceText(amount = availableBalance)
        }

        SpaceVerticalXSmall()

    }
}

/**
 * 提现说明
 */
@Composable
private fun InfoSection() {
    // Shows fixed text with no background of its own, so it sits on the grey page background of
    // CashoutContent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(SpacePaddingLarge)
    ) {
        AppText(
            text = "提现说明",
            type = TextType.PRIMARY,
            size = TextSize.BODY_MEDIUM,
            fontWeight = FontWeight.Medium
        )

        Spacer(modifier = Modifier.height(SpaceVerticalMedium))

        // The numbering is part of each string, so adding or removing an item means renumbering
        // the strings by hand.
        InfoItem("1. 提现会在1-3个工作日内到账")
        InfoItem("2. 如有问题请联系客服")
    }
}

/**
 * The 2dp vertical padding on each item puts 4dp between two adjacent items.
 */
@Composable
private fun InfoItem(text: String) {
    AppText(
        text = text,
        type = TextType.TERTIARY,
        size = TextSize.BODY_SMALL,
        modifier = Modifier.padding(vertical = 2.dp)
    )
}
