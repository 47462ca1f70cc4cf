/*
 * Keeps one reusable composable that shows the core empty-data message and icon, built the same
 * way as the order screen's version.
 */
package com.telmedor.baozang.app.feature.points.view

import androidx.compose.runtime.Composable

import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.empty.Empty

object ComposableSingletonsPointsExchangeScreen {
  val emptyData: @Composable () -> Unit = {
      Empty(data = R.string.empty_data, iconRes = R.drawable.ic_empty_data)
  }
}
