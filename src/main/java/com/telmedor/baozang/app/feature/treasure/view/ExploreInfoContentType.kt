/*
 * Turns a lazy-list index into a content type by applying contentType to the Treasure at that
 * index.
 */
package com.telmedor.baozang.app.feature.treasure.view

import com.telmedor.baozang.app.core.model.entity.Treasure

private class ExploreInfoContentType(
    private val contentType: (Treasure) -> Any?,
    private val items: List<Treasure>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
