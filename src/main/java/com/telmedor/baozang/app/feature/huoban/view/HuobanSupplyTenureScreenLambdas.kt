/*
 * Holds two shared composables for the supply tenure screen: one draws a loaded SupplyTenure, the
 * other the default empty state.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.model.entity.SupplyTenure
import com.telmedor.baozang.app.core.ui.component.empty.EmptyData

internal class HuobanSupplyTenureScreenLambdas private constructor() {
    companion object {
        /**
         * Takes the loaded entity and passes it straight to HuobanSupplyTenureContentView, keeping
         * no state of its own.
         */
        val contentLambda =
            @Composable { data: SupplyTenure -> HuobanSupplyTenureContentView(tenure = data) }

        val emptyDataLambda = @Composable { EmptyData() }
    }
}
