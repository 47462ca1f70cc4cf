/*
 * Holds shared composable lambdas for the gift order detail screen: one renders the detail content
 * for the order it is given, and two draw the price-detail and order-info section titles.
 */
package com.telmedor.baozang.app.feature.gift.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.gift.R

object `ComposableSingletons$GiftOrderDetailScreenKt` {
  /**
   * Takes the order as a parameter, so one shared instance can render any order.
   */
  internal val `lambda$_1857440672`: @Composable (order: GiftOrder) -> Unit = { order -> OrderDetailContentView(order = order) }

  internal val `lambda$_572581576`: @Composable () -> Unit = { TitleWithLine(title = stringResource(id = R.string.price_detail)) }

  internal val `lambda$_1460680607`: @Composable () -> Unit = { TitleWithLine(title = stringResource(id = R.string.order_info)) }
}
