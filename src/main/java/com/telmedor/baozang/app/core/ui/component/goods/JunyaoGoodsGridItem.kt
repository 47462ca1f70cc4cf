/*
 * Shows one goods entry as a clickable grid card with its image, its name, a price worked out from
 * sale price and buyback rate, and a vote count with a vote button. Both callbacks get only the
 * goods id, so the caller looks up the item itself.
 */
package com.telmedor.baozang.app.core.ui.component.goods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.JunyaoGoods
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText

@Composable
fun JunyaoGoodsGridItem(
    modifier: Modifier = Modifier,
    goods: JunyaoGoods,
    onVoteClick: (Long) -> Unit = { _ -> },
    onClick: (Long) -> Unit = { _ -> },
    // 同 onVoteClick
    onVote: ((Long) -> Unit)? = null,
) {
    // A non-null onVote takes precedence over onVoteClick. This local shadows the parameter, so
    // the vote button below uses the resolved handler.
    val onVoteClick = onVote ?: onVoteClick
    Card(
        modifier = modifier,
        onClick = { onClick.invoke(goods.id) }
    ) {
        Column(
            modifier = Modifier.padding(spaceHorizontalSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image is at least 100dp tall, with no upper limit. The clip gives it shapeSmall
            // corners inside the card's padding.
            NetworkImage(
                model = goods.primaryImage,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp)
                    .clip(shape = shapeSmall),
            )
            SpaceVerticalXSmall()
            // Names are cut after two lines, which keeps each card's text block bounded.
            Text(text = goods.name, maxLines = 2, style = MaterialTheme.typography.bodyLarge)
            SpaceVerticalXSmall()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The price shown is the product of the two fields, not salePrice itself. For
                // example, a salePrice of 200 and a buybackRate of 0.8 show 160.
                PriceText(price = goods.salePrice * goods.buybackRate)
            }
            SpaceBetweenRow(modifier = Modifier.fillMaxWidth()) {
                AppText(text = "${goods.voteCount} 票")
                // Taps on this button are handled by the button itself and go to the vote handler,
                // not to the card's onClick.
                TextButton(onClick = { onVoteClick.invoke(goods.id) }) {
                    Text(text = "投票")
                }
            }
        }
    }
}
