/*
 * Maps an index to a content type by applying contentType to the GoodsSpu at that index.
 */
package com.telmedor.baozang.app.feature.treasure.view

import com.telmedor.baozang.app.core.model.entity.GoodsSpu

private class SelectGoodsContentType(
    private val contentType: (GoodsSpu) -> Any?,
    private val items: List<GoodsSpu>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
