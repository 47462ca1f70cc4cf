/*
 * Holds shared Compose lambdas for the order confirm screen: a full-screen loading view, the price
 * detail title, and the remark label and placeholder texts, each created once in this object so
 * callers pass the same instance every time.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.designsystem.component.FullScreenBox
import com.telmedor.baozang.app.core.ui.component.loading.PageLoading
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.treasure.R

/**
 * 订单确认页复用的静态 Compose lambda。
 */
internal object ComposableSingletonsTreasureOrderConfirmScreen {

    /**
     * Reads lambda932753162Treasure, which is declared below, only when this lambda runs, so the
     * declaration order inside the object does not matter here.
     */
    val lambda30504223Treasure: @Composable () -> Unit = {
        FullScreenBox(content = lambda932753162Treasure)
    }

    /**
     * Has a BoxScope receiver so it fits FullScreenBox's content slot.
     */
    val lambda932753162Treasure: @Composable BoxScope.() -> Unit = {
        PageLoading()
    }

    val lambda111922112Treasure: @Composable () -> Unit = {
        TitleWithLine(stringResource(R.string.price_detail))
    }

    val lambda85503420Treasure: @Composable () -> Unit = {
        Text(stringResource(R.string.order_remark_label))
    }

    val lambda1137099205Treasure: @Composable () -> Unit = {
        Text(stringResource(R.string.order_remark_placeholder))
    }
}
