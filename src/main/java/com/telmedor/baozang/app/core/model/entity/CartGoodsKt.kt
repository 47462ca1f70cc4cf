@file:JvmName("CartGoodsKt")

package com.telmedor.baozang.app.core.model.entity

/**
 * Carts keep first-seen spuId order; each takes its first item's title.
 */
fun List<CartGoods>.groupBySpu(): List<Cart> = groupBy { it.spuId }.map { (spuId, skus) ->
    Cart(spuId, skus.firstOrNull()?.title ?: "", skus)
}
