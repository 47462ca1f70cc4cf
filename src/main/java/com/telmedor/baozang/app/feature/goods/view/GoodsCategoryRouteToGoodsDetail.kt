/*
 * Passes a goods id unchanged to the view model's toGoodsDetailPage, adding no checks or state.
 */
package com.telmedor.baozang.app.feature.goods.view

import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCategoryViewModel

internal class GoodsCategoryRouteToGoodsDetail(
    private val viewModel: GoodsCategoryViewModel
) {
    operator fun invoke(goodsId: Long) {
        viewModel.toGoodsDetailPage(goodsId)
    }
}
