/*
 * Derives a lazy-list item key for an index by applying key to the Treasure stored there.
 */
package com.telmedor.baozang.app.feature.treasure.view

import com.telmedor.baozang.app.core.model.entity.Treasure

private class ExploreInfoItemKey(
    private val key: (Treasure) -> Any,
    private val items: List<Treasure>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
