/*
 * Renders one treasure order as a card row with an image, title, spec text, price and a quantity
 * control. TreasureOrderGoodsCard resolves its alias parameters to one data source, one click
 * handler and one stepper flag. It then wraps TreasureOrderGoodsItem in an AnimatedVisibility that
 * slides the row out to the left and fades it once its skuId appears in deletingSkuIds. The card
 * binds skuId into the quantity callback, so the item itself only reports the new quantity.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.stepper.QuantityStepper
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * Card wrapper that adds the delete animation; the parent drives removal by putting the skuId into
 * deletingSkuIds.
 */
@Composable
fun TreasureOrderGoodsCard(
    modifier: Modifier = Modifier,
    data: TreasureOrder? = null,
    deletingSkuIds: Set<Long> = setOf(), // 正在删除动画的商品ID集合
    onGoodsClick: (Long) -> Unit = {},
    onSkuClick: (Onum: String) -> Unit = {},
    onQuantityChanged: (Long, Int) -> Unit = { _, _ -> },
    enableQuantityStepper: Boolean = true,
    itemSelectSlot: (@Composable (TreasureOrder) -> Unit)? = null,//商品选择插槽
    itemActionSlot: (@Composable (TreasureOrder) -> Unit)? = null,//商品编辑插槽
    // 别名：order = data，onOrderClick/onClick = onSkuClick，showActions/showButtons = enableQuantityStepper
    order: TreasureOrder? = null,
    onOrderClick: ((Onum: String) -> Unit)? = null,
    onClick: ((Onum: String) -> Unit)? = null,
    showActions: Boolean? = null,
    showButtons: Boolean? = null,
) {
    // data wins over order; if both are null the composable returns early and emits nothing, not
    // even an empty Card.
    val data = data ?: order ?: return
    // Precedence is onOrderClick, then onClick, then onSkuClick, so either alias overrides the
    // default handler.
    val onSkuClick = onOrderClick ?: onClick ?: onSkuClick
    // showActions beats showButtons, which beats enableQuantityStepper; e.g. showButtons=false
    // with showActions=null hides the stepper even though enableQuantityStepper defaults to true.
    val enableQuantityStepper = showActions ?: showButtons ?: enableQuantityStepper
    Card(
        modifier = modifier,
    ) {
        // 在Card内部添加上边距
        SpaceVerticalMedium()
        val skuId = data.skuId
        // 控制delete动画的可见性
        val isVisible = skuId !in deletingSkuIds
        AnimatedVisibility(
            visible = isVisible,
            exit = slideOutHorizontally(
                animationSpec = tween(durationMillis = 300),
                targetOffsetX = { fullWidth -> -fullWidth }
            ) + fadeOut(
                animationSpec = tween(durationMillis = 300)
            )
        ) {
            TreasureOrderGoodsItem(
                data = data,
                onSkuClick = onSkuClick,
                onQuantityChanged = { quantity -> onQuantityChanged(skuId, quantity) },
                enableQuantityStepper = enableQuantityStepper
            )
        }
    }
}

/**
 * Stateless order row: everything shown comes from data, and every change goes out through the
 * callbacks.
 */
@Composable
fun TreasureOrderGoodsItem(
    modifier: Modifier = Modifier,
    data: TreasureOrder,
    onSkuClick: (Onum: String) -> Unit = {},
    onQuantityChanged: (Int) -> Unit = { },
    enableQuantityStepper: Boolean = true,
    selectSlot: (@Composable () -> Unit)? = null, // 商品选择插槽
    actionSlot: (@Composable () -> Unit)? = null, // 编辑插槽,不传默认显示+- ，传了显示插槽内容
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = if (selectSlot == null) spacePaddingLarge else 0.dp,
                end = spacePaddingLarge,
                bottom = spacePaddingLarge
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        selectSlot?.let {
            Box(modifier = Modifier.padding(start = spacePaddingLarge)) {
                selectSlot()
            }
            SpaceHorizontalMedium()
        }

            // 商品图片显示
            NetworkImage(
                url = data.image,
                size = 90.dp,
                crossfade = true,
                shape = shapeSmall
            )


        SpaceHorizontalMedium()

        // weight(1f) gives the text column whatever width is left after the fixed 90 dp image and
        // the spacers.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            // 商品名称和规格区域
            val skuEntityClick = remember(data, onSkuClick) {
                {
                    onSkuClick(data.onum)
                }
            }
            // The click lambda is remembered on data and onSkuClick, so the same instance is
            // reused until either changes; only the title and spec area reports the order's onum,
            // not the price or stepper.
            Box(
                modifier = Modifier
                    .clickable(onClick = skuEntityClick)
            ) {
                Column {
                    // A null title renders as empty text rather than dropping the line.
                    AppText(
                        text = data.title ?: "",
                        type = TextType.PRIMARY,
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    // 商品规格
                    AppText(
                        text = data.attrValue(),
                        type = TextType.SECONDARY,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

            }
            SpaceVerticalMedium()

            SpaceBetweenRow {
                // 价格显示
                PriceText(
                    priceInCents = data.salePrice
                )
                // A supplied actionSlot replaces both the stepper and the quantity label.
                actionSlot?.let {
                    it()
                } ?: run {
                    if (enableQuantityStepper) {
                        // The stepper shows data.quantity directly with no local copy, so the
                        // number only changes after the caller passes updated data.
                        QuantityStepper(
                            quantity = data.quantity,
                            onQuantityChanged = onQuantityChanged
                        )
                    } else {
                        // 如果不显示 QuantityStepper，则展示数量
                        AppText(
                            text = "x${data.quantity}",
                            type = TextType.SECONDARY
                        )
                    }
                }
            }
        }
    }
}
