/*
 * Shows a form for transferring or recharging points for an account identified by phone number.
 * The form also shows the fee and the resulting balance. HuobanPointsActionRoute collects six
 * StateFlows from HuobanPointsActionViewModel and hands their current values, plus bound
 * view-model methods, to the stateless HuobanPointsActionScreen. That screen puts the content in a
 * scaffold titled by actionText, and the content picks TransferCard or RechargeCard from the
 * action string. Typing goes up through onPhoneChange and onPointsAmountChange; the field only
 * changes once the view model emits a new value and the tree recomposes. Fee and balance are
 * display-only, and submit passes no arguments, so the view model must already hold the phone and
 * amount.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.component.AppRow
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalXLarge
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPointsActionViewModel

/**
 * @file HuobanPointsActionScreen.kt
 * @description 伙伴积分转让/充值
 *
 */

@Composable
fun HuobanPointsActionRoute(viewModel: HuobanPointsActionViewModel = hiltViewModel()) {
    // Each collectAsState subscribes to one flow and recomposes the route whenever that flow
    // emits; the six reads are independent, so their order does not matter.
    val action by viewModel.action.collectAsState()
    val actionText by viewModel.actionText.collectAsState()
    val phone by viewModel.phone.collectAsState()
    val pointsAmount by viewModel.pointsAmount.collectAsState()
    val fee by viewModel.fee.collectAsState()
    val pointsBalance by viewModel.pointsBalance.collectAsState()

    // A bound method reference is a new object on every evaluation, so each one is wrapped in
    // remember keyed on viewModel; the callbacks then stay the same instance across recompositions
    // and are recreated only if a different view model is injected.
    HuobanPointsActionScreen(
        action = action,
        actionText = actionText,
        phone = phone,
        pointsAmount = pointsAmount,
        fee = fee,
        pointsBalance = pointsBalance,
        onPhoneChange = remember(viewModel) { viewModel::updatePhone },
        onPointsAmountChange = remember(viewModel) { viewModel::updatePointsAmount },
        onSubmitClick = remember(viewModel) { viewModel::requestSubmitData },
        onBackClick = remember(viewModel) { viewModel::navigateBack }
    )
}

/**
 * Stateless: everything shown comes from parameters. With the default no-op lambdas, a caller can
 * pass only the six strings and get a form whose edits and clicks do nothing.
 */
@Composable
internal fun HuobanPointsActionScreen(
    action: String,
    actionText: String,
    phone: String,
    pointsAmount: String,
    fee: String,
    pointsBalance: String,
    onPhoneChange: (String) -> Unit = {},
    onPointsAmountChange: (String) -> Unit = {},
    onSubmitClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // actionText is used only as the scaffold title, which is why it is not passed further down.
    AppScaffold(
        titleText = actionText,
        onBackClick = onBackClick
    ) {
        // Everything except actionText and onBackClick is forwarded unchanged, so the content view
        // and the cards keep the same contract as this screen.
        HuobanPointsActionContentView(
            action = action,
            phone = phone,
            pointsAmount = pointsAmount,
            fee = fee,
            pointsBalance = pointsBalance,
            onPhoneChange = onPhoneChange,
            onPointsAmountChange = onPointsAmountChange,
            onSubmitClick = onSubmitClick
        )
    }
}

@Composable
private fun HuobanPointsActionContentView(
    action: String,
    phone: String,
    pointsAmount: String,
    fee: String,
    pointsBalance: String,
    onPhoneChange: (String) -> Unit = {},
    onPointsAmountChange: (String) -> Unit = {},
    onSubmitClick: () -> Unit = {},
) {
    // This padding adds to the padding each card applies to itself, so a card ends up
    // spacePaddingMedium in from the Box edge plus its own spacePaddingMedium.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(spacePaddingMedium),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium)
        ) {
            // The match is exact and case-sensitive. Any other value, including an empty string
            // before the view model has loaded, leaves the Column empty, so only the scaffold and
            // its title are visible.
            if (action == "transfer") {
                TransferCard(
                    phone = phone,
                    pointsAmount = pointsAmount,
                    fee = fee,
                    pointsBalance = pointsBalance,
                    onPhoneChange = onPhoneChange,
                    onPointsAmountChange = onPointsAmountChange,
                    onSubmitClick = onSubmitClick
                )
            }
            // This is a separate if, not an else, but "transfer" and "recharge" cannot both equal
            // one string, so at most one card is shown.
            if (action == "recharge") {
                RechargeCard(
                    phone = phone,
                    pointsAmount = pointsAmount,
                    fee = fee,
                    pointsBalance = pointsBalance,
                    onPhoneChange = onPhoneChange,
                    onPointsAmountChange = onPointsAmountChange,
                    onSubmitClick = onSubmitClick
                )
            }
        }
    }
}

/**
 * Builds the transfer form from top to bottom: a header, editable phone and amount rows, read-only
 * fee and balance rows, then the confirm button. Each row is a label on the left and a
 * right-aligned field that fills the rest of the row.
 */
@Composable
private fun TransferCard(
    phone: String,
    pointsAmount: String,
    fee: String,
    pointsBalance: String,
    onPhoneChange: (String) -> Unit = {},
    onPointsAmountChange: (String) -> Unit = {},
    onSubmitClick: () -> Unit = {},
) {
    AppCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacePaddingMedium),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(spaceVerticalXLarge)
        ) {
            AppText(
                text = "接收宝藏积分的账号",
                type = TextType.PRIMARY,
                size = TextSize.DISPLAY_LARGE
            )

            // SpaceBetween pushes the label to the start; the weighted field below then takes
            // whatever width is left.
            AppRow(
                modifier = Modifier.padding(vertical = spacePaddingLarge),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                AppText(text = "手机号")
                // A controlled field: it always shows phone as given, and a keystroke only reaches
                // onPhoneChange. If the callback ignores or filters the text, the field does not
                // change. KeyboardType.Phone only chooses the soft keyboard layout, so pasted text
                // can still contain any characters.
                BasicTextField(
                    value = phone,
                    onValueChange = onPhoneChange,
                    modifier = Modifier.weight(1f),  // 关键：允许输入框在 Row 中占据剩余空间
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End    // 文字和提示文字靠右
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                            // The hint depends on the phone value, not on focus, so it stays
                            // visible while the field is focused and empty, and disappears on the
                            // recomposition after the first character arrives.
                            if (phone.isEmpty()) {
                                Text(
                                    text = "输入手机号",
                                    color = Color.Gray,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.End,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // BasicTextField requires innerTextField to be called exactly once
                            // inside decorationBox. Calling it after the hint draws the editable
                            // text on top of the hint in the same end-aligned Box.
                            innerTextField()
                        }
                    }
                )
            }

            AppRow(
                modifier = Modifier.padding(vertical = spacePaddingLarge),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                AppText(text = "宝藏积分")
                // The amount is kept as a raw string; the Phone keyboard only offers a
                // numeric-style keypad, so any check or conversion to a number has to happen in
                // onPointsAmountChange or later.
                BasicTextField(
                    value = pointsAmount,
                    onValueChange = onPointsAmountChange,
                    modifier = Modifier.weight(1f),  // 关键：允许输入框在 Row 中占据剩余空间
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End    // 文字和提示文字靠右
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                            // Same rule as the phone hint: an empty amount string shows the gray
                            // hint and any character hides it.
                            if (pointsAmount.isEmpty()) {
                                Text(
                                    text = "输入数量",
                                    color = Color.Gray,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.End,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            }

            AppRow(
                modifier = Modifier.padding(vertical = spacePaddingLarge),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Stacks the fee label above a gray note saying the fee is taken from points; the
                // RechargeCard fee row has no such note.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(text = "手续费")
                    AppText(text = "扣减宝藏积分", color = Color.Gray)
                }
                // onValueChange is a no-op and readOnly is set, so the user cannot change the
                // text, but it can still be focused and selected. The value changes only when the
                // fee parameter changes, and with no decorationBox an empty fee shows as a blank
                // area.
                BasicTextField(
                    value = fee,
                    onValueChange = {},
                    modifier = Modifier.weight(1f),  // 关键：允许输入框在 Row 中占据剩余空间
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End    // 文字和提示文字靠右
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    readOnly = true,
                )
            }

            AppRow(
                modifier = Modifier.padding(vertical = spacePaddingLarge),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Shows pointsBalance as passed in; the card does no arithmetic on the amount or
                // the fee.
                AppText(text = "转让后余额")
                // Read-only in the same way as the fee field; the keyboard option has no effect
                // because the field cannot be edited.
                BasicTextField(
                    value = pointsBalance,
                    onValueChange = {},
                    modifier = Modifier.weight(1f),  // 关键：允许输入框在 Row 中占据剩余空间
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End    // 文字和提示文字靠右
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    readOnly = true,
                )
            }

            // onSubmitClick takes no arguments, so the phone and amount that get submitted are
            // whatever the callback's owner currently holds, not values read from these fields.
            AppButton(
                text = "确定",
                onClick = onSubmitClick
            )

        }
    }
}

/**
 * Same layout and the same bindings as TransferCard. It differs in the header text, a single fee
 * label without the gray note, and the label of the balance row, so a change to field behaviour
 * has to be made in both cards.
 */
@Composable
private fun RechargeCard(
    phone: String,
    pointsAmount: String,
    fee: String,
    pointsBalance: String,
    onPhoneChange: (String) -> Unit = {},
    onPointsAmountChange: (String) -> Unit = {},
    onSubmitClick: () -> Unit = {},
) {
    AppCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacePaddingMedium),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(spaceVerticalXLarge)
        ) {
            // The header names the account being recharged, where TransferCard's header names the
            // receiving account.
            AppText(
                text = "充值宝藏积分的账号",
                type = TextType.PRIMARY,
                size = TextSize.DISPLAY_LARGE
            )

            AppRow(
                modifier = Modifier.padding(vertical = spacePaddingLarge),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                AppText(text = "手机号")
                // Same controlled phone field as in TransferCard: every edit goes to onPhoneChange
                // and shows only after the new phone value comes back.
                BasicTextField(
                    value = phone,
                    onValueChange = onPhoneChange,
                    modifier = Modifier.weight(1f),  // 关键：允许输入框在 Row 中占据剩余空间
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End    // 文字和提示文字靠右
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                            // The hint is shown only while the phone string is empty.
                            if (phone.isEmpty()) {
                                Text(
                                    text = "输入手机号",
                                    color = Color.Gray,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.End,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            }

            AppRow(
                modifier = Modifier.padding(vertical = spacePaddingLarge),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                AppText(text = "宝藏积分")
                // The amount string goes to onPointsAmountChange unparsed; this card does no
                // validation of its own.
                BasicTextField(
                    value = pointsAmount,
                    onValueChange = onPointsAmountChange,
                    modifier = Modifier.weight(1f),  // 关键：允许输入框在 Row 中占据剩余空间
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End    // 文字和提示文字靠右
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                            if (pointsAmount.isEmpty()) {
                                Text(
                                    text = "输入数量",
                                    color = Color.Gray,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.End,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // innerTextField is called once, after the hint, as BasicTextField
                            // requires.
                            innerTextField()
                        }
                    }
                )
            }

            AppRow(
                modifier = Modifier.padding(vertical = spacePaddingLarge),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                AppText(text = "费用")
                // The fee is display-only, like in TransferCard, but here its label has no note
                // about being deducted from points.
                BasicTextField(
                    value = fee,
                    onValueChange = {},
                    modifier = Modifier.weight(1f),  // 关键：允许输入框在 Row 中占据剩余空间
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End    // 文字和提示文字靠右
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    readOnly = true,
                )
            }

            AppRow(
                modifier = Modifier.padding(vertical = spacePaddingLarge),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                AppText(text = "充值后余额")
                // The balance after the recharge is shown as supplied; this composable does not
                // compute it.
                BasicTextField(
                    value = pointsBalance,
                    onValueChange = {},
                    modifier = Modifier.weight(1f),  // 关键：允许输入框在 Row 中占据剩余空间
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End    // 文字和提示文字靠右
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    readOnly = true,
                )
            }

            // Uses the same onSubmitClick as the transfer card, so any difference between transfer
            // and recharge on submit must be decided by whatever handles the callback.
            AppButton(
                text = "确定",
                onClick = onSubmitClick
            )

        }
    }
}
