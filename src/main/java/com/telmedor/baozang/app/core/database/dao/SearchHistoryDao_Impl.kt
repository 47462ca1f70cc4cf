/*
 * Room implementation of SearchHistoryDao over the two-column search_history table. The insert
 * adapter binds keyword and searchTime into INSERT OR REPLACE. getSearchHistory re-runs its
 * newest-first query through createFlow whenever the table changes. deleteAll runs one
 * unconditional DELETE, and writes go through performSuspending as non-read-only transactions.
 */
package com.telmedor.baozang.app.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telmedor.baozang.app.core.database.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room DAO backed by the search_history table. Every statement is prepared per call and closed
 * before returning.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class SearchHistoryDao_Impl(
  __db: RoomDatabase,
) : SearchHistoryDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused; its bind order must match the (keyword, searchTime) column
   * list.
   */
  private val __insertAdapterOfSearchHistoryEntity: EntityInsertAdapter<SearchHistoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSearchHistoryEntity = object : EntityInsertAdapter<SearchHistoryEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `search_history` (`keyword`,`searchTime`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchHistoryEntity) {
        statement.bindText(1, entity.keyword)
        statement.bindLong(2, entity.searchTime)
      }
    }
  }

  /**
   * With OR REPLACE, SQLite deletes any row that clashes on a unique key and inserts the new one
   * in its place.
   */
  public override suspend fun insertSearchHistory(searchHistory: SearchHistoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchHistoryEntity.insert(_connection, searchHistory)
  }

  public override fun getSearchHistory(): Flow<List<SearchHistoryEntity>> {
    val _sql: String = "SELECT * FROM search_history ORDER BY searchTime DESC"
    // Watches only search_history, so a write there re-queries and emits a new list; an empty
    // table emits an empty list.
    return createFlow(__db, false, arrayOf("search_history")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKeyword: Int = getColumnIndexOrThrow(_stmt, "keyword")
        val _columnIndexOfSearchTime: Int = getColumnIndexOrThrow(_stmt, "searchTime")
        val _result: MutableList<SearchHistoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchHistoryEntity
          val _tmpKeyword: String
          _tmpKeyword = _stmt.getText(_columnIndexOfKeyword)
          val _tmpSearchTime: Long
          _tmpSearchTime = _stmt.getLong(_columnIndexOfSearchTime)
          // Constructor arguments are positional, keyword then searchTime, matching the entity's
          // parameter order.
          _item = SearchHistoryEntity(_tmpKeyword,_tmpSearchTime)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally, so a failed lookup or read does not leave the statement open.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM search_history"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
