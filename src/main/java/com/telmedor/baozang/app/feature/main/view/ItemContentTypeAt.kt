/*
 * Turns a per-footprint contentType function into a lookup by index over a fixed list.
 */
package com.telmedor.baozang.app.feature.main.view

import com.telmedor.baozang.app.core.model.entity.Footprint

/**
 * 按索引取 contentType 的函数实现
 */
private class ItemContentTypeAt(
    private val contentType: (Footprint) -> Any?,
    private val items: List<Footprint>
) : (Int) -> Any? {
    /**
     * An index outside the list throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
