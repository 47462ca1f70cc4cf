/*
 * Shows a bottom modal that lists three theme choices, each as a row with a trailing radio button.
 * The caller owns the state: only the radio whose mode equals selectedMode is marked, and tapping
 * either a row or its radio passes that row's mode to onSelect. Selecting does not call onDismiss
 * here, so closing after a choice is left to the caller.
 */
package com.telmedor.baozang.app.feature.common.component

import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.common.config.ThemePreference
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.modal.BottomModal
import com.telmedor.baozang.app.feature.common.R

/**
 * visible goes straight to BottomModal, so the caller controls showing and hiding.
 */
@Composable
fun ThemeModeModal(
    visible: Boolean,
    selectedMode: ThemePreference,
    onSelect: (ThemePreference) -> Unit,
    onDismiss: () -> Unit,
) {
    // Pairs each ThemePreference with its localized label, and the order of this list is the
    // display order.
    val modes = listOf(
        ThemePreference.FOLLOW_SYSTEM to stringResource(R.string.settings_dark_mode_follow_system),
        ThemePreference.LIGHT to stringResource(R.string.settings_dark_mode_light),
        ThemePreference.DARK to stringResource(R.string.settings_dark_mode_dark),
    )
    BottomModal(
        visible = visible,
        title = stringResource(R.string.settings_dark_mode),
        onDismiss = onDismiss,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandleColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
        // 自定义内容
        content = {
            Card {
                // Adds a divider under every row except the last: with three modes lastIndex is 2,
                // so rows 0 and 1 get one.
                modes.forEachIndexed { index, (mode, label) ->
                    AppListItem(
                        headlineText = label,
                        addSpacer = false,
                        horizontalPadding = spaceHorizontalLarge,
                        verticalPadding = spaceVerticalSmall,
                        trailingContent = {
                            RadioButton(
                                selected = selectedMode == mode,
                                onClick = { onSelect(mode) }
                            )
                        },
                        showBottomDivider = index != modes.lastIndex,
                        onClick = { onSelect(mode) }
                    )
                }
            }
        }
    )

}
