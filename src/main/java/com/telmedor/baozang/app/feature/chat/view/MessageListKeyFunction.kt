/*
 * Key lambda for the lazy list: passes each index with its item to key, so keys may use either.
 */
package com.telmedor.baozang.app.feature.chat.view

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity

class MessageListKeyFunction(
    private val key: (Int, IMMessageEntity) -> Any,
    private val items: List<IMMessageEntity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
