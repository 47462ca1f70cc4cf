/*
 * Renders an order's goods as a card with one row per child item. Each row is wrapped in an exit
 * animation that runs once its skuId appears in deletingSkuIds. Events flow upward: a row reports
 * sku clicks by skuId and quantity changes as a bare Int, and the card tags each quantity change
 * with that child's cartId. The per-child slots are bound to their child before they reach the
 * row, so the row only takes slots with no arguments. For its trailing control, each row shows an
 * action slot, a quantity stepper or a read-only quantity label.
 */
package com.telmedor.baozang.app.core.ui.component.goods

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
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
import com.telmedor.baozang.app.core.model.entity.OrderChildren
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.stepper.QuantityStepper
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * 订单商品卡片，deletingSkuIds 中的商品以滑出 + 淡出动画隐藏
 * @param itemSelectSlot 每个商品首列的选择框 Slot
 * @param itemActionSlot 每个商品右列的 Action Slot
 */
@Composable
fun OrderGoodsCard(
    modifier: Modifier = Modifier,
    data: OrderCombine? = null,
    deletingSkuIds: Set<Long> = emptySet(),
    onGoodsClick: (Long) -> Unit = { },
    onSkuClick: (Long) -> Unit = { },
    onQuantityChanged: (Long, Int) -> Unit = { _, _ -> },
    enableQuantityStepper: Boolean = true,
    itemSelectSlot: (@Composable (OrderChildren) -> Unit)? = null,
    itemActionSlot: (@Composable (OrderChildren) -> Unit)? = null,
    // 别名：order = data，showButtons = enableQuantityStepper
    order: OrderCombine? = null,
    showButtons: Boolean? = null,
) {
    // data takes precedence over its alias order; if both are null the composable returns early
    // and emits nothing, not even an empty Card.
    val data = data ?: order ?: return
    // A non-null showButtons overrides enableQuantityStepper, e.g. showButtons=false with
    // enableQuantityStepper=true hides the stepper.
    val enableQuantityStepper = showButtons ?: enableQuantityStepper
    Card(modifier = modifier) {
        SpaceVerticalMedium()
        data.children.forEach { children ->
            val visible = children.skuId !in deletingSkuIds

            // When a skuId enters deletingSkuIds, its row slides left by its own full width (-it)
            // while fading out, both over 300 ms. The child itself stays in data.children; only
            // its row's visibility changes.
            AnimatedVisibility(
                visible = visible,
                exit = slideOutHorizontally(
                    animationSpec = tween(300),
                    targetOffsetX = { -it }
                ) + fadeOut(
                    animationSpec = tween(300)
                )
            ) {
                OrderGoodsItem(
                    data = children,
                    onSkuClick = onSkuClick,
                    onQuantityChanged = { quantity ->
                        onQuantityChanged(children.cartId, quantity)
                    },
                    enableQuantityStepper = enableQuantityStepper,
                    selectSlot = itemSelectSlot?.let { slot ->
                        @Composable { slot(children) }
                    },
                    actionSlot = itemActionSlot?.let { slot ->
                        @Composable { slot(children) }
                    }
                )
            }
        }
    }
}

/**
 * 当 selectSlot 存在时 start Padding 由选择框承担，否则 start=spacePaddingLarge
 */
@Composable
fun OrderGoodsItem(
    modifier: Modifier = Modifier,
    data: OrderChildren,
    onSkuClick: (Long) -> Unit = { },
    onQuantityChanged: (Int) -> Unit = {},
    enableQuantityStepper: Boolean = true,
    selectSlot: (@Composable () -> Unit)? = null,
    actionSlot: (@Composable () -> Unit)? = null,
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = if (selectSlot == null) spacePaddingLarge else 0.dp,
                end = spacePaddingLarge,
                bottom = spacePaddingLarge,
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
            data = data.image,
            size = 90.dp,
            crossfade = true,
            shape = shapeSmall
        )
        SpaceHorizontalMedium()
        // weight(1f) lets the text and price column take whatever width remains after the optional
        // select slot, the 90.dp image and the spacers.
        Column(modifier = Modifier.weight(1f)) {
            // Only the title and attribute block is clickable, so taps on the image or the price
            // row do not call onSkuClick.
            Box(modifier = Modifier.clickable {
                onSkuClick(data.skuId)
            }) {
                Column {
                    AppText(text = data.title, type = TextType.PRIMARY, style = MaterialTheme.typography.bodyLarge)
                    AppText(
                        text = data.attrValue(),
                        type = TextType.SECONDARY,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            SpaceVerticalMedium()
            SpaceBetweenRow {
                PriceText(data.salePrice)

                // actionSlot wins over the stepper, so enableQuantityStepper is ignored whenever a
                // slot is given. With neither, the quantity is shown read-only, e.g. quantity 3
                // renders as "x3".
                if (actionSlot != null) {
                    actionSlot()
                } else if (enableQuantityStepper) {
                    QuantityStepper(quantity = data.quantity, onValueChange = onQuantityChanged)
                } else {
                    AppText(text = "x${data.quantity}", type = TextType.SECONDARY)
                }
            }
        }
    }
}
