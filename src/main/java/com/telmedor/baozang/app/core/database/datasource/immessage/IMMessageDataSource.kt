/*
 * Gives the app one shared, injected entry point to the message DAO, so chat messages are written,
 * marked, deleted and read through it rather than through the DAO directly; reads come back as the
 * DAO's own Flows.
 */
package com.telmedor.baozang.app.core.database.datasource.immessage

import com.telmedor.baozang.app.core.database.dao.IMMessageDao
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Every call is forwarded to the DAO unchanged. A null argument skips the call; empty id lists
 * and unknown ids reach the DAO as given.
 */
@Singleton
class IMMessageDataSource @Inject constructor(
    private val messageDao: IMMessageDao
) {
    suspend fun insertMessage(message: IMMessageEntity?) {
        message?.let { messageDao.insertMessage(it) }
    }

    suspend fun updateMessageContent(msgId: Long, content: String?){
        content?.let { messageDao.updateMessageContent(msgId, it) }
    }

    suspend fun updateMessageReceived(msgIds: List<Long>?) {
        msgIds?.let { messageDao.updateMessageReceived(it) }
    }

    suspend fun updateMessageUnsent(msgId: Long){
        messageDao.updateMessageUnsent(msgId)
    }

    suspend fun getMessageByMsgId(msgId: Long): IMMessageEntity?{
        return messageDao.getMessageByMsgId(msgId)
    }

    /**
     * Both ids must be non-null, so a single null id is enough to delete nothing.
     */
    suspend fun deleteMessage(friendId: String?, meId: String?) {
        if (friendId != null && meId != null) messageDao.deleteMessage(friendId, meId)
    }

    /**
     * Single-id and id-list deletes are separate DAO calls; the list form skips only when the list
     * itself is null.
     */
    suspend fun deleteMessageByMsgId(msgId: Long) {
        messageDao.deleteMessageByMsgId(msgId)
    }

    suspend fun deleteMessageByMsgIds(msgIds: List<Long>?) {
        msgIds?.let { messageDao.deleteMessageByMsgIds(it) }
    }

    /**
     * The lastTimestamp and limit values pass through untouched, so how they bound each page is
     * decided by the DAO query alone.
     */
    fun getFriendMessage(friendId: String, lastTimestamp: Int, limit: Int): Flow<List<IMMessageEntity>> {
        return messageDao.getFriendMessage(friendId, lastTimestamp, limit)
    }

    fun getPreFriendNewMessage(selfId: String): Flow<List<IMMessageEntity>> {
        return messageDao.getPreFriendNewMessage(selfId)
    }

    /**
     * The count is a Flow, not a single value.
     */
    fun getMessageCount(friendId: String): Flow<Int> {
        return messageDao.getMessageCount(friendId)
    }
}
