/*
 * Builds the hide-splash settings row and two lambdas that show SettingsScreen with its default
 * arguments. hideSplashCardContent puts hideSplashSwitch in the trailing slot of an AppListItem,
 * with the headline and description taken from string resources. Because the checked flag is held
 * by remember inside that slot, it starts as false whenever the row enters composition again.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.feature.common.R

// The switch state lives only in composition and is not persisted
internal val hideSplashSwitch: @Composable () -> Unit = {
    var checked by remember { mutableStateOf(false) }
    Switch(
        checked = checked,
        onCheckedChange = { checked = it },
    )
}

/**
 * The trailing slot holds the switch and the arrow is turned off, so the row's only control is the
 * switch.
 */
internal val hideSplashCardContent: @Composable ColumnScope.() -> Unit = {
    AppListItem(
        headline = stringResource(R.string.settings_hide_splash),
        supportingText = stringResource(R.string.settings_hide_splash_desc),
        trailingContent = hideSplashSwitch,
        showArrow = false,
        verticalPadding = spaceVerticalSmall,
        horizontalPadding = spaceHorizontalLarge,
    )
}

internal val defaultSettingsScreen: @Composable () -> Unit = {
    SettingsScreen()
}

/**
 * This has the same body as defaultSettingsScreen, so the two lambdas render the same screen.
 */
internal val defaultSettingsScreenAlt: @Composable () -> Unit = {
    SettingsScreen()
}
