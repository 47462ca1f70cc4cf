package com.telmedor.baozang.app.core.database.datasource.immessage

import com.telmedor.baozang.app.core.database.dao.IMMessageDao
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Every call is forwarded to the DAO unchanged. This class adds no validation or mapping, so null
 * arguments, empty id lists and unknown ids reach the DAO as given.
 */
@Singleton
class IMMessageDataSource @Inject constructor(
    private val messageDao: IMMessageDao
) {
    suspend fun insertMessage(message: IMMessageEntity?) {
        messageDao.insertMessage(message)
    }

    suspend fun updateMessageContent(msgId: Long, content: String?){
        messageDao.updateMessageContent(msgId, content)
    }

    suspend fun updateMessageReceived(msgIds: List<Long>?) {
        messageDao.updateMessageReceived(msgIds)
    }

    suspend fun updateMessageUnsent(msgId: Long){
        messageDao.updateMessageUnsent(msgId)
    }

    suspend fun getMessageByMsgId(msgId: Long): IMMessageEntity{
        return messageDao.getMessageByMsgId(msgId)
    }

    suspend fun deleteMessage(friendId: String?, meId: String?) {
        messageDao.deleteMessage(friendId, meId)
    }

    suspend fun deleteMessageByMsgId(msgId: Long) {
        messageDao.deleteMessageByMsgId(msgId)
    }

    suspend fun deleteMessageByMsgIds(msgIds: List<Long>?) {
        messageDao.deleteMessageByMsgIds(msgIds)
    }

    /**
     * lastTimestamp and limit are passed on as-is. Nothing here bounds them, so zero or negative
     * values reach the DAO.
     */
    fun getFriendMessage(friendId: String, lastTimestamp: Int, limit: Int): Flow<List<IMMessageEntity>> {
        return messageDao.getFriendMessage(friendId, lastTimestamp, limit)
    }

    fun getPreFriendNewMessage(selfId: String): Flow<List<IMMessageEntity>> {
        return messageDao.getPreFriendNewMessage(selfId)
    }

    fun getMessageCount(friendId: String): Flow<Int> {
        return messageDao.getMessageCount(friendId)
    }
}
