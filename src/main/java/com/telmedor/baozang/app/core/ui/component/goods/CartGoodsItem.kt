/*
 * Renders one cart group as a card: a clickable header, then one row per goods entry, each wrapped
 * in an exit animation keyed on whether its skuId is in the deleting set. CartGoodsCard first
 * resolves its alias parameters, then hands each CartGoods to CartGoodsItem. While doing so it
 * binds the entry's cartId into the quantity callback and the entry itself into the optional slot
 * lambdas. CartGoodsItem lays out the image, title and attributes, price, and one trailing control
 * picked from the action slot, a stepper, or plain quantity text.
 */
package com.telmedor.baozang.app.core.ui.component.goods

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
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
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalXSmall
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.CartGoods
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.stepper.QuantityStepper
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextType

@Composable
fun CartGoodsCard(
    modifier: Modifier = Modifier,
    data: Cart? = null,
    deletingSkuIds: Set<Long> = emptySet(),
    onGoodsClick: (Long) -> Unit = {},
    onSkuClick: (Long) -> Unit = {},
    onQuantityChanged: (Long, Int) -> Unit = { _, _ -> },
    enableQuantityStepper: Boolean = true,
    itemSelectSlot: (@Composable (CartGoods) -> Unit)? = null,
    itemActionSlot: (@Composable (CartGoods) -> Unit)? = null,
    // 别名：cart/shop = data，deleting = deletingSkuIds，onClick = onGoodsClick，
    // onUpdateCartItemCount = onQuantityChanged，editable = enableQuantityStepper，selectable = itemSelectSlot
    cart: Cart? = null,
    shop: Cart? = null,
    deleting: Set<Long>? = null,
    onClick: ((Long) -> Unit)? = null,
    onUpdateCartItemCount: ((Long, Int) -> Unit)? = null,
    editable: Boolean? = null,
    selectable: (@Composable (CartGoods) -> Unit)? = null,
) {
    // The group is taken from data, then cart, then shop; if all three are null the function
    // returns before emitting anything, not even the Card. For example, data = null, cart = null,
    // shop = X renders X.
    val data = data ?: cart ?: shop ?: return
    // Each alias wins whenever it is non-null, even if the primary parameter was also passed;
    // deleting = setOf(5L) replaces deletingSkuIds entirely rather than merging with it.
    val deletingSkuIds = deleting ?: deletingSkuIds
    val onGoodsClick = onClick ?: onGoodsClick
    val onQuantityChanged = onUpdateCartItemCount ?: onQuantityChanged
    // editable = false turns the stepper off even when enableQuantityStepper is left at its
    // default true.
    val enableQuantityStepper = editable ?: enableQuantityStepper
    val itemSelectSlot = selectable ?: itemSelectSlot
    Card(modifier = modifier) {
        // The header reports the group's spuId, while rows below report skuId, so the two click
        // callbacks receive different kinds of id.
        AppListItem(
            title = data.title,
            onClick = {
                onGoodsClick(data.spuId)
            }
        )
        SpaceVerticalMedium()
        // When an entry's skuId is added to deletingSkuIds, its row runs the 300 ms slide-and-fade
        // exit instead of disappearing at once; entries not in the set stay visible.
        data.goodsList.forEach { item ->
            // Items being deleted slide out to the left while fading
            AnimatedVisibility(
                visible = item.skuId !in deletingSkuIds,
                exit = slideOutHorizontally(
                    animationSpec = tween(300),
                    targetOffsetX = { -it }
                ) + fadeOut(
                    animationSpec = tween(300),
                )
            ) {
                // The per-row quantity callback forwards the entry's cartId, not its skuId, along
                // with the new count. A null slot stays null, so CartGoodsItem falls back to its
                // own defaults.
                CartGoodsItem(
                    data = item,
                    onSkuClick = onSkuClick,
                    onQuantityChanged = { onQuantityChanged(item.cartId, it) },
                    enableQuantityStepper = enableQuantityStepper,
                    selectSlot = itemSelectSlot?.let { { it(item) } },
                    actionSlot = itemActionSlot?.let { { it(item) } }
                )
            }

        }
    }
}

@Composable
fun CartGoodsItem(
    modifier: Modifier = Modifier,
    data: CartGoods,
    onSkuClick: (Long) -> Unit = {},
    onQuantityChanged: (Int) -> Unit = {},
    enableQuantityStepper: Boolean = true,
    selectSlot: (@Composable () -> Unit)? = null,
    actionSlot: (@Composable () -> Unit)? = null
) {
    // With a select slot the row's start padding is 0 because the slot's Box adds
    // spacePaddingLarge itself, so the left margin matches in both layouts.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = if (selectSlot == null) spacePaddingLarge else 0.dp,
                end = spacePaddingLarge,
                bottom = spacePaddingLarge
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        selectSlot?.let {
            Box(modifier = Modifier.padding(start = spacePaddingLarge)) {
                it()
            }
            SpaceHorizontalMedium()
        }
        NetworkImage(
            url = data.image,
            size = 90.dp,
            crossfade = true,
            shape = shapeSmall
        )
        SpaceHorizontalMedium()
        // weight(1f) gives this column all the width left after the 90 dp image and spacers, so
        // long titles are cut by maxLines instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f)) {
            Box(
                modifier = Modifier
                    .clickable {
                        onSkuClick(data.skuId)
                    }
                    .padding(horizontal = spacePaddingSmall, vertical = spaceVerticalXSmall)
            ) {
                Column {
                    AppText(
                        text = data.title,
                        textType = TextType.PRIMARY,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    AppText(
                        text = data.attrValue(),
                        textType = TextType.SECONDARY,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

            }
            SpaceVerticalMedium()
            SpaceBetweenRow {

                PriceText(
                    price = data.salePrice,
                )
                // The action slot takes precedence over the stepper; the stepper appears only with
                // no slot and editing enabled. Otherwise the quantity is shown read-only, e.g.
                // quantity 3 shows "x3".
                if (actionSlot != null) {
                    actionSlot()
                } else if (enableQuantityStepper) {
                    QuantityStepper(
                        quantity = data.quantity,
                        onQuantityChanged = onQuantityChanged
                    )
                } else {
                    AppText(
                        text = "x${data.quantity}",
                        textType = TextType.SECONDARY
                    )
                }
            }
        }
    }
}
