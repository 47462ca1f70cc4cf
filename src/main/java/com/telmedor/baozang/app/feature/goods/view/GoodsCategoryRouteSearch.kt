/*
 * Passes the search query unchanged to the view model's onSearch, adding no filtering or
 * validation.
 */
package com.telmedor.baozang.app.feature.goods.view

import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCategoryViewModel

internal class GoodsCategoryRouteSearch(
    private val viewModel: GoodsCategoryViewModel
) {
    operator fun invoke(query: String) {
        viewModel.onSearch(query)
    }
}
