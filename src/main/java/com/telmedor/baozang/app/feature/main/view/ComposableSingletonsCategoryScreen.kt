/*
 * Keeps the category screen's top bar as one stored composable lambda.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.feature.main.R

/**
 * Singleton lambdas for CategoryScreen.
 */
object `ComposableSingletons$CategoryScreenKt` {
  /**
   * Draws a centered bar titled by the category string, with the back icon hidden; the one
   * instance is shared by every caller.
   */
  internal val categoryTopBar: @Composable () -> Unit = @Composable {
    CenterTopAppBar(
      titleRes = R.string.category,
      showBackIcon = false
    )
  }
}
