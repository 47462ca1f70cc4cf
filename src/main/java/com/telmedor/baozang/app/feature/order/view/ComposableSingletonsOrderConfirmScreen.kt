/*
 * Keeps fixed composable slots for the order confirm screen: a full-screen loading state, plus
 * title, label and placeholder texts read from this feature's string resources.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telmedor.baozang.app.core.designsystem.component.FullScreenBox
import com.telmedor.baozang.app.core.ui.component.loading.PageLoading
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.order.R

/**
 * Wraps PageLoading in FullScreenBox, so that box lays out the loading indicator.
 */
internal val fullScreenBoxContent: @Composable () -> Unit = {
    FullScreenBox {
        PageLoading()
    }
}

internal val priceDetailTitle: @Composable () -> Unit = {
    TitleWithLine(stringResource(R.string.price_detail))
}

internal val orderRemarkLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.order_remark_label))
}

internal val orderRemarkPlaceholder: @Composable () -> Unit = {
    Text(stringResource(R.string.order_remark_placeholder))
}
