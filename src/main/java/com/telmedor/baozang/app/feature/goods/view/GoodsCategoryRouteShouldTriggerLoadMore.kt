/*
 * Asks the view model whether more items should load, given the last visible item index and the
 * total item count, and returns its answer unchanged.
 */
package com.telmedor.baozang.app.feature.goods.view

import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCategoryViewModel

internal class GoodsCategoryRouteShouldTriggerLoadMore(
    private val viewModel: GoodsCategoryViewModel
) {
    operator fun invoke(lastVisibleItemIndex: Int, totalItemsCount: Int): Boolean {
        return viewModel.shouldTriggerLoadMore(lastVisibleItemIndex, totalItemsCount)
    }
}
