/*
 * Draws one row of the left category list from its index, reading the name and its position
 * relative to selectedIndex, then passing both to LeftCategoryItem with a click that reports that
 * index.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LeftCategoryItemContent (private val items: List<String>,
                               private val selectedIndex: Int,
                               private val onCategorySelected: (Int) -> Unit) {

    @Composable
    operator  fun invoke(scope: LazyItemScope, i: Int) {
        // Throws if i is outside items.
        val category = items[i]
        val isSelected = selectedIndex == i
        // With selectedIndex 3, row 2 is next to it and row 4 is previous to it.
        val isNextToSelected = selectedIndex == i + 1
        val isPreviousToSelected = selectedIndex == i - 1
        val isFirst = i == 0

        LeftCategoryItem(
            name = category,
            isSelected = isSelected,
            isNextToSelected = isNextToSelected,
            isPreviousToSelected = isPreviousToSelected,
            isFirst = isFirst,
            onClick = { onCategorySelected(i) }
        )

    }
}
