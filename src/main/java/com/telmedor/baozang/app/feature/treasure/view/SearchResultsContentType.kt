/*
 * Resolves a lazy-list content type for an index by passing the AppLocation at that position to
 * contentType.
 */
package com.telmedor.baozang.app.feature.treasure.view

import com.telmedor.baozang.app.core.model.entity.AppLocation

private class SearchResultsContentType(
    private val contentType: (AppLocation) -> Any?,
    private val items: List<AppLocation>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
