/*
 * Provides a shared lazy-list item that adds 120 dp of empty vertical space to the teaspace detail
 * list.
 */
package com.telmedor.baozang.app.feature.teaspace.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTeaspaceDetailScreenKt {
    /**
     * The LazyItemScope receiver means this can only be supplied as a lazy-list item.
     */
    internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(120.dp))
    }
}
