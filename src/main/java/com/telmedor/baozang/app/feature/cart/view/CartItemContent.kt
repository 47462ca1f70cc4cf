/*
 * Renders one cart row in a lazy list and hides it with a 300 ms slide-left and fade once all of
 * its goods are selected and being deleted. The list calls invoke with its scope and an index. The
 * selection map, keyed by the cart's spu id, holds sets of sku ids. Taps, count changes and
 * checkbox toggles are passed out through the callbacks.
 */
package com.telmedor.baozang.app.feature.cart.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.ui.component.button.CheckButton
import com.telmedor.baozang.app.core.ui.component.goods.CartGoodsCard

/**
 * Cart item content
 */
internal class CartItemContent(
    private val items: List<Cart>,
    private val selectedItems: Map<Long, Set<Long>>,
    private val deletingItems: Map<Long, Set<Long>>,
    private val toGoodsDetailPage: (Long) -> Unit,
    private val onUpdateCartItemCount: (Long, Int) -> Unit,
    private val onToggleItemSelection: (Long, Long) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Takes the lazy item scope as its first parameter; the lazy list's item content calls it with
     * its scope and the index.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val cart = items[index]
        // All sku ids currently being deleted, across every cart
        val cartDeletingSpecs = deletingItems.values.flatten().toSet()
        // Hidden only when the cart's selected set is non-empty, equals all its sku ids, and every
        // one is being deleted: skus {1,2}, selected {1,2}, deleting {1,2,5} gives true; selected
        // {1} gives false.
        val isSelected = if (selectedItems.isNotEmpty()) {
            val cartSelected = selectedItems[cart.spuId].orEmpty()
            cartSelected.isNotEmpty() && cartSelected == cart.goodsList.map { it.skuId }.toSet() && cartDeletingSpecs.containsAll(cartSelected)
        } else {
            // With nothing selected in any cart, no row is hidden.
            false
        }

        // 删除时显示移出动画
        AnimatedVisibility(
            visible = !isSelected,
            exit = slideOutHorizontally(tween(300)) { -it } + fadeOut(tween(300))
        ) {
            // The card gets every deleting sku id, not only this cart's.
            CartGoodsCard(
                shop = cart,
                deleting = cartDeletingSpecs,
                onClick = { toGoodsDetailPage(cart.spuId) },
                onUpdateCartItemCount = { skuId, count ->
                    onUpdateCartItemCount(skuId, count)
                },
                selectable = { cartGoods ->
                    val selected = selectedItems[cart.spuId]?.contains(cartGoods.skuId) == true
                    CheckButton(selected) {
                        // Passes the cart's spu id with the sku so the toggle targets this cart's
                        // selection.
                        onToggleItemSelection(cart.spuId, cartGoods.skuId)
                    }
                }
            )
        }
    }
}
