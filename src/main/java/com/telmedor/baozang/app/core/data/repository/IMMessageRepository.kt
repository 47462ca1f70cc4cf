/*
 * Wraps IMMessageDataSource for chat messages through one shared instance. Most suspend writes,
 * reads and deletes forward directly in the caller's context. One update and one read are moved to
 * Dispatchers.IO with withContext. The query flows are shifted to IO with flowOn, so their
 * collectors stay on their own dispatcher.
 */
package com.telmedor.baozang.app.core.data.repository

import com.telmedor.baozang.app.core.database.datasource.immessage.IMMessageDataSource
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

@Singleton
class IMMessageRepository @Inject constructor(
    private val imMessageDataSource: IMMessageDataSource,
) {

    /**
     * Passes the nullable message straight through, so how a null message is handled is left to
     * the data source.
     */
    suspend fun insertMessage(message: IMMessageEntity?) =
        imMessageDataSource.insertMessage(message = message)

    // 专为Java优化的接口 - 支持非挂起调用
    fun insertMessageForJava(message: IMMessageEntity) {
        // Each call creates a fresh scope that nothing keeps or cancels, so the insert runs
        // fire-and-forget and the caller gets no completion or error signal.
        CoroutineScope(Dispatchers.IO).launch {
            imMessageDataSource.insertMessage(message)
        }
    }

    /**
     * Runs in the caller's context and, unlike updateMessageContentSilent, returns whatever the
     * data source returns.
     */
    suspend fun updateMessageContent(msgId: Long, content: String?) =
        imMessageDataSource.updateMessageContent(
            msgId = msgId,
            content = content
        )

    /**
     * 在IO线程更新消息内容，不返回结果
     */
    suspend fun updateMessageContentSilent(msgId: Long, content: String?) {
        // The function is declared to return Unit, so the data source's result is dropped.
        return withContext(Dispatchers.IO) {
            imMessageDataSource.updateMessageContent(msgId, content)
        }
    }

    suspend fun updateMessageReceived(msgIds: List<Long>) =
        imMessageDataSource.updateMessageReceived(msgIds = msgIds)

    suspend fun updateMessageUnsent(msgId: Long) =
        imMessageDataSource.updateMessageUnsent(msgId = msgId)

    /**
     * 在IO线程获取消息
     */
    suspend fun getMessageByMsgId(msgId: Long): IMMessageEntity? {
        return withContext(Dispatchers.IO) {
            imMessageDataSource.getMessageByMsgId(msgId)
        }
    }

    suspend fun deleteMessage(friendId: String, meId: String) =
        imMessageDataSource.deleteMessage(friendId = friendId, meId = meId)

    suspend fun deleteMessageByMsgId(msgId: Long) =
        imMessageDataSource.deleteMessageByMsgId(msgId = msgId)

    suspend fun deleteMessageByMsgIds(msgIds: List<Long>) =
        imMessageDataSource.deleteMessageByMsgIds(msgIds = msgIds)

    fun getFriendMessage(
        friendId: String,
        lastTimestamp: Int = Int.MAX_VALUE,
        limit: Int,
    ): Flow<List<IMMessageEntity>> =
        imMessageDataSource.getFriendMessage(
            friendId = friendId,
            lastTimestamp = lastTimestamp,
            limit = limit
        )
            .flowOn(Dispatchers.IO)

    fun getPreFriendNewMessage(selfId: String): Flow<List<IMMessageEntity>> =
        imMessageDataSource.getPreFriendNewMessage(selfId = selfId)
            .flowOn(Dispatchers.IO)

    fun getMessageCount(friendId: String): Flow<Int> =
        imMessageDataSource.getMessageCount(friendId)
            .flowOn(Dispatchers.IO)
}
