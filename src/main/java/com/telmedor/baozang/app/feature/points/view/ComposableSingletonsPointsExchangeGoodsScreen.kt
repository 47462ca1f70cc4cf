/*
 * Holds composable lambdas as fixed values in one object, so each slot that uses them reuses the
 * same instance. The object covers a share icon, the goods detail body and two white text labels.
 * The labels need a RowScope receiver, so they can only be invoked inside a row-shaped slot.
 */
package com.telmedor.baozang.app.feature.points.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.telmedor.baozang.app.core.model.entity.PointsExchangeGoods
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.feature.points.R as PointsR

object ComposableSingletonsPointsExchangeGoodsScreen {
  /**
   * The drawable comes from the core UI resources and the content description from the points
   * module's strings, which is why both R classes are imported.
   */
  val shareIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.ic_share_triangle),
          contentDescription = stringResource(PointsR.string.points_exchange_share))
  }
  /**
   * Forwards the given goods unchanged to PointsExchangeGoodsDetailContent and keeps no state of
   * its own.
   */
  val detailContent: @Composable (PointsExchangeGoods) -> Unit = {
      PointsExchangeGoodsDetailContent(it)
  }
  val recordsEntryText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(PointsR.string.points_exchange_records_entry), color = Color.White)
  }
  val viewRecordsText: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(PointsR.string.points_exchange_view_records), color = Color.White)
  }
}
