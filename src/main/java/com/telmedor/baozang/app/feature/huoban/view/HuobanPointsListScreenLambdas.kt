/*
 * Holds one shared composable that draws the core UI empty-state image and text for the points
 * list.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.empty.Empty

internal class HuobanPointsListScreenLambdas private constructor() {
    companion object {
        /**
         * Built once in the companion, so callers get the same lambda instance on every
         * recomposition.
         */
        val emptyDataLambda = @Composable {
            Empty(textResId = R.string.empty_data, imgResId = R.drawable.ic_empty_data)
        }
    }
}
