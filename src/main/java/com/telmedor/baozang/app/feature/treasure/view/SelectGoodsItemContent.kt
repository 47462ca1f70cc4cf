/*
 * Builds each goods row of a lazy list. The composable lambda fetches the GoodsSpu at the given
 * index and hands it to GoodsSection, along with the callbacks for showing the SKU modal and
 * selecting a SKU. An index outside the list throws.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.model.entity.GoodsSku
import com.telmedor.baozang.app.core.model.entity.GoodsSpu

private class SelectGoodsItemContent(
    private val items: List<GoodsSpu>,
    private val onShowSkuModal: (GoodsSpu, GoodsSku) -> Unit,
    private val onSelectSku: (GoodsSpu, GoodsSku) -> Unit
) {
    val lambda = @Composable {
            scope: LazyItemScope, index: Int ->
        val spu = items[index]
        // Callbacks pass unwrapped, so GoodsSection supplies their GoodsSpu and GoodsSku arguments.
        GoodsSection(
            spu = spu,
            onShowSkuModal = onShowSkuModal,
            onSelectSku = onSelectSku
        )
    }
}
