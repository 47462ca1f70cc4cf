/*
 * Builds a lazy list key for an index from key, the index and that item's name.
 */
package com.telmedor.baozang.app.feature.main.view

class LeftCategoryKey( private val key: (Int, String) -> Any, private val items: List<String>) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key.invoke(i, items[i])
    }
}
