/*
 * Shows one product as a tappable card, with its image on the left and its title above its price
 * on the right. Tapping reports only the product's id to the caller. Spacing and corner shape come
 * from the theme.
 */
package com.telmedor.baozang.app.core.ui.component.goods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.PriceText

/**
 * onClick defaults to doing nothing, so a caller may leave it out. It receives goods.id rather
 * than the whole GoodsSpu.
 */
@Composable
fun GoodsListItem(
    modifier: Modifier = Modifier,
    goods: GoodsSpu,
    onClick: (spuId: Long) -> Unit = {},
) {
    // The caller's modifier goes on the Card only. The inner layouts build their own modifiers.
    Card(
        modifier = modifier,
        onClick = { onClick(goods.id) },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spaceHorizontalSmall),
            horizontalArrangement = Arrangement.spacedBy(spaceHorizontalSmall),
            verticalAlignment = Alignment.Top
        ) {
            // The 100.dp size matches the text column's fixed 100.dp height, so both sides of the
            // row are equally tall.
            NetworkImage(
                goods.primaryImage,
                modifier = Modifier.clip(shapeSmall),
                size = 100.dp,
            )

            // weight(1f) gives this column all the width left after the image and the spacing.
            // SpaceAround spreads the title block and the price row over the fixed 100 dp height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(100.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start
            ) {
                // The title stops at two lines with an ellipsis, so a long name cannot push the
                // price out of the fixed height.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 商品名称
                    Text(
                        text = goods.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                // With PriceText as its only child, SpaceBetween places the price at the start of
                // the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 现价
                    PriceText(goods.price)
                }
            }
        }
    }
}
