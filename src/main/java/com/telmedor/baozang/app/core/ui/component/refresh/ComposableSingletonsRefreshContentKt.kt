/*
 * Provides a reusable lazy-list item body that emits one Spacer with no size or styling modifier.
 */
package com.telmedor.baozang.app.core.ui.component.refresh

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier)
}
