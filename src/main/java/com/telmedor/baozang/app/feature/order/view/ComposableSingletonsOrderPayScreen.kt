/*
 * Provides the payment-method icons for the order pay screen as composable lambdas, each drawing
 * one drawable from the core ui module at a fixed 24dp.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.ui.R

/**
 * A null contentDescription marks the image as decorative, so accessibility services skip it.
 */
internal val alipayIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_alipay), contentDescription = null, modifier = Modifier.size(24.dp))
}

internal val wechatIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_wechat), contentDescription = null, modifier = Modifier.size(24.dp))
}

internal val pointsIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_points), contentDescription = null, modifier = Modifier.size(24.dp))
}
