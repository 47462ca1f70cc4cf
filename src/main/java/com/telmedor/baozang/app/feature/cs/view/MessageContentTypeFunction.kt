package com.telmedor.baozang.app.feature.cs.view

import com.telmedor.baozang.app.core.model.entity.Message

/**
 * 消息列表项的 contentType 生成函数类。
 *
 * 在复杂列表场景中，Compose 会根据 contentType 复用组合，
 * 同类型的内容可以共享组合结构以提升性能。
 *
 * 当前实现返回 null，表示所有项目使用同一类型。
 *
 * @param items 消息列表
 */
private class MessageContentTypeFunction(
    private val items: List<Message>
) : (Int) -> Any? {
    /**
     * Every index returns null, so all rows share one content type. An out-of-range index still
     * throws from the lookup.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
