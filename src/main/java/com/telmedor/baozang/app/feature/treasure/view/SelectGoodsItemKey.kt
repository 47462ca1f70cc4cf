/*
 * Derives a lazy-list key for an index by applying key to the GoodsSpu stored there.
 */
package com.telmedor.baozang.app.feature.treasure.view

import com.telmedor.baozang.app.core.model.entity.GoodsSpu

private class SelectGoodsItemKey(
    private val key: (GoodsSpu) -> Any,
    private val items: List<GoodsSpu>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
