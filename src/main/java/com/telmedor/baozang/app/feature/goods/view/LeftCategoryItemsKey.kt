/*
 * Builds each row's lazy-list key from its index and title through the supplied key function.
 */
package com.telmedor.baozang.app.feature.goods.view

internal class LeftCategoryItemsKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) {
    operator fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
