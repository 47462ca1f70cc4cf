/*
 * Holds one shared lambda for the order list's empty state, which shows Empty with the empty-data
 * text and image; R here is the core UI module's resources.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.empty.Empty

/**
 * 订单列表页复用的静态 Compose lambda。
 */
internal object ComposableSingletonsTreasureOrderListScreen {

    val lambda2052037438Treasure: @Composable () -> Unit = {
        Empty(
            textResId = R.string.empty_data,
            imageResId = R.drawable.ic_empty_data
        )
    }
}
