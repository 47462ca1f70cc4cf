/*
 * Each emitted message list is appended after the chat view model's current _messages, and rows
 * already listed are not filtered out.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity

import kotlinx.coroutines.flow.FlowCollector

/** 消息流收集器，收到新数据时追加到消息列表 */
internal class MoreMessagesCollector(
    private val viewModel: IMChatViewModel
) : FlowCollector<List<IMMessageEntity>> {

    override suspend fun emit(value: List<IMMessageEntity>) {
        viewModel._messages.value = viewModel._messages.value + value
    }
}
