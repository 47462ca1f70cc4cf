/*
 * Holds stored composable lambdas that fill home screen slots such as the search box, a toolbar
 * icon and the coupon pager. Each lambda is created once with the object and reused. None keeps
 * state of its own, so what they draw depends only on their arguments and the current
 * MaterialTheme.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.coupon.CouponCard

/**
 * Singleton lambdas for HomeScreen.
 */
object `ComposableSingletons$HomeScreenKt` {
  // Swiper indicator slot that draws nothing
  internal val `lambda$834185587`: @Composable BoxScope.(count: Int, current: Int) -> Unit = @Composable { count, current ->
  }

  /**
   * Fills the whole ColumnScope area and centers an icon plus hint text in one row, padded 12dp on
   * each side.
   */
  internal val searchBoxHint: @Composable ColumnScope.() -> Unit = @Composable {
    Row(
      modifier = Modifier
        .fillMaxSize()
        .padding(
          horizontal = 12.dp,
        ),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The icon and the text both use onSurface at 60% alpha, so the hint reads as muted
      // placeholder content.
      Icon(
        painter = painterResource(id = R.drawable.ic_search),
        contentDescription = stringResource(com.telmedor.baozang.app.feature.main.R.string.search),
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
      )
      // The 8dp start padding separates the text from the 18dp icon.
      Text(
        text = stringResource(com.telmedor.baozang.app.feature.main.R.string.search_goods),
        modifier = Modifier.padding(start = 8.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        style = MaterialTheme.typography.bodyMedium
      )
    }
  }

  /**
   * Decorative: contentDescription is null, so accessibility services skip this icon.
   */
  internal val qrScanIcon: @Composable () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = com.telmedor.baozang.app.feature.main.R.drawable.ic_qr_code_scanner),
      contentDescription = null
    )
  }

  /**
   * Ignores the page index and draws the given coupon as a CouponCard; the PagerScope receiver is
   * unused.
   */
  internal val `lambda$-1554377661`: @Composable PagerScope.(index: Int, coupon: Coupon) -> Unit = @Composable { index, coupon ->
    CouponCard(coupon = coupon)
  }
}
