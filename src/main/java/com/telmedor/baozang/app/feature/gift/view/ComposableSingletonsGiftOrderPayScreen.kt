/*
 * Builds the payment-method picker for the gift order pay screen from shared composable lambdas.
 * The icon lambdas fill the leading slots and the check-button lambdas fill the trailing slots of
 * two list rows. The column lambda then stacks the Alipay row above the WeChat row.
 */
package com.telmedor.baozang.app.feature.gift.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.ui.component.button.CheckButton
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.feature.gift.R

object `ComposableSingletons$GiftOrderPayScreenKt` {
  /**
   * Both icons are drawn at 24dp, and the check buttons beside them at size 22.
   */
  internal val `lambda$_1178772600`: @Composable () -> Unit = {
    Image(
      painter = painterResource(id = com.telmedor.baozang.app.core.ui.R.drawable.ic_alipay),
      contentDescription = null,
      modifier = Modifier.size(24.dp)
    )
  }

  /**
   * Hard-coded as checked with a no-op click handler, so the Alipay row always shows as selected.
   */
  internal val `lambda$1016166731`: @Composable () -> Unit = { CheckButton(checked = true, onClick = {}, size = 22) }

  internal val `lambda$2047260977`: @Composable () -> Unit = {
    Image(
      painter = painterResource(id = com.telmedor.baozang.app.core.ui.R.drawable.ic_wechat),
      contentDescription = null,
      modifier = Modifier.size(24.dp)
    )
  }

  /**
   * Unchecked counterpart with a no-op click, so the WeChat row never shows as selected.
   */
  internal val `lambda$_1739951564`: @Composable () -> Unit = { CheckButton(checked = false, onClick = {}, size = 22) }

  /**
   * Both rows pass enabled = false and use constant check states, so nothing here changes which
   * method appears chosen; to change it, edit the checked flags above.
   */
  internal val `lambda$541714699`: @Composable ColumnScope.() -> Unit = {
    AppListItem(
      text = stringResource(id = R.string.pay_method_alipay),
      leadingContent = `lambda$_1178772600`,
      trailingContent = `lambda$1016166731`,
      enabled = false
    )
    AppListItem(
      text = stringResource(id = R.string.pay_method_wechat),
      leadingContent = `lambda$2047260977`,
      trailingContent = `lambda$_1739951564`,
      enabled = false
    )
  }
}
