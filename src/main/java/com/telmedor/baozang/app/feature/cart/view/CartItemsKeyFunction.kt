/*
 * Maps a list index to the key of the item at that index.
 */
package com.telmedor.baozang.app.feature.cart.view

class CartItemsKeyFunction(private val key: (Any) -> Any, private val items: List<Any>) :
    (Int) -> Any {
    override fun invoke(p1: Int) = key(items[p1])
}
