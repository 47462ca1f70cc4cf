/*
 * Renders a single-line password entry that hides its text until the user taps an eye button, with
 * a divider drawn beneath it that reflects focus. The text is controlled by the caller: typed text
 * goes out through onPasswordChange and is shown only as it comes back in password. Focus is
 * shared through passwordFieldFocused, which the caller owns, this field writes and
 * FocusableDivider reads. One local visibility flag picks the masking, the icon and its
 * description together.
 */
package com.telmedor.baozang.app.core.ui.component.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telmedor.baozang.app.core.ui.R

/**
 * passwordFieldFocused must be the same state object across recompositions, so the divider sees
 * each focus change this field records.
 */
@Composable
fun PasswordInputField(
    modifier: Modifier = Modifier,
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordFieldFocused: MutableState<Boolean>,
    placeholder: String = "",
    nextAction: ImeAction = ImeAction.Done
) {
    // The field starts hidden, and rememberSaveable keeps the choice across recreation such as
    // rotation.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }

    val textStyle = TextStyle(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp
    )

    // nextAction sets the keyboard action key and defaults to Done, so a form can pass Next for an
    // earlier field.
    val keyboardOptions =
        KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = nextAction)

    // While hidden, every character is drawn masked; the stored password itself is never altered.
    val visualTransformation =
        if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()

    // 外层容器，使用Box布局管理输入框和隐藏/显示按钮
    Box(modifier = modifier) {
        BasicTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // This runs on every focus change, so the shared flag tracks the field both
                    // gaining and losing focus.
                    passwordFieldFocused.value = it.isFocused
                },
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            visualTransformation = visualTransformation,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // An empty caller placeholder falls back to the password_hint resource.
                    if (password.isEmpty()) {
                        Text(
                            text = placeholder.ifEmpty { stringResource(R.string.password_hint) },
                            color = Color.Gray,
                            fontSize = 16.sp, // 占位文字字体大小
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                    // The inner field is drawn after the placeholder in the same Box, so the
                    // cursor sits on top of the hint.
                    innerTextField()
                }
            }
        )

        // 隐藏/显示密码按钮
        IconButton(
            onClick = { passwordVisible = !passwordVisible },
            modifier = Modifier
                .align(Alignment.CenterEnd)  // 将按钮对齐到Box的末尾
                .size(24.dp)  // 确保按钮大小合理
        ) {
            // When the text is visible, the icon is ic_eye and the description is hide_password,
            // which names what the tap will do.
            Image(
                painter = painterResource(id = if (passwordVisible) R.drawable.ic_eye else R.drawable.ic_eye_hide),
                contentDescription = stringResource(if (passwordVisible) R.string.hide_password else R.string.show_password),
                modifier = Modifier
                    .size(20.dp)  // 控制图标大小
            )
        }
    }

    // 密码输入框焦点下方的FocusableDivider
    FocusableDivider(focusState = passwordFieldFocused)
}
