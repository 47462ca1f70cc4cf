/*
 * Maps a list index to a content type, which is always null.
 */
package com.telmedor.baozang.app.feature.main.view

class LeftCategoryContentType(private val items: List<String>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        val items = items[i]
        return null
    }
}
