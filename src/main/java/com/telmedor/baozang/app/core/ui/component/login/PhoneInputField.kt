/*
 * Renders a phone entry row: a fixed prefix label from resources, then a single-line text field
 * filling the remaining width, with a divider emitted after the row. The caller owns both the text
 * and the focus flag. Each focus change of the field is written into phoneFieldFocused, and the
 * same state object is handed to FocusableDivider.
 */
package com.telmedor.baozang.app.core.ui.component.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.telmedor.baozang.app.core.designsystem.component.StartRow
import com.telmedor.baozang.app.core.designsystem.theme.primary
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalXLarge
import com.telmedor.baozang.app.core.ui.R

@Composable
fun PhoneInputField(
    modifier: Modifier = Modifier,
    phone: String,
    onPhoneChange: (String) -> Unit,
    phoneFieldFocused: MutableState<Boolean>,
    placeholder: String = "",
    nextAction: ImeAction = ImeAction.Next,
) {
    StartRow(modifier) {
        Text(
            text = stringResource(id = R.string.phone_code),
            modifier = Modifier.padding(end = spaceHorizontalXLarge),
            color = primary,
            fontSize = 16.sp,
        )
        // Input goes straight to onPhoneChange with no filtering here, and the field only displays
        // what the caller passes back as phone.
        BasicTextField(
            value = phone,
            onValueChange = onPhoneChange,
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { phoneFieldFocused.value = it.isFocused },
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = nextAction,
            ),
            singleLine = true,
            decorationBox = { inner ->
                Box {
                    // The hint appears only while phone is empty; an empty placeholder falls back
                    // to the phone_hint resource.
                    if (phone.isEmpty()) {
                        Text(
                            text = placeholder.ifEmpty {
                                stringResource(id = R.string.phone_hint)
                            },
                            color = Color.Gray,
                            fontSize = 16.sp,
                        )
                    }
                    // inner() is drawn after the hint in the same Box, so typed text and cursor
                    // stack over the hint's start position.
                    inner()
                }
            },
        )
    }
    // This is emitted as a sibling after StartRow, so where it appears depends on the caller's
    // parent layout.
    FocusableDivider(phoneFieldFocused)
}
