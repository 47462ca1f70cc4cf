/*
 * Implements IMMessageDao against the im_message table of a Room database, running each method as
 * a single SQL statement on a connection that Room supplies. Writes and single-row reads go
 * through performSuspending, and writes run inside a transaction. List and count queries go
 * through createFlow, so they run again whenever im_message changes. Each query prepares a
 * statement, binds arguments by 1-based index, maps rows to IMMessageEntity by column name and
 * closes the statement in a finally block. Besides the database, the only shared state is the
 * insert adapter built in init, whose SQL fixes the column order that its bind must follow.
 */
package com.telmedor.baozang.app.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class IMMessageDao_Impl(
  __db: RoomDatabase,
) : IMMessageDao {
  /**
   * Database that every method passes to performSuspending or createFlow to get a connection.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertMessage, so the INSERT SQL and its binding logic are
   * not rebuilt on each call.
   */
  private val __insertAdapterOfIMMessageEntity: EntityInsertAdapter<IMMessageEntity>
  init {
    this.__db = __db
    // The placeholder positions 1 to 12 in createQuery must line up with the bind calls below.
    // Adding, removing or reordering a column means changing both the column list and the indexes
    // together.
    this.__insertAdapterOfIMMessageEntity = object : EntityInsertAdapter<IMMessageEntity>() {
      // OR REPLACE means that a row colliding on a unique or primary key is deleted and the new
      // row is written in its place. Inserting the same message twice therefore overwrites it
      // instead of throwing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `im_message` (`msgId`,`fromId`,`fromName`,`fromAvatar`,`toId`,`toName`,`toAvatar`,`friendRelation`,`type`,`message`,`status`,`createTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IMMessageEntity) {
        statement.bindLong(1, entity.msgId)
        statement.bindText(2, entity.fromId)
        statement.bindText(3, entity.fromName)
        statement.bindText(4, entity.fromAvatar)
        statement.bindText(5, entity.toId)
        statement.bindText(6, entity.toName)
        statement.bindText(7, entity.toAvatar)
        // The Int fields are widened to Long, because SQLite binds integers only as 64-bit values.
        statement.bindLong(8, entity.friendRelation.toLong())
        statement.bindLong(9, entity.type.toLong())
        statement.bindText(10, entity.message)
        statement.bindLong(11, entity.status.toLong())
        statement.bindLong(12, entity.createTimestamp.toLong())
      }
    }
  }

  /**
   * The arguments are read-only false and in-transaction true, so the insert runs as a write
   * inside a transaction, off the caller's thread.
   */
  public override suspend fun insertMessage(message: IMMessageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIMMessageEntity.insert(_connection, message)
  }

  /**
   * Returns null when no row matches, and otherwise maps the first matching row.
   */
  public override suspend fun getMessageByMsgId(msgId: Long): IMMessageEntity? {
    val _sql: String = "SELECT * FROM im_message WHERE msgId = ? LIMIT 1"
    // Runs as a read-only call outside a transaction (true, false).
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, msgId)
        // Columns are looked up by name, so the order of columns in SELECT * does not matter. A
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(_stmt, "msgId")
        val _columnIndexOfFromId: Int = getColumnIndexOrThrow(_stmt, "fromId")
        val _columnIndexOfFromName: Int = getColumnIndexOrThrow(_stmt, "fromName")
        val _columnIndexOfFromAvatar: Int = getColumnIndexOrThrow(_stmt, "fromAvatar")
        val _columnIndexOfToId: Int = getColumnIndexOrThrow(_stmt, "toId")
        val _columnIndexOfToName: Int = getColumnIndexOrThrow(_stmt, "toName")
        val _columnIndexOfToAvatar: Int = getColumnIndexOrThrow(_stmt, "toAvatar")
        val _columnIndexOfFriendRelation: Int = getColumnIndexOrThrow(_stmt, "friendRelation")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreateTimestamp: Int = getColumnIndexOrThrow(_stmt, "createTimestamp")
        val _result: IMMessageEntity?
        if (_stmt.step()) {
          _result = IMMessageEntity(
            msgId = _stmt.getLong(_columnIndexOfMsgId),
            fromId = _stmt.getText(_columnIndexOfFromId),
            fromName = _stmt.getText(_columnIndexOfFromName),
            fromAvatar = _stmt.getText(_columnIndexOfFromAvatar),
            toId = _stmt.getText(_columnIndexOfToId),
            toName = _stmt.getText(_columnIndexOfToName),
            toAvatar = _stmt.getText(_columnIndexOfToAvatar),
            friendRelation = _stmt.getLong(_columnIndexOfFriendRelation).toInt(),
            type = _stmt.getLong(_columnIndexOfType).toInt(),
            message = _stmt.getText(_columnIndexOfMessage),
            status = _stmt.getLong(_columnIndexOfStatus).toInt(),
            createTimestamp = _stmt.getLong(_columnIndexOfCreateTimestamp).toInt(),
          )
        } else {
          _result = null
        }
        // Returns out of the lambda only. The finally block still closes the statement after the
        // value is produced.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads one page of the conversation that involves friendId, newest first, starting before
   * lastTimestamp. For example, lastTimestamp = 1000 and limit = 20 yield up to 20 rows with
   * createTimestamp below 1000, ordered descending. The oldest createTimestamp in that page can
   * then be passed as the next lastTimestamp.
   */
  public override fun getFriendMessage(
    friendId: String,
    lastTimestamp: Int,
    limit: Int,
  ): Flow<List<IMMessageEntity>> {
    // The comparison is strict, so rows whose createTimestamp equals lastTimestamp are left out of
    // this page. The filter matches friendId in either the sender or the receiver column and does
    // not check the other party. SQLite treats a negative LIMIT as having no upper bound.
    val _sql: String = """
        |
        |    SELECT * FROM im_message 
        |    WHERE (fromId = ? OR toId = ?) 
        |      AND createTimestamp < ?
        |    ORDER BY createTimestamp DESC 
        |    LIMIT ?
        |    
        """.trimMargin()
    // createFlow watches im_message and runs this block again after each change to that table.
    // Collectors therefore receive a fresh list instead of a single snapshot.
    return createFlow(__db, false, arrayOf("im_message")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same friendId is bound twice, once for each placeholder in the OR condition.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, friendId)
        _argIndex = 2
        _stmt.bindText(_argIndex, friendId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, lastTimestamp.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(_stmt, "msgId")
        val _columnIndexOfFromId: Int = getColumnIndexOrThrow(_stmt, "fromId")
        val _columnIndexOfFromName: Int = getColumnIndexOrThrow(_stmt, "fromName")
        val _columnIndexOfFromAvatar: Int = getColumnIndexOrThrow(_stmt, "fromAvatar")
        val _columnIndexOfToId: Int = getColumnIndexOrThrow(_stmt, "toId")
        val _columnIndexOfToName: Int = getColumnIndexOrThrow(_stmt, "toName")
        val _columnIndexOfToAvatar: Int = getColumnIndexOrThrow(_stmt, "toAvatar")
        val _columnIndexOfFriendRelation: Int = getColumnIndexOrThrow(_stmt, "friendRelation")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreateTimestamp: Int = getColumnIndexOrThrow(_stmt, "createTimestamp")
        val _result: MutableList<IMMessageEntity> = mutableListOf()
        // Collects all rows in query order. An empty result gives an empty list, not null.
        while (_stmt.step()) {
          val _item: IMMessageEntity
          val _tmpMsgId: Long
          _tmpMsgId = _stmt.getLong(_columnIndexOfMsgId)
          val _tmpFromId: String
          _tmpFromId = _stmt.getText(_columnIndexOfFromId)
          val _tmpFromName: String
          _tmpFromName = _stmt.getText(_columnIndexOfFromName)
          val _tmpFromAvatar: String
          _tmpFromAvatar = _stmt.getText(_columnIndexOfFromAvatar)
          val _tmpToId: String
          _tmpToId = _stmt.getText(_columnIndexOfToId)
          val _tmpToName: String
          _tmpToName = _stmt.getText(_columnIndexOfToName)
          val _tmpToAvatar: String
          _tmpToAvatar = _stmt.getText(_columnIndexOfToAvatar)
          val _tmpFriendRelation: Int
          _tmpFriendRelation = _stmt.getLong(_columnIndexOfFriendRelation).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpCreateTimestamp: Int
          _tmpCreateTimestamp = _stmt.getLong(_columnIndexOfCreateTimestamp).toInt()
          _item = IMMessageEntity(_tmpMsgId,_tmpFromId,_tmpFromName,_tmpFromAvatar,_tmpToId,_tmpToName,_tmpToAvatar,_tmpFriendRelation,_tmpType,_tmpMessage,_tmpStatus,_tmpCreateTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the latest message of each conversation that selfId takes part in, newest conversation
   * first, as a list of conversation previews.
   */
  public override fun getPreFriendNewMessage(selfId: String): Flow<List<IMMessageEntity>> {
    // The inner query groups rows by the other party: toId when selfId sent the message, otherwise
    // fromId. In SQLite, the bare fromId and toId columns alongside MAX are taken from the row
    // that holds the maximum. The outer query then fetches those full rows. For example, messages
    // at 5 (self to A), 9 (A to self) and 7 (self to B) give the rows at 9 and then 7. If two rows
    // in the same conversation share the maximum timestamp, both are returned.
    val _sql: String = """
        |
        |    SELECT * FROM im_message 
        |    WHERE (fromId, toId, createTimestamp) IN (
        |        SELECT 
        |            fromId, 
        |            toId, 
        |            MAX(createTimestamp)
        |        FROM im_message 
        |        WHERE fromId = ? OR toId = ?
        |        GROUP BY CASE 
        |            WHEN fromId = ? THEN toId 
        |            ELSE fromId 
        |        END
        |    )
        |    ORDER BY createTimestamp DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("im_message")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // selfId fills all three placeholders: the two in the WHERE clause and the one in the CASE
        // branch.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, selfId)
        _argIndex = 2
        _stmt.bindText(_argIndex, selfId)
        _argIndex = 3
        _stmt.bindText(_argIndex, selfId)
        val _columnIndexOfMsgId: Int = getColumnIndexOrThrow(_stmt, "msgId")
        val _columnIndexOfFromId: Int = getColumnIndexOrThrow(_stmt, "fromId")
        val _columnIndexOfFromName: Int = getColumnIndexOrThrow(_stmt, "fromName")
        val _columnIndexOfFromAvatar: Int = getColumnIndexOrThrow(_stmt, "fromAvatar")
        val _columnIndexOfToId: Int = getColumnIndexOrThrow(_stmt, "toId")
        val _columnIndexOfToName: Int = getColumnIndexOrThrow(_stmt, "toName")
        val _columnIndexOfToAvatar: Int = getColumnIndexOrThrow(_stmt, "toAvatar")
        val _columnIndexOfFriendRelation: Int = getColumnIndexOrThrow(_stmt, "friendRelation")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreateTimestamp: Int = getColumnIndexOrThrow(_stmt, "createTimestamp")
        val _result: MutableList<IMMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: IMMessageEntity
          val _tmpMsgId: Long
          _tmpMsgId = _stmt.getLong(_columnIndexOfMsgId)
          val _tmpFromId: String
          _tmpFromId = _stmt.getText(_columnIndexOfFromId)
          val _tmpFromName: String
          _tmpFromName = _stmt.getText(_columnIndexOfFromName)
          val _tmpFromAvatar: String
          _tmpFromAvatar = _stmt.getText(_columnIndexOfFromAvatar)
          val _tmpToId: String
          _tmpToId = _stmt.getText(_columnIndexOfToId)
          val _tmpToName: String
          _tmpToName = _stmt.getText(_columnIndexOfToName)
          val _tmpToAvatar: String
          _tmpToAvatar = _stmt.getText(_columnIndexOfToAvatar)
          val _tmpFriendRelation: Int
          _tmpFriendRelation = _stmt.getLong(_columnIndexOfFriendRelation).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpCreateTimestamp: Int
          _tmpCreateTimestamp = _stmt.getLong(_columnIndexOfCreateTimestamp).toInt()
          _item = IMMessageEntity(_tmpMsgId,_tmpFromId,_tmpFromName,_tmpFromAvatar,_tmpToId,_tmpToName,_tmpToAvatar,_tmpFriendRelation,_tmpType,_tmpMessage,_tmpStatus,_tmpCreateTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the number of rows where friendId is the sender or the receiver, and emits again
   * whenever im_message changes.
   */
  public override fun getMessageCount(friendId: String): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM im_message WHERE fromId = ? OR toId = ?"
    return createFlow(__db, false, arrayOf("im_message")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, friendId)
        _argIndex = 2
        _stmt.bindText(_argIndex, friendId)
        val _result: Int
        // COUNT(*) always yields exactly one row, so the else branch that falls back to 0 is only
        // a guard.
        if (_stmt.step()) {
          val _tmp: Int
          // Index 0 is used directly, because the result has a single unnamed column.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces the message text of the row with this msgId. No rows change when the id is absent.
   */
  public override suspend fun updateMessageContent(
    msgId: Long,
    content: String,
  ): Unit {
    // IN with a single placeholder behaves the same as msgId = ?.
    val _sql: String = "UPDATE im_message SET message = (?) WHERE msgId IN (?)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, content)
        _argIndex = 2
        _stmt.bindLong(_argIndex, msgId)
        // One step executes the UPDATE. No row count is read back, so the caller cannot tell
        // whether a row matched.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets status to 4 on every listed message in one statement. The SQL is built per call, because
   * the number of placeholders depends on the size of the list.
   */
  public override suspend fun updateMessageReceived(msgIds: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE im_message SET status = 4 WHERE msgId IN (")
    val _inputSize: Int = msgIds.size
    // Appends one placeholder per id, separated by commas. For example, three ids give IN (?,?,?).
    // An empty list gives IN (), which matches no row in SQLite.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order, starting at index 1, so each id fills the placeholder at
        // its own position. Duplicate ids are harmless.
        for (_item: Long in msgIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets status to 1 on the row with this msgId. A missing id changes nothing.
   */
  public override suspend fun updateMessageUnsent(msgId: Long): Unit {
    val _sql: String = "UPDATE im_message SET status = 1 WHERE msgId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, msgId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every message exchanged between the two ids, in both directions.
   */
  public override suspend fun deleteMessage(friendId: String, meId: String): Unit {
    val _sql: String = "DELETE FROM im_message WHERE (fromId = ? AND toId = ?) OR (fromId = ? AND toId = ?)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The binding order is friend, me, me, friend. This matches the placeholders of the first
        // pair (friend sent, me received) and then the swapped pair.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, friendId)
        _argIndex = 2
        _stmt.bindText(_argIndex, meId)
        _argIndex = 3
        _stmt.bindText(_argIndex, meId)
        _argIndex = 4
        _stmt.bindText(_argIndex, friendId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes at most the rows whose msgId equals the argument. A missing id is not an error.
   */
  public override suspend fun deleteMessageByMsgId(msgId: Long): Unit {
    val _sql: String = "DELETE FROM im_message WHERE msgId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, msgId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all listed messages in a single transaction, building the placeholder list the same
   * way as updateMessageReceived.
   */
  public override suspend fun deleteMessageByMsgIds(msgIds: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM im_message WHERE msgId in (")
    val _inputSize: Int = msgIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each id fills the next placeholder. The loop must cover exactly msgIds.size
        // placeholders, which matches the count appended above.
        for (_item: Long in msgIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, because none of the columns read or written here go through a type
     * converter. Each value maps directly to Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
