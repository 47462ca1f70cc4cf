/*
 * Defines composable slots for the order list screen: two bold button labels, the same as the
 * detail screen's, and an empty-list placeholder.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.empty.Empty

internal val orderListCancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "取消", fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

internal val orderListDeleteButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "删除", fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

/**
 * R is imported from the core ui module, so the text and icon resolve there.
 */
internal val emptyListPlaceholder: @Composable () -> Unit = {
    Empty(textRes = R.string.empty_data, iconRes = R.drawable.ic_empty_data)
}
