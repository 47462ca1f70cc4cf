/*
 * Renders a fixed-width flash-sale goods card that stacks a square image, a one-line title and the
 * price from top to bottom. Tapping anywhere on the card passes the goods id to one callback:
 * toGoodsDetail when set, otherwise onClick.
 */
package com.telmedor.baozang.app.core.ui.component.goods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

@Composable
fun FlashSaleItem(
    goods: GoodsSpu,
    modifier: Modifier = Modifier,
    onClick: (Long) -> Unit = {},
    // 同 onClick
    toGoodsDetail: ((Long) -> Unit)? = null,
) {
    // toGoodsDetail wins when both are set; onClick defaults to an empty lambda, so the result is
    // never null and the card stays clickable with no callbacks.
    val onClick = toGoodsDetail ?: onClick
    // Clip comes before clickable so the press indication is drawn inside the rounded shapeSmall
    // outline; width is pinned to 120dp whatever the parent offers.
    Column(
        modifier = modifier
            .width(120.dp)
            .clip(shapeSmall)
            .clickable { onClick(goods.id) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth takes the 120dp column width and aspectRatio 1 makes the height 120dp too.
        NetworkImage(
            goods.primaryImage,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f / 1f)
                .clip(shapeSmall),
        )

        SpaceVerticalXSmall()

        // One line with ellipsis keeps the title's height the same for every card, whatever the
        // title length.
        Text(
            text = goods.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )

        SpaceVerticalXSmall()

        PriceText(goods.price, size = TextSize.BODY_LARGE)
    }
}
