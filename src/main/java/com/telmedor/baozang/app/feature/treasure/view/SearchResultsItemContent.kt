/*
 * Renders each search result row: the composable lambda takes the AppLocation at the given index
 * and shows it as a SearchResultItem.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.model.entity.AppLocation

private class SearchResultsItemContent(
    private val items: List<AppLocation>,
    private val onSelect: (AppLocation) -> Unit
) {
    val lambda = @Composable {
            scope: LazyItemScope, index: Int ->
        val location = items[index]
        SearchResultItem(
            location = location,
            onSelect = { onSelect(location) }
        )
    }
}
