/*
 * Lets a user edit one partner field and save it, with the text kept in the view model.
 * HuobanInfoChangeRoute collects the view model's state as Compose state and passes plain values
 * to the stateless UserInfoChangeScreen. Text edits, the confirm click and back navigation go back
 * to the view model through method references. The content view compares the field string with
 * "password" to pick between two masked password boxes and a single generic field.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.huoban.R
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanInfoChangeViewModel

/**
 * 伙伴信息修改路由组件
 */
@Composable
fun HuobanInfoChangeRoute(
    viewModel: HuobanInfoChangeViewModel = hiltViewModel()
) {
    // Each collectAsState call recomposes the route whenever its flow emits. This closes the loop
    // for typing: a keystroke calls updateValue, the flow emits the new text, and the text field
    // receives it back as its value. The text fields display only what is passed to them, so an
    // edit shows up only after this round trip.
    val value by viewModel.value.collectAsState()
    val password by viewModel.password.collectAsState()
    val confirmPassword by viewModel.confirmPassword.collectAsState()
    val title by viewModel.title.collectAsState()
    val label by viewModel.label.collectAsState()
    val placeholder by viewModel.placeholder.collectAsState()

    // Saving is wired to requestUpdateValue, so any checking and the save itself happen in the
    // view model. This screen only forwards text and clicks.
    UserInfoChangeScreen(
        field = viewModel.field,
        value = value,
        password = password,
        confirmPassword = confirmPassword,
        title = title,
        label = label,
        placeholder = placeholder,
        onValueChange = viewModel::updateValue,
        onPasswordChange = viewModel::updatePassword,
        onConfirmPasswordChange = viewModel::updateConfirmPassword,
        onSaveClick = viewModel::requestUpdateValue,
        onBackClick = viewModel::navigateBack
    )

    // 返回键拦截（当前未启用）
    BackHandler(enabled = false) {
        viewModel.handleBackClick()
    }
}

/**
 * 盟友信息修改 Screen
 *
 * **无状态 Screen，接受纯 UI 数据，输出 UI 事件**
 *
 * @param field 字段类型（为 "password" 时显示密码输入框）
 * @param value 字段当前值
 * @param password 密码（仅密码字段使用）
 * @param confirmPassword 确认密码（仅密码字段使用）
 * @param title 页面标题
 * @param label 输入框标签
 * @param placeholder 输入框占位符
 * @param onValueChange 参数变化回调
 * @param onPasswordChange 密码变化回调
 * @param onConfirmPasswordChange 确认密码变化回调
 * @param onSaveClick 保存按钮点击回调
 * @param onBackClick 返回按钮点击回调
 */
@Composable
fun UserInfoChangeScreen(
    field: String = "",
    value: String = "",
    password: String = "",
    confirmPassword: String = "",
    title: String = "",
    label: String = "",
    placeholder: String = "",
    onValueChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onConfirmPasswordChange: (String) -> Unit = {},
    onSaveClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // The bottom bar's confirm button is the one place that calls onSaveClick. showTopBar is
    // false, but title and onBackClick are still passed to AppScaffold.
    AppScaffold(
        title = title,
        onBackClick = onBackClick,
        bottomBar = { AppBottomButton(stringResource(R.string.confirm), onSaveClick) },
        showTopBar = false
    ) {
        // These arguments are positional, so they must follow UserInfoChangeContentView's
        // parameter order. Swapping two adjacent String arguments, such as label and placeholder,
        // would still compile but put the wrong text on screen.
        UserInfoChangeContentView(
            field,
            value,
            password,
            confirmPassword,
            label,
            placeholder,
            onValueChange,
            onPasswordChange,
            onConfirmPasswordChange
        )
    }
}

/**
 * 盟友信息修改内容视图
 */
@Composable
private fun UserInfoChangeContentView(
    field: String,
    value: String,
    password: String = "",
    confirmPassword: String = "",
    label: String,
    placeholder: String,
    onValueChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onConfirmPasswordChange: (String) -> Unit = {}
) {
    // 可滚动的信息修改列表
    VerticalList(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        content = {
            if (field == "password") {
                // 密码字段：新密码与确认密码两个输入框
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = shapeMedium
                ) {
                    // This branch is chosen by an exact, case-sensitive match on field. For
                    // example, "Password" does not match and gets the single generic field
                    // instead. The two boxes are spaced by spaceVerticalMedium inside the card's
                    // padding.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacePaddingMedium),
                        verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium)
                    ) {
                        // PasswordVisualTransformation only changes how the text is drawn. The
                        // password value and the text sent through onPasswordChange stay unmasked.
                        OutlinedTextField(
                            value = password,
                            onValueChange = onPasswordChange,
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("新密码") },
                            placeholder = { Text("请输入新密码") },
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Password,
                                imeAction = ImeAction.Next
                            ),
                            singleLine = true,
                            shape = shapeMedium
                        )
                        // The confirmation goes into its own state through
                        // onConfirmPasswordChange. This screen never compares it with the new
                        // password, so the two can differ when save is clicked.
                        OutlinedTextField(
                            value = confirmPassword,
                            onValueChange = onConfirmPasswordChange,
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("确认密码") },
                            placeholder = { Text("请再次输入新密码") },
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Password,
                                imeAction = ImeAction.Next
                            ),
                            singleLine = true,
                            shape = shapeMedium
                        )
                    }
                }
            } else {
                // Every other field value, including the empty default, uses this branch. The
                // label and placeholder come from the view model, so one screen layout serves
                // several editable fields.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = shapeMedium
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacePaddingMedium),
                        verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium)
                    ) {
                        // This controlled field reads value and reports edits through
                        // onValueChange. It asks for the phone keyboard whatever the field is, and
                        // singleLine keeps the input on one line.
                        OutlinedTextField(
                            value = value,
                            onValueChange = onValueChange,
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(label) },
                            placeholder = { Text(placeholder) },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Next
                            ),
                            singleLine = true,
                            shape = shapeMedium
                        )
                    }
                }
            }
        }
    )
}
