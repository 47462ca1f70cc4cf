/*
 * Sends a copy of an existing message to another friend as a new message from the current user,
 * storing it in Room and handing it to doSendMessage.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import com.telmedor.baozang.app.core.common.config.FriendRelation
import com.telmedor.baozang.app.core.common.config.IMMessageStatus
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.util.id.IdUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.chat.R
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult

/** 转发消息到指定好友：复制消息内容发送给目标好友 */
internal suspend fun IMChatViewModel.forwardTarget(source: IMMessageEntity, target: ForwardTargetResult) {
    // 检查远端资源（网络地址未准备好时无法转发）
    var remoteUrl = source.message
    // Images and videos need a remote URL. If the in-memory copy still holds a local path, the
    // stored row is checked, because updateUploadedContent rewrites it after upload.
    if (source.type == IMMessageType.IMAGE.value || source.type == IMMessageType.VIDEO.value) {
        if (!remoteUrl.startsWith("http")) {
            val entity = imMessageRepository.getMessageByMsgId(source.msgId)
            remoteUrl = entity?.message ?: remoteUrl
        }
        // If the content is still local, forwarding stops with a toast and nothing is stored.
        if (!remoteUrl.startsWith("http")) {
            ToastUtils.show(context.getString(R.string.forward_not_ready))
            return
        }
    }

    // A new msgId and timestamp keep the copy separate from the source row; the type is kept from
    // the source.
    val msgId = IdUtils.randomId()
    val selfFuxiId = sessionState.fuxiId.value
    val selfName = sessionState.userInfo.value?.name ?: ""
    val selfAvatar = sessionState.userInfo.value?.avatar ?: ""
    val forwardMessage = source.copy(
        msgId = msgId,
        fromId = selfFuxiId,
        fromName = selfName,
        fromAvatar = selfAvatar,
        toId = target.friendId,
        toName = target.friendName,
        toAvatar = target.friendAvatar,
        message = remoteUrl,
        status = IMMessageStatus.SEND.value,
        createTimestamp = (System.currentTimeMillis() / 1000).toInt()
    )
    // The copy is stored before sending, so a failed send can be marked unsent on this row; this
    // function doesn't add it to the open chat's list.
    imMessageRepository.insertMessage(forwardMessage)
    doSendMessage(forwardMessage, target.friendId, FriendRelation.FRIEND.value)
    // The toast shows once the send is handed off, before the SDK result is known.
    ToastUtils.show(context.getString(R.string.forward_success))
}
