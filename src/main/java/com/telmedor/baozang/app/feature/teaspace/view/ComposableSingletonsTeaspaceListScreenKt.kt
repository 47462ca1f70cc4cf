/*
 * Holds the teaspace list's empty-state content as one shared composable lambda.
 */
package com.telmedor.baozang.app.feature.teaspace.view

import androidx.compose.runtime.Composable

import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.empty.Empty

internal object ComposableSingletonsTeaspaceListScreenKt {
    /**
     * Both resource ids come from the core UI module's R, not this feature's.
     */
    internal val emptyContent: @Composable () -> Unit = {
        Empty(
            image = R.drawable.ic_empty_data,
            text = R.string.empty_data
        )
    }
}
