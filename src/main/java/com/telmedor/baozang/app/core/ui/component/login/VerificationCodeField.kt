/*
 * Renders a single-line numeric input for a verification code beside a tappable label that
 * requests a code. Each edit is filtered before it reaches the caller, who owns the code string
 * and passes it back as verificationCode. The field writes its focus into the shared
 * codeFieldFocused state, which FocusableDivider below the row also receives.
 */
package com.telmedor.baozang.app.core.ui.component.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.telmedor.baozang.app.core.designsystem.component.StartRow
import com.telmedor.baozang.app.core.designsystem.theme.colorWarning
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalXLarge
import com.telmedor.baozang.app.core.ui.R

/**
 * The field is controlled: it shows only what the caller passes back, so onVerificationCodeChange
 * must update verificationCode or typing has no visible effect.
 */
@Composable
fun VerificationCodeField(
    verificationCode: String,
    onVerificationCodeChange: (String) -> Unit,
    codeFieldFocused: MutableState<Boolean>,
    onSendVerificationCode: () -> Unit,
    placeholder: String = "",
    nextAction: ImeAction = ImeAction.Next,
    isPhoneValid: Boolean = true,
    modifier: Modifier = Modifier
) {
    StartRow(modifier = modifier) {
        val textStyle = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp
        )

        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = nextAction
        )

        // Keyed on the state object, so the same lambda is reused across recompositions until a
        // different MutableState is passed in.
        val onFocusChanged = remember(codeFieldFocused) {
            { focusState: FocusState ->
                codeFieldFocused.value = focusState.isFocused
            }
        }

        BasicTextField(
            value = verificationCode,
            // Accept only up to 4 digits
            onValueChange = remember(onVerificationCodeChange) {
                { newValue: String ->
                    if (newValue.length <= 4 && newValue.all { it.isDigit() }) {
                        // A rejected edit is dropped: with "123" shown, "1234" is forwarded, while
                        // "12345" or "12a" is not, so the field keeps its previous value.
                        onVerificationCodeChange(newValue)
                    }
                }
            },
            modifier = Modifier
                .weight(1f)
                .onFocusChanged(onFocusChanged),
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            decorationBox = { innerTextField ->
                Box {
                    // The placeholder shows only while the code is empty, and an empty placeholder
                    // falls back to the string resource.
                    if (verificationCode.isEmpty()) {
                        Text(
                            text = placeholder.ifEmpty { stringResource(R.string.verification_code) },
                            color = Color.Gray,
                            fontSize = 16.sp
                        )
                    }
                    // Drawn after the placeholder, so the typed text and cursor sit above it in
                    // the Box.
                    innerTextField()
                }
            }
        )

        // When isPhoneValid is false the click is disabled and the label turns gray, so
        // onSendVerificationCode runs only for a valid phone.
        Text(
            text = stringResource(R.string.get_verification_code),
            modifier = Modifier
                .padding(start = spaceHorizontalXLarge)
                .clickable(
                    enabled = isPhoneValid,
                    onClick = onSendVerificationCode
                ),
            color = if (isPhoneValid) colorWarning else Color.Gray,
            fontSize = 16.sp
        )
    }

    FocusableDivider(codeFieldFocused)
}
