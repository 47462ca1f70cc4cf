/*
 * Shows a screen for sending points to a friend, with an amount field, a remark field, the current
 * balance and a confirm button. PointsTransferRoute collects the view model's state flows and
 * hands plain values and method references to the private PointsTransferScreen, which holds no
 * state of its own. The bottom button calls onConfirmClick, and the confirm dialog appears only
 * while showConfirmDialog is true. The dialog's confirm button calls onSubmit. While isSubmitting
 * is true, both confirm buttons are disabled and the bottom button shows a spinner.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.feature.chat.R
import com.telmedor.baozang.app.feature.chat.viewmodel.IMPointsTransferViewModel

/**
 * 积分转账输入界面
 */
@Composable
fun PointsTransferRoute(
    model: IMPointsTransferViewModel = hiltViewModel(),
) {
    // collectAsState turns each StateFlow into Compose state, so any new value recomposes this
    // route and passes the fresh value down; the screen itself never reads the view model.
    val amountInput by model.amountInput.collectAsState()
    val remarkInput by model.remarkInput.collectAsState()
    val balance by model.balance.collectAsState()
    val showConfirmDialog by model.showConfirmDialog.collectAsState()
    val isSubmitting by model.isSubmitting.collectAsState()
    // remember(model) builds each bound method reference once per model instance instead of making
    // a new lambda object on every recomposition, so the callback parameters stay the same objects
    // between recompositions.
    PointsTransferScreen(
        friendName = model.friendName,
        friendAvatar = model.friendAvatar,
        amountInput = amountInput,
        remarkInput = remarkInput,
        balance = balance,
        showConfirmDialog = showConfirmDialog,
        isSubmitting = isSubmitting,
        onAmountChange = remember(model) { model::onAmountChange },
        onRemarkChange = remember(model) { model::onRemarkChange },
        onBackClick = remember(model) { model::navigateBack },
        onConfirmClick = remember(model) { model::requestConfirm },
        onDismissDialog = remember(model) { model::dismissConfirmDialog },
        onSubmit = remember(model) { model::submit },
    )
}

/**
 * Stateless: every value comes in as a parameter and every user action goes out through a
 * callback. The dialog sits outside AppScaffold and is composed after it.
 */
@Composable
private fun PointsTransferScreen(
    friendName: String,
    friendAvatar: String,
    amountInput: String,
    remarkInput: String,
    balance: Long,
    showConfirmDialog: Boolean,
    isSubmitting: Boolean,
    onAmountChange: (String) -> Unit,
    onRemarkChange: (String) -> Unit,
    onBackClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismissDialog: () -> Unit,
    onSubmit: () -> Unit,
) {
    // The back arrow in the scaffold's bar goes straight to onBackClick; nothing here asks for
    // confirmation before leaving.
    AppScaffold(
        titleRes = R.string.points_transfer_title,
        onBackClick = onBackClick,
    ) {
        // Children stack top to bottom, and the weighted Spacer further down takes the leftover
        // height, so the confirm button sits at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F5F5)),
        ) {
            // background comes before padding in the modifier chain, so the gradient also fills
            // the 20dp/24dp padded area around the row's contents.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFF3A340),
                                Color(0xFFEA7F36),
                            ),
                        ),
                    )
                    .padding(horizontal = 20.dp, vertical = 24.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.points_transfer_to),
                    fontSize = 16.sp,
                    color = Color.White,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Avatar(uri = friendAvatar, size = 36.dp)
                Spacer(modifier = Modifier.width(8.dp))
                // maxLines = 1 with Ellipsis keeps a long friend name from wrapping and making the
                // header taller.
                Text(
                    text = friendName,
                    fontSize = 16.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // The first padding(16.dp) sits outside the background and acts as a margin around the
            // white rounded card. The second sits inside it and spaces the fields from the card's
            // edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(12.dp),
                    )
                    .padding(16.dp),
            ) {
                Text(
                    text = stringResource(R.string.points_transfer_amount_label),
                    fontSize = 13.sp,
                    color = Color(0xFF999999),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Bottom alignment, together with the unit text's 26dp bottom padding, puts the
                // unit label beside the large amount digits rather than at the field's bottom
                // edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = androidx.compose.ui.Alignment.Bottom,
                ) {
                    // The typed text goes unchanged to onAmountChange. KeyboardType.Number only
                    // chooses the soft keyboard and does not stop other characters, for example
                    // pasted ones. The transparent container and border colors make the field look
                    // like bare 38sp text. weight(1f) gives it all the row width the unit label
                    // does not use.
                    OutlinedTextField(
                        value = amountInput,
                        onValueChange = onAmountChange,
                        modifier = Modifier.fillMaxWidth().weight(weight = 1f),
                        textStyle = LocalTextStyle.current.copy(
                            fontSize = 38.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF333333),
                            lineHeight = 38.sp,
                        ),
                        placeholder = {
                            Text(text = "0", fontSize = 38.sp, fontWeight = FontWeight.Bold, color = Color.LightGray, lineHeight = 38.sp)
                        },
                        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                        ),
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent,
                            disabledBorderColor = Color.Transparent,
                        ),
                    )
                    // The 26dp bottom padding lifts this label to line up with the 38sp digits in
                    // the field beside it.
                    AppText(
                        text = stringResource(R.string.points_transfer_unit),
                        color = Color(0xFF666666),
                        modifier = Modifier
                            .padding(bottom = 26.dp),
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // 备注（最多 30 字，由 onRemarkChange 截断）
                OutlinedTextField(
                    value = remarkInput,
                    onValueChange = onRemarkChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(text = stringResource(R.string.points_transfer_remark_hint)) },
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                )
            }

            // balance is passed as a format argument, so the string resource decides how the Long
            // is written.
            AppText(
                text = stringResource(R.string.points_transfer_balance, balance),
                color = Color(0xFF999999),
                modifier = Modifier.padding(horizontal = 20.dp),
            )

            // A weighted Spacer inside the Column takes all remaining vertical space and pushes
            // the button to the bottom edge.
            Spacer(modifier = Modifier.weight(weight = 1f))

            // The modifiers apply in order: 20dp on the sides, then the system navigation bar
            // inset, then 20dp below, and only after that the 48dp height of the button itself.
            // This button only calls onConfirmClick; sending happens through the dialog's
            // onSubmit. Disabling it while isSubmitting blocks taps during a request.
            Button(
                onClick = onConfirmClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .navigationBarsPadding()
                    .padding(bottom = 20.dp)
                    .height(48.dp),
                enabled = !isSubmitting,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFEE7B2E),
                    disabledContainerColor = Color(0x66EE7B2E),
                ),
            ) {
                // A 20dp spinner fits inside the 48dp button and replaces the label, so the button
                // keeps its place while a request runs.
                if (isSubmitting) {
                    androidx.compose.material3.CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                        color = Color.White,
                    )
                } else {
                    Text(
                        text = stringResource(R.string.points_transfer_confirm),
                        fontSize = 16.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }

    // The dialog has no visibility state of its own. It stays on screen until the owner of
    // showConfirmDialog sets it to false, even after onDismissDialog or onSubmit is called.
    if (showConfirmDialog) {
        // The message puts in friendName and the raw amountInput text exactly as typed, so the
        // user sees the same characters that were entered, not a parsed number.
        AlertDialog(
            onDismissRequest = onDismissDialog,
            title = {
                Text(text = stringResource(R.string.points_transfer_dialog_title))
            },
            text = {
                Text(
                    text = stringResource(
                        R.string.points_transfer_dialog_content,
                        friendName,
                        amountInput,
                    ),
                )
            },
            confirmButton = {
                TextButton(
                    onClick = onSubmit,
                    enabled = !isSubmitting,
                ) {
                    // The confirm button is disabled while isSubmitting, so a second tap cannot
                    // call onSubmit again during a request if the dialog is still showing.
                    Text(text = stringResource(R.string.points_transfer_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismissDialog) {
                    // Cancel is never disabled, so the dialog can be dismissed through
                    // onDismissDialog even while a submission is in progress.
                    Text(text = stringResource(R.string.points_transfer_cancel))
                }
            },
        )
    }
}
