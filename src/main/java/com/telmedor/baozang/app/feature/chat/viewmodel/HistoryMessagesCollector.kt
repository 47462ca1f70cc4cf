/*
 * A FlowCollector for message lists: each emitted list replaces the chat view model's whole
 * _messages list, dropping whatever was shown before.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity

import kotlinx.coroutines.flow.FlowCollector

/** 历史消息收集器，用收到的数据替换消息列表 */
internal class HistoryMessagesCollector(
    private val viewModel: IMChatViewModel
) : FlowCollector<List<IMMessageEntity>> {

    override suspend fun emit(value: List<IMMessageEntity>) {
        viewModel._messages.value = value
    }
}
