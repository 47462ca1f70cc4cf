/*
 * Produces a lazy-list key for an index by passing the AppLocation at that position to key.
 */
package com.telmedor.baozang.app.feature.treasure.view

import com.telmedor.baozang.app.core.model.entity.AppLocation

private class SearchResultsItemKey(
    private val key: (AppLocation) -> Any,
    private val items: List<AppLocation>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
