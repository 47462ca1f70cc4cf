/*
 * Content-type lambda for the lazy list: it indexes items, which throws when out of range, then
 * returns null for every row.
 */
package com.telmedor.baozang.app.feature.chat.view

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity

class MessageListContentTypeFunction(
    private val items: List<IMMessageEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
