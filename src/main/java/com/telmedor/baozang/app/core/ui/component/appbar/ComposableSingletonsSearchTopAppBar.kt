/*
 * Holds reusable composable lambdas for a search top app bar: a left-arrow navigation icon, an
 * empty content slot, and a ready-built SearchTopAppBar.
 */
package com.telmedor.baozang.app.core.ui.component.appbar

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.designsystem.theme.ArrowLeftIcon

val searchNavigationIcon: @Composable () -> Unit = {
    ArrowLeftIcon()
}

val searchEmptyContent: @Composable () -> Unit = {}

// Search bar with no-op callbacks
val searchTopAppBarContent: @Composable () -> Unit = {
    SearchTopAppBar({}, { _: String -> })
}
