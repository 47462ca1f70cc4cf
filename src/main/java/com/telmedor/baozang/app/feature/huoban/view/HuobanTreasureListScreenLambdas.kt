/*
 * Provides one shared composable that shows the default EmptyData component for the treasure
 * list's empty state.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.component.empty.EmptyData

internal class HuobanTreasureListScreenLambdas private constructor() {
    companion object {
        val emptyDataLambda = @Composable { EmptyData() }
    }
}
