/*
 * Delegates a retry to the view model's retryRequest, so callers need only invoke this object.
 */
package com.telmedor.baozang.app.feature.goods.view

import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCategoryViewModel

internal class GoodsCategoryRouteRetryRequest(
    private val viewModel: GoodsCategoryViewModel
) {
    operator fun invoke() {
        viewModel.retryRequest()
    }
}
