/*
 * Draws a single-line email entry field in a row, followed by a divider that shows whether the
 * field has focus. The field and the divider share the caller's `emailFieldFocused` state: the
 * field writes each focus change into it, and the divider reads it to pick its color. Typed text
 * goes only to `onEmailChange`, and the field shows whatever `email` the caller passes back.
 */
package com.telmedor.baozang.app.core.ui.component.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.telmedor.baozang.app.core.designsystem.component.StartRow
import com.telmedor.baozang.app.core.ui.R

@Composable
fun EmailInputField(
    modifier: Modifier = Modifier,
    email: String,
    onEmailChange: (String) -> Unit,
    emailFieldFocused: MutableState<Boolean>,
    placeholder: String = "",
    nextAction: ImeAction = ImeAction.Next
) {
    StartRow(modifier = modifier) {
        // The field is controlled: if the caller does not feed the new value back as `email`,
        // typed characters will not appear.
        BasicTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { emailFieldFocused.value = it.isFocused },
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = nextAction
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.TopStart) {
                    // The hint appears only while `email` is empty, and it sits under
                    // `innerTextField` in the same Box, so the cursor draws over it.
                    if (email.isEmpty()) {
                        Text(
                            text = placeholder.ifEmpty { stringResource(R.string.email_hint) },
                            color = Color.Gray,
                            fontSize = 16.sp
                        )
                    }
                    innerTextField()
                }
            }
        )
    }
    // The divider is placed after the row, not inside it, so it spans below the field and
    // recomposes when the focus flag changes.
    FocusableDivider(emailFieldFocused)
}
