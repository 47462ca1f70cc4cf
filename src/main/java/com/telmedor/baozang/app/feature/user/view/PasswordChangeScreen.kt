/*
 * Builds the password-change screen. A route composable reads the phone, password,
 * confirm-password and SMS-code state from the view model and passes those values, along with
 * view-model callbacks, to a stateless screen. The screen places a scrollable card inside the app
 * scaffold, with a bottom confirm button that triggers saving and a back action. Each editable
 * field reports typed text through a callback and displays only the value passed back in, so none
 * of the field text is stored in these composables.
 */
package com.telmedor.baozang.app.feature.user.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.ui.component.appbar.AppBottomButton
import com.telmedor.baozang.app.core.ui.component.login.VerificationCodeField
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.user.R
import com.telmedor.baozang.app.feature.user.viewmodel.PasswordChangeViewModel

/**
 * Wires the Hilt-provided view model to the stateless screen, so the screen itself never touches
 * the view model.
 */
@Composable
fun PasswordChangeRoute(viewModel: PasswordChangeViewModel = hiltViewModel()) {
    // collectAsState without an initial value needs a StateFlow, which supplies the first value;
    // each later emission recomposes this route.
    val account by viewModel.phone.collectAsState()
    val password by viewModel.password.collectAsState()
    val confirmPassword by viewModel.confirmPassword.collectAsState()
    val smsCode by viewModel.smsCode.collectAsState()

    // Arguments are positional, and the first four are all Strings. Swapping any of them, for
    // example password and confirmPassword, would still compile but would bind fields to the wrong
    // state.
    PasswordChangeScreen(
        account,
        password,
        confirmPassword,
        smsCode,
        viewModel::updatePassword,
        viewModel::updateConfirmPassword,
        viewModel::updateSMSCode,
        viewModel::onSendVerificationCode,
        viewModel::requestUpdatePassword,
        viewModel::navigateBack
    )
}

/**
 * Every parameter has a default of an empty string or a no-op lambda, so the screen can be called
 * with no arguments, for instance from a preview, without a view model.
 */
@Composable
fun PasswordChangeScreen(
    phone: String = "",
    password: String = "",
    confirmPassword: String = "",
    smsCode: String = "",
    onPasswordChange: (String) -> Unit = {},
    onConfirmPasswordChange: (String) -> Unit = {},
    onSMSCodeChange: (String) -> Unit = {},
    onGetSMSCode: () -> Unit = {},
    onSaveClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // The confirm button in the bottom bar is the only place onSaveClick is used. The content view
    // never receives it, so the keyboard has no shortcut that submits.
    AppScaffold(
        titleResId = R.string.change_password,
        onBackClick = onBackClick,
        bottomBar = {
            AppBottomButton(
                text = stringResource(R.string.confirm),
                onClick = onSaveClick
            )
        },
        imePadding = true
    ) {
        // onSaveClick and onBackClick stay at scaffold level; only the values and the per-field
        // callbacks go down to the content.
        PasswordChangeContentView(
            phone,
            password,
            confirmPassword,
            smsCode,
            onPasswordChange,
            onConfirmPasswordChange,
            onSMSCodeChange,
            onGetSMSCode
        )
    }
}

/**
 * password1 and password2 match password and confirmPassword by position. This view does not
 * compare them; each one goes out through its own callback.
 */
@Composable
private fun PasswordChangeContentView(
    account: String,
    password1: String,
    password2: String,
    verificationCode: String,
    onPasswordChange1: (String) -> Unit,
    onPasswordChange2: (String) -> Unit,
    onVerificationCodeChange: (String) -> Unit,
    onGetVerificationCode: () -> Unit,
) {
    // The vertical scroll lets the card's fields be reached when they do not fit in the space left
    // by the scaffold and bottom bar.
    VerticalList(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = shapeMedium
        ) {
            // spacedBy puts the same vertical gap between each pair of the four fields.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacePaddingMedium),
                verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium)
            ) {
                // The account is shown read-only
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = account,
                    onValueChange = {},
                    enabled = false,
                    label = { Text(stringResource(R.string.phone)) },
                    placeholder = { Text(stringResource(R.string.enter_phone)) },
                    singleLine = true,
                    shape = shapeMedium,
                )

                // The code sent to the account's phone, entered as on the SMS login screen
                VerificationCodeField(
                    verificationCode = verificationCode,
                    onVerificationCodeChange = onVerificationCodeChange,
                    codeFieldFocused = remember { mutableStateOf(false) },
                    onSendVerificationCode = onGetVerificationCode,
                )

                // PasswordVisualTransformation only masks the characters on screen; the value
                // passed in and sent to the callback is the plain text.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = password1,
                    onValueChange = onPasswordChange1,
                    label = { Text(stringResource(R.string.new_password)) },
                    placeholder = { Text(stringResource(R.string.enter_new_password)) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    shape = shapeMedium,
                )

                // Its keyboard options match the new-password field, including ImeAction.Next,
                // even though this is the last field in the column.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = password2,
                    onValueChange = onPasswordChange2,
                    label = { Text(stringResource(R.string.confirm_password)) },
                    placeholder = { Text(stringResource(R.string.enter_confirm_password)) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    shape = shapeMedium,
                )
            }
        }
    }
}
