/*
 * Holds one shared composable for the order list's empty state, using the core UI empty-data text
 * and image.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.empty.Empty

internal class HuobanTreasureOrderListScreenLambdas private constructor() {
    companion object {
        /**
         * Same Empty call as the points list; both take R from core.ui rather than the feature
         * module.
         */
        val emptyDataLambda = @Composable {
            Empty(textResId = R.string.empty_data, imgResId = R.drawable.ic_empty_data)
        }
    }
}
