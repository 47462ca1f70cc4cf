/*
 * Holds reusable composable lambdas for a large top app bar: a left-arrow navigation icon plus an
 * empty RowScope content slot.
 */
package com.telmedor.baozang.app.core.ui.component.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.designsystem.theme.ArrowLeftIcon

val largeNavigationIcon: @Composable () -> Unit = {
    ArrowLeftIcon()
}

val largeEmptyRowContent: @Composable RowScope.() -> Unit = {}
