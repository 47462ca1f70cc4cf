/*
 * Draws one left-column category row, using its index to flag whether it is selected, next to the
 * selection, or first.
 */
package com.telmedor.baozang.app.feature.goods.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.telmedor.baozang.app.feature.main.view.LeftCategoryItem

internal class LeftCategoryItemsContent(
    private val items: List<String>,
    private val selectedIndex: Int,
    private val onCategorySelected: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val title = items[index]
        val isSelected = index == selectedIndex
        // With selectedIndex 3, row 2 is previous and row 4 is next; with selectedIndex 0, no row
        // is previous.
        val isPrevious = index == selectedIndex - 1
        val isNext = index == selectedIndex + 1
        val isFirst = index == 0

        // Keying the remembered lambda on the callback and index keeps the click lambda the same
        // across recompositions.
        val onClick = remember(onCategorySelected, index) { { onCategorySelected(index) } }

        LeftCategoryItem(
            title,
            isSelected,
            isPrevious,
            isNext,
            isFirst,
            onClick
        )
    }
}
