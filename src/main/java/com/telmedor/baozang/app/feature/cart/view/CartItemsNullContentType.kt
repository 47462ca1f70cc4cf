/*
 * Returns null for any item, so every item gets a null content type.
 */
package com.telmedor.baozang.app.feature.cart.view

class CartItemsNullContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
