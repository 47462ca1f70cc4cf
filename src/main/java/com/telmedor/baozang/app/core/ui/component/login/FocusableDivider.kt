/*
 * Draws a horizontal line whose color follows a shared focus flag, optionally after a large
 * vertical space.
 */
package com.telmedor.baozang.app.core.ui.component.login

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.primary

@Composable
fun FocusableDivider(
    focusState: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    withSpacing: Boolean = true
) {
    // With `withSpacing` false, the line sits directly under the preceding content.
    if (withSpacing) {
        SpaceVerticalLarge()
    }
    // Reading `focusState.value` here makes the divider recompose on each focus change: true gives
    // `primary`, false gives the theme outline color.
    val color = if (focusState.value) primary else MaterialTheme.colorScheme.outline
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color
    )
}
