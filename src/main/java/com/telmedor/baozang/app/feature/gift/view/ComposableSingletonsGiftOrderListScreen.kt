/*
 * Holds one shared composable that shows the empty-data placeholder, with its text and icon taken
 * from core UI resources.
 */
package com.telmedor.baozang.app.feature.gift.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.empty.Empty

object `ComposableSingletons$GiftOrderListScreenKt` {
  internal val `lambda$_1113130078`: @Composable () -> Unit = {
    Empty(textRes = R.string.empty_data, iconRes = R.drawable.ic_empty_data)
  }
}
