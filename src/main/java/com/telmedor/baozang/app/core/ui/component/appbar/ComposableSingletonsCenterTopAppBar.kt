/*
 * Holds reusable composable lambdas for a centered top app bar: a left-arrow navigation icon and
 * an empty RowScope content slot.
 */
package com.telmedor.baozang.app.core.ui.component.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.designsystem.theme.ArrowLeftIcon

val centerNavigationIcon: @Composable () -> Unit = {
    ArrowLeftIcon()
}

val centerEmptyRowContent: @Composable RowScope.() -> Unit = {}
