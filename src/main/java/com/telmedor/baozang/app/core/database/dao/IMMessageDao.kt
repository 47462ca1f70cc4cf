package com.telmedor.baozang.app.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface IMMessageDao {

    @Query("update TB_IM_INFO_MESSAGE set unsent = 1 where uid = :msgId")
    suspend fun updateMessageUnsent(msgId: Long)

    @Query("update TB_IM_INFO_MESSAGE set content = :content where uid = :msgId")
    suspend fun updateMessageContent(msgId: Long, content: String)

    @Query("update TB_IM_INFO_MESSAGE set received = 1 where uid in (:msgIds)")
    suspend fun updateMessageReceived(msgIds: List<Long>)

    @Query("select * from TB_IM_INFO_MESSAGE as msg where msg.uid = :msgId")
    suspend fun getMessageByMsgId(msgId: Long): IMMessageEntity?

    @Query(
        "select * from TB_IM_INFO_MESSAGE as msg where msg.sendId = :friendId" +
                " or (msg.recvId = :friendId and msg.msgType = 2) order by msg.sendTime desc" +
                " limit :limit offset :lastTimestamp"
    )
    /**
     * lastTimestamp is bound to OFFSET, so it counts rows to skip; e.g. limit 20 and lastTimestamp
     * 40 return rows 41–60, newest first.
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
        "delete from TB_IM_INFO_MESSAGE where sendId = :meId and recvId = :friendId"
    )
    /**
     * Only meId-to-friendId messages are deleted; messages in the opposite direction remain.
     */
    suspend fun deleteMessage(friendId: String, meId: String)

    @Query("delete from TB_IM_INFO_MESSAGE where uid = :msgId")
    suspend fun deleteMessageByMsgId(msgId: Long)

    @Query("delete from TB_IM_INFO_MESSAGE where uid in (:msgIds)")
    suspend fun deleteMessageByMsgIds(msgIds: List<Long>)

    @Query(
        "select msg.* from TB_IM_INFO_MESSAGE as msg where " +
                "(msg.sendId = :selfId or msg.recvId = :selfId) group by (case when msg.sendId = :selfId then msg.recvId else msg.sendId end)"
    )
    /**
     * One row per counterpart: the group key is whichever of sendId or recvId is not selfId.
     */
    fun getPreFriendNewMessage(selfId: String): Flow<List<IMMessageEntity>>

    @Query(
        "select count(msg.uid) from TB_IM_INFO_MESSAGE as msg where " +
                "msg.sendId = :friendId or msg.recvId = :friendId"
    )
    fun getMessageCount(friendId: String): Flow<Int>
}
