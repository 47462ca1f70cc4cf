/*
 * Holds the refund info section header for the order refund screen, a TitleWithLine built from
 * this feature's string resource.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.order.R

internal val refundInfoHeader: @Composable () -> Unit = {
    TitleWithLine(stringResource(R.string.refund_info))
}
