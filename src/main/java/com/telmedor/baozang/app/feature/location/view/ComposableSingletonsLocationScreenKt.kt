/*
 * Holds the fixed button label lambdas, "refresh location" and "close", as single shared instances
 * for use as RowScope button content.
 */
package com.telmedor.baozang.app.feature.location.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsLocationScreenKt {
  public val refreshLocationButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "刷新位置")
  }

  public val closeButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "关闭")
  }
}
