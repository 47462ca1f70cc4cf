package com.telmedor.baozang.app.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface IMMessageDao {

    @Query("UPDATE im_message SET status = 1 WHERE msgId = :msgId")
    suspend fun updateMessageUnsent(msgId: Long)

    @Query("UPDATE im_message SET message = (:content) WHERE msgId IN (:msgId)")
    suspend fun updateMessageContent(msgId: Long, content: String)

    @Query("UPDATE im_message SET status = 4 WHERE msgId IN (:msgIds)")
    suspend fun updateMessageReceived(msgIds: List<Long>)

    @Query("SELECT * FROM im_message WHERE msgId = :msgId LIMIT 1")
    suspend fun getMessageByMsgId(msgId: Long): IMMessageEntity?

    @Query(
        """
    SELECT * FROM im_message 
    WHERE (fromId = :friendId OR toId = :friendId) 
      AND createTimestamp < :lastTimestamp
    ORDER BY createTimestamp DESC 
    LIMIT :limit
    """
    )
    /**
     * One page of the conversation with friendId, newest first, strictly older than
     * lastTimestamp; e.g. limit 20 after a page whose oldest row is at 40 returns the 20 newest
     * rows before 40.
     */
    fun getFriendMessage(
        friendId: String, lastTimestamp: Int, limit: Int
    ): Flow<List<IMMessageEntity>>

    /**
     * A row that conflicts on a unique key is removed and replaced by this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: IMMessageEntity)

    @Query(
        "DELETE FROM im_message WHERE (fromId = :friendId AND toId = :meId) OR (fromId = :meId AND toId = :friendId)"
    )
    /**
     * The conversation is deleted in both directions.
     */
    suspend fun deleteMessage(friendId: String, meId: String)

    @Query("DELETE FROM im_message WHERE msgId = :msgId")
    suspend fun deleteMessageByMsgId(msgId: Long)

    @Query("DELETE FROM im_message WHERE msgId in (:msgIds)")
    suspend fun deleteMessageByMsgIds(msgIds: List<Long>)

    @Query(
        """
    SELECT * FROM im_message 
    WHERE (fromId, toId, createTimestamp) IN (
        SELECT 
            fromId, 
            toId, 
            MAX(createTimestamp)
        FROM im_message 
        WHERE fromId = :selfId OR toId = :selfId
        GROUP BY CASE 
            WHEN fromId = :selfId THEN toId 
            ELSE fromId 
        END
    )
    ORDER BY createTimestamp DESC
    """
    )
    /**
     * The newest message per counterpart: the group key is whichever of fromId or toId is not
     * selfId.
     */
    fun getPreFriendNewMessage(selfId: String): Flow<List<IMMessageEntity>>

    @Query("SELECT COUNT(*) FROM im_message WHERE fromId = :friendId OR toId = :friendId")
    fun getMessageCount(friendId: String): Flow<Int>
}
