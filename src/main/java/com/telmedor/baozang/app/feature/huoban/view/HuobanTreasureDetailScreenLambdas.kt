/*
 * Keeps one shared composable that draws a loaded Treasure through TreasureDetailContentView.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.model.entity.Treasure

internal class HuobanTreasureDetailScreenLambdas private constructor() {
    companion object {
        /**
         * The caller supplies the Treasure as the lambda's parameter; this only forwards it for
         * drawing.
         */
        val contentLambda =
            @Composable { data: Treasure -> TreasureDetailContentView(treasure = data) }
    }
}
