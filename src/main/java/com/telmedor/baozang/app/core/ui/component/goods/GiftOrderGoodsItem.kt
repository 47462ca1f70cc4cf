/*
 * Shows one gift-order line as a card whose content slides out when it is being deleted.
 * GiftOrderGoodsCard picks the GiftOrder to show, binds the item's callbacks and slots to that
 * order's skuId, and hides the content while that skuId is in deletingSkuIds. GiftOrderGoodsItem
 * lays out an optional select slot, a 90dp image, the title and attributes, and then the price.
 * Next to the price it shows an action slot, a quantity stepper or a plain read-only quantity.
 */
package com.telmedor.baozang.app.core.ui.component.goods

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.ShapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.stepper.QuantityStepper
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextType

@Composable
fun GiftOrderGoodsCard(
    modifier: Modifier = Modifier,
    data: GiftOrder? = null,
    deletingSkuIds: Set<Long> = emptySet(),
    onGoodsClick: (Long) -> Unit = {},
    onSkuClick: (spuId:String) -> Unit = {},
    onQuantityChanged: (skuId: Long, newQuantity: Int) -> Unit = { _, _ -> },
    enableQuantityStepper: Boolean = true,
    itemSelectSlot: (@Composable (GiftOrder) -> Unit)? = null,
    itemActionSlot: (@Composable (GiftOrder) -> Unit)? = null,
    // 同 data
    order: GiftOrder? = null,
) {
    // data wins over order, and if both are null nothing is drawn at all, not even an empty Card.
    val data = data ?: order ?: return
    Card(modifier = modifier) {
        SpaceVerticalMedium()

        // This is read again on each recomposition, so once the caller adds this skuId to the set,
        // visibility turns false and the exit animation starts.
        val isDeleting = deletingSkuIds.contains(data.skuId)

        AnimatedVisibility(
            isDeleting.not(),
            exit = slideOutHorizontally(tween(300)) { -it } + fadeOut(tween(300))
        ) {
            GiftOrderGoodsItem(
                modifier = Modifier.clickable { onGoodsClick(data.skuId) },
                data = data,
                onSkuClick = onSkuClick,
                onQuantityChanged = { onQuantityChanged(data.skuId, it) },
                enableQuantityStepper = enableQuantityStepper,
                selectSlot = itemSelectSlot?.let { slot -> @Composable { slot(data) } },
                actionSlot = itemActionSlot?.let { slot -> @Composable { slot(data) } }
            )
        }
    }
}

@Composable
fun GiftOrderGoodsItem(
    modifier: Modifier = Modifier,
    data: GiftOrder,
    onSkuClick: (spuId: String) -> Unit = {},
    onQuantityChanged: (newQuantity: Int) -> Unit = { },
    enableQuantityStepper: Boolean = true,
    selectSlot: (@Composable () -> Unit)? = null,
    actionSlot: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = if (selectSlot == null) SpacePaddingLarge else 0.dp,
                end = SpacePaddingLarge,
                bottom = SpacePaddingLarge
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (selectSlot != null) {
            Box(
                modifier = Modifier.padding(start = SpacePaddingLarge)
            ) { selectSlot() }
            SpaceHorizontalMedium()
        }

        NetworkImage(
            model = data.image,
            size = 90.dp,
            crossfade = true,
            shape = ShapeSmall
        )

        SpaceHorizontalMedium()

        // weight(1f) gives this column whatever width is left after the slot and the image.
        Column(modifier = Modifier.weight(1f)) {
            Box(
                modifier = Modifier
                    .clickable {
                        // This passes the order's onum, not its skuId.
                        onSkuClick(data.onum)
                    }
            ) {
                Column {
                    AppText(
                        text = data.title ?: "",
                        style = MaterialTheme.typography.bodyLarge,
                        textType = TextType.PRIMARY
                    )

                    AppText(
                        text = data.attrValue(),
                        textType = TextType.SECONDARY,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            SpaceVerticalMedium()

            SpaceBetweenRow {
                // 价格
                PriceText(price = data.salePrice)

                // actionSlot takes priority and replaces the quantity area even when
                // enableQuantityStepper is true.
                if (actionSlot != null) {
                    actionSlot()
                } else if (enableQuantityStepper) {
                    // The stepper only passes up the new quantity, and the card adds the skuId.
                    QuantityStepper(
                        quantity = data.quantity,
                        onQuantityChanged = onQuantityChanged
                    )
                } else {
                    // Read-only form, for example quantity 3 shows as "x3".
                    AppText(text = "x${data.quantity}", textType = TextType.SECONDARY)
                }
            }
        }
    }
}
