/*
 * Builds each treasure row of a lazy list: the composable lambda reads the Treasure at the given
 * index and draws it as an ObtainedTreasureItem.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.model.entity.Treasure

private class ExploreInfoItemContent(
    private val items: List<Treasure>
) {
    val lambda = @Composable {
            scope: LazyItemScope, index: Int ->
        val treasure = items[index]
        ObtainedTreasureItem(
            treasure = treasure,
            onClick = { }
        )
    }
}
