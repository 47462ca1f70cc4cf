/*
 * Shows a bottom sheet that lists the goods of a list of carts. Each goods entry is a card with an
 * image, its attrs text and a button, and that button reports the entry's spuId to the caller.
 * OrderGoodsModal configures BottomModal and passes the carts to OrderGoodsModalContent, which
 * turns each cart's goods into OrderGoodsItem rows inside a height-capped lazy list. The caller
 * controls whether the sheet shows through visible and is told when it closes through onDismiss.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.WrapColumn
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.CartGoods
import com.telmedor.baozang.app.core.ui.component.button.AppButtonFixed
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

@Composable
fun OrderGoodsModal(
    visible: Boolean,
    title: String,                      // 标题
    buttonText: String,                 // 按钮文字
    cartList: List<Cart>,               // 购物车数据
    onDismiss: () -> Unit,              // 取消功能
    onItemButtonClick: (Long) -> Unit,  // 点击数据spuId
    modifier: Modifier = Modifier
) {
    // skipPartiallyExpanded = true makes the sheet open fully expanded instead of stopping
    // halfway, and the divider is onSurface at 10% opacity.
    BottomModal(
        visible = visible,
        title = title,
        onDismiss = onDismiss,
        bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        backgroundColor = MaterialTheme.colorScheme.background,
        dividerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
    ) {
        OrderGoodsModalContent(
            cartList = cartList,
            buttonText = buttonText,
            onItemButtonClick = onItemButtonClick
        )
    }
}

@Composable
private fun OrderGoodsModalContent(
    cartList: List<Cart>,
    buttonText: String,
    onItemButtonClick: (Long) -> Unit
)= WrapColumn {
    // Up to 500dp the list is as tall as its content; anything beyond that scrolls inside the
    // sheet.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().heightIn(max = 500.dp),          // 最大展示高度
        verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium)
    ) {
        // Each lazy item is one whole cart, and all of its goods are emitted inside that item. So
        // spacedBy adds space between carts, and a cart with an empty goodsList still takes a
        // slot.
        items(cartList) { cart ->
            for (goods in cart.goodsList) {
                // The click lambda captures this loop iteration's goods, so each button reports
                // its own spuId.
                OrderGoodsItem(
                    goods = goods,
                    buttonText = buttonText
                )  { onItemButtonClick(goods.spuId) }
            }
        }
    }
}

@Composable
internal fun OrderGoodsItem(
    goods: CartGoods,
    buttonText: String,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    Card {
        // The caller's modifier is applied to this inner Row, not to the Card around it.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(spacePaddingMedium),
            horizontalArrangement = Arrangement.spacedBy(spaceHorizontalMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetworkImage(
                imageUrl = goods.image,
                size = 60.dp,
                borderRadius = shapeSmall,
                clip = true
            )
            // weight(1f) gives the text all the width left after the 60dp image and the button,
            // which stay at their own sizes.
            AppText(
                text = goods.attrs,
                modifier = Modifier.weight(1f),
                textSize = TextSize.BODY_LARGE,
                textType = TextType.PRIMARY
            )

            AppButtonFixed(
                text = buttonText,
                onClick = onButtonClick,
                type = ButtonType.DEFAULT,
                size = ButtonSize.MINI
            )
        }
    }
}
