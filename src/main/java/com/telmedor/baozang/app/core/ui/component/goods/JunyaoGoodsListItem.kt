/*
 * Draws one goods entry as a clickable card, with a fixed-size network image on the left and, on
 * the right, the name above a row with the sale price and a sold label. A tap on the card sends
 * only goods.id to onClick, whose default does nothing.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.JunyaoGoods
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.PriceText

/**
 * 宝藏商品组件
 **/
@Composable
fun JunyaoGoodsListItem(
    modifier: Modifier = Modifier,
    goods: JunyaoGoods,
    onClick: (id: Long) -> Unit = {}
) {
    // The whole card is the tap target, so callers get the id without reaching into the goods
    // object.
    Card(
        onClick = { onClick(goods.id) },
        modifier = modifier
    ) {
        // The same spaceHorizontalSmall value gives both the inner padding and the gap between the
        // image and the text column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spaceHorizontalSmall),
            horizontalArrangement = Arrangement.spacedBy(spaceHorizontalSmall),
        ) {
            // The 100.dp size matches the text column's fixed height, so both sides line up, and
            // shapeSmall rounds the image corners.
            NetworkImage(
                url = goods.primaryImage,
                modifier = Modifier.clip(shapeSmall),
                size = 100.dp
            )
            // weight(1f) gives this column all the width left after the image and gap. SpaceAround
            // splits the spare vertical space of the 100.dp height around the title block and the
            // price row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(100.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start
            ) {
                // The title stops at two lines with an ellipsis, so a long name cannot push the
                // price row out of the 100.dp box.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 标题
                    Text(
                        goods.name,
                        style = MaterialTheme.typography.bodyLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // SpaceBetween puts the price at the start and the sold label at the end.
                // CenterVertically lines up their different text sizes.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 价格
                    PriceText(
                        price = goods.salePrice
                    )
                    // 销量
                    Text(
                        stringResource(R.string.goods_sold, 0),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
