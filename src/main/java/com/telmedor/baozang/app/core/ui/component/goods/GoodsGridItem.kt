/*
 * Renders one GoodsSpu as a clickable card with its primary image, its title and its price stacked
 * vertically. The product comes from goods or, if that is null, from item. Taps report only the
 * product's id to the caller.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.PriceText

@Composable
fun GoodsGridItem(
    modifier: Modifier = Modifier,
    goods: GoodsSpu? = null,
    // 同 goods
    item: GoodsSpu? = null,
    onClick: (Long) -> Unit = {},
) {
    // goods wins when both are given; when both are null the function returns before composing
    // anything, so no card takes space.
    val goods = goods ?: item ?: return
    Card(
        onClick = { onClick(goods.id) },
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.padding(spaceHorizontalSmall)
        ) {
            NetworkImage(
                url = goods.primaryImage,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp)
                    .clip(shapeSmall)
            )
            SpaceVerticalXSmall()
            Text(
                text = goods.title,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 2,
            )
            SpaceVerticalXSmall()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PriceText(text = goods.price)
            }

        }
    }

}
