package com.telmedor.baozang.app.core.ui.component.treasure

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * 埋藏的宝藏卡片：商品图、商品名、宝藏码与挖掘次数，整张卡片可点击
 */
@Composable
fun TreasureBuryCard(
    treasure: Treasure,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    AppCard(modifier = modifier.padding(bottom = spacePaddingMedium)) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(spacePaddingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NetworkImage(
                model = treasure.spu?.primaryImage ?: treasure.sku?.image,
                size = 80.dp,
                cornerShape = shapeSmall,
            )
            SpaceHorizontalMedium()
            Column(modifier = Modifier.weight(1f)) {
                // 没有商品时显示空标题
                AppText(
                    text = treasure.spu?.title ?: "",
                    type = TextType.PRIMARY,
                    size = TextSize.BODY_LARGE,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                SpaceVerticalXSmall()
                AppText(
                    text = "宝藏码：${treasure.tcode ?: ""}",
                    type = TextType.SECONDARY,
                    size = TextSize.BODY_SMALL,
                )
                SpaceVerticalXSmall()
                AppText(
                    text = "已挖 ${treasure.excavateCount ?: 0} 次",
                    type = TextType.TERTIARY,
                    size = TextSize.BODY_SMALL,
                )
            }
        }
    }
}
