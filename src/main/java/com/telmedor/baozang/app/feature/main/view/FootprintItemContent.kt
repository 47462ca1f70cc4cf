/*
 * Renders one footprint row of a lazy list by its index. The row gets a click callback that opens
 * goods detail for that footprint's goodsSpuId.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.telmedor.baozang.app.core.model.entity.Footprint

/**
 * itemContent 函数实现
 * 使用稳定的 lambda 引用减少重组
 */
private class FootprintItemContent(
    private val items: List<Footprint>,
    private val toGoodsDetail: (Long) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val footprint = items[index]
        // Keyed on both the callback and the footprint, so a row that now shows another footprint
        // never keeps the old id.
        val onClick = remember(toGoodsDetail, footprint) {
            { toGoodsDetail(footprint.goodsSpuId) }
        }
        FootprintItem(
            footprint = footprint,
            onClick = onClick
        )
    }
}
