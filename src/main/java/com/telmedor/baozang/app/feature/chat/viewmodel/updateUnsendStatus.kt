/*
 * Marks a failed message unsent both on the given entity, changing it in place, and in the
 * database by msgId.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import com.telmedor.baozang.app.core.common.config.IMMessageStatus
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity

/** 消息发送失败，标记为未发送状态 */
internal suspend fun IMChatViewModel.updateUnsendStatus(message: IMMessageEntity) {
    message.status = IMMessageStatus.UNSEND.value
    imMessageRepository.updateMessageUnsent(message.msgId)
}
