/*
 * Replaces a stored message's content with its uploaded URL by msgId; this function leaves
 * _messages unchanged.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity

/** 上传完成后将消息内容更新为远程地址 */
internal suspend fun IMChatViewModel.updateUploadedContent(message: IMMessageEntity, url: String) {
    imMessageRepository.updateMessageContentSilent(message.msgId, url)
}
