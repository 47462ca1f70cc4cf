/*
 * Holds reusable composable lambdas for the gift order confirm screen: a full-screen loading
 * indicator, a price-detail section title, and the label and placeholder texts for the order
 * remark input.
 */
package com.telmedor.baozang.app.feature.gift.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.designsystem.component.FullScreenBox
import com.telmedor.baozang.app.core.ui.component.loading.PageLoading
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.gift.R

object `ComposableSingletons$GiftOrderConfirmScreenKt` {
  internal val `lambda$1706745898`: @Composable BoxScope.() -> Unit = { PageLoading() }

  /**
   * Passes the loading lambda above as the box content, so the page loader is centred in a box
   * that fills the screen.
   */
  internal val `lambda$640781119`: @Composable () -> Unit = { FullScreenBox(content = `lambda$1706745898`) }

  internal val `lambda$810679136`: @Composable () -> Unit = { TitleWithLine(title = stringResource(id = R.string.price_detail)) }

  internal val `lambda$1632984420`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.order_remark_label)) }

  internal val `lambda$1329126885`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.order_remark_placeholder)) }
}
