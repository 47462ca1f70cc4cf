/*
 * Builds a screen for editing one user text value. The route collects value, title, label and
 * placeholder from a Hilt-provided view model and passes them, with method references, to a
 * stateless screen. Typing feeds back through updateValue, the confirm button calls
 * requestUpdateValue and back calls navigateBack. The screen keeps no state of its own: every
 * string it shows comes from its caller.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.ui.component.appbar.AppBottomButton
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.user.R
import com.telmedor.baozang.app.feature.user.viewmodel.UserInfoChangeViewModel

@Composable
fun UserInfoChangeRoute(
    model: UserInfoChangeViewModel = hiltViewModel(),
) {
    // collectAsState is called here without an initial value, so each of these is a StateFlow, and
    // any new emission recomposes the screen with the latest text.
    val value by model.value.collectAsState()
    val title by model.title.collectAsState()
    val label by model.label.collectAsState()
    val placeholder by model.placeholder.collectAsState()
    // Each method reference is wrapped in remember keyed on the model, so the same function object
    // is reused across recompositions. A new one is made only if a different model instance
    // arrives.
    UserInfoChangeScreen(
        value = value,
        title = title,
        label = label,
        placeholder = placeholder,
        onValueChange = remember(model) { model::updateValue },
        onSaveClick = remember(model) { model::requestUpdateValue },
        onBackClick = remember(model) { model::navigateBack }
    )
}

/**
 * Every parameter has a default, so this can be composed with no arguments. It then shows empty
 * strings and ignores edits and clicks.
 */
@Composable
fun UserInfoChangeScreen(
    value: String = "",
    title: String = "",
    label: String = "",
    placeholder: String = "",
    onValueChange: (String) -> Unit = {},
    onSaveClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    AppScaffold(
        title = title,
        onBackClick = onBackClick,
        bottomButton = {
            AppBottomButton(stringResource(id = R.string.confirm), onSaveClick)
        },
        imePadding = true
    ) {
        UserInfoChangeContentView(value, label, placeholder, onValueChange)
    }
}



@Composable
private fun UserInfoChangeContentView(
    value: String,
    label: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
) {
    // The vertical scroll keeps the card reachable when the content is taller than the space left
    // for it.
    VerticalList(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = shapeMedium,
        ) {
            Column(Modifier.fillMaxWidth().padding(spacePaddingMedium), verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium)) {
                // The field is controlled: it shows only `value`, so typed text appears only once
                // onValueChange leads to a new value being passed back down.
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth(),
                    label = { Text(label) },
                    placeholder = {
                        Text(placeholder)
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = shapeMedium
                )
            }
        }
    }
}
