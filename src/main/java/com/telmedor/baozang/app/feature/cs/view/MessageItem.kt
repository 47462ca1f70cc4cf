package com.telmedor.baozang.app.feature.cs.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.model.entity.Message
import com.telmedor.baozang.app.core.util.time.TimeUtils

/**
 * 消息项 Composable 函数类。
 *
 * 负责渲染列表中的单个消息项，包括：
 * - 日期分隔符（DayHeader）
 * - 消息气泡（Message）
 *
 * @param items 消息列表
 * @param messages 消息列表（用于判断是否需要显示时间头）
 * @param newMessageIds 新消息 ID 集合
 * @param onClearMessageAnimation 清除消息动画回调
 */
private class MessageItem(
    private val items: List<Message>,
    private val messages: List<Message>,
    private val newMessageIds: Set<Long>,
    private val onClearMessageAnimation: (Long) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val message = items[index]
        // The header check reads messages, but the bubble reads items, so index must be valid in
        // both lists.
        val showTimeHeader = TimeUtils.shouldShowTimeHeaderInList(messages, index)
        if (showTimeHeader) {
            val dayText = TimeUtils.formatChatTime(message.createTime)
            // If the formatted time is empty, no header is shown even when one is due.
            if (dayText.isNotEmpty()) {
                DayHeader(dayText)
            }
        }
        // isUserMe is true only for type 0. The animation runs only while the id is in newMessageIds,
        // and onAnimationFinished reports this message's id through onClearMessageAnimation.
        Message(
            msg = message,
            isUserMe = message.type == 0,   // type == 0 表示是自己发送的消息
            isLastMessageByAuthor = true,          // 显示头像
            isFirstMessageByAuthor = true,      // 显示气泡尾巴
            isNewMessage = message.id in newMessageIds,  // 是否为新消息（触发动画）
            onAnimationFinished = {
                onClearMessageAnimation(message.id)
            }
        )
    }
}
