/*
 * Forwards the chosen SortType to the view model's onSortClick, so a sort selection reaches it
 * without extra handling.
 */
package com.telmedor.baozang.app.feature.goods.view

import com.telmedor.baozang.app.feature.goods.model.SortType
import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCategoryViewModel

internal class GoodsCategoryRouteSortClick(
    private val viewModel: GoodsCategoryViewModel
) {
    operator fun invoke(sortType: SortType) {
        viewModel.onSortClick(sortType)
    }
}
