/*
 * Supplies composable slots for the order detail screen: two bold 18sp button labels that need a
 * RowScope receiver, and section headers drawn with TitleWithLine.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.order.R

/**
 * The label is a literal string, not a resource, so it stays the same whatever the device locale.
 */
internal val orderDetailCancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "取消", fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

internal val orderDetailDeleteButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "删除", fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

internal val priceDetailHeader: @Composable () -> Unit = {
    TitleWithLine(stringResource(R.string.price_detail))
}

internal val orderInfoHeader: @Composable () -> Unit = {
    TitleWithLine(stringResource(R.string.order_info))
}
