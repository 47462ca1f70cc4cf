package com.telmedor.baozang.app.feature.cs.view

import com.telmedor.baozang.app.core.model.entity.Message

/**
 * 消息列表项的 key 生成函数类。
 *
 * 在列表重组时，Compose 通过 key 来唯一标识每个 item，
 * 从而正确地复用和更新组合。
 *
 * @param key 自定义 key 生成函数，接收消息索引和消息对象
 * @param items 消息列表
 */
private class MessageKeyFunction(
    private val key: (Int, Message) -> Any,
    private val items: List<Message>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException. The key function receives both the
     * position and the message.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
