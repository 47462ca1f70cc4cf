/*
 * Turns a per-footprint key function into a lookup by index over a fixed list.
 */
package com.telmedor.baozang.app.feature.main.view

import com.telmedor.baozang.app.core.model.entity.Footprint

/**
 * 按索引取 key 的函数实现
 */
private class ItemKeyAt(
    private val key: (Footprint) -> Any,
    private val items: List<Footprint>
) : (Int) -> Any {
    /**
     * An index outside the list throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
