/*
 * Forwards a filter choice of category id, brand and price range unchanged to the view model's
 * applyFilters, keeping no state of its own.
 */
package com.telmedor.baozang.app.feature.goods.view

import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCategoryViewModel

internal class GoodsCategoryRouteApplyFilters(
    private val viewModel: GoodsCategoryViewModel
) {
    operator fun invoke(categoryId: Long, brand: String, priceRange: String) {
        viewModel.applyFilters(categoryId, brand, priceRange)
    }
}
