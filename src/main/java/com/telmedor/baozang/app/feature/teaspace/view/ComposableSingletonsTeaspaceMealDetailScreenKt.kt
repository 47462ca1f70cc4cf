/*
 * Provides a shared lazy-list item that adds 120 dp of blank space to the meal detail list.
 */
package com.telmedor.baozang.app.feature.teaspace.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTeaspaceMealDetailScreenKt {
    /**
     * This is the same as the detail screen's spacer, kept as a separate value for this screen.
     */
    internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(120.dp))
    }
}
