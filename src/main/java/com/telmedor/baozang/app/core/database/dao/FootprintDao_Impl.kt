/*
 * Room implementation of FootprintDao. Inserts go through one EntityInsertAdapter that binds a
 * FootprintEntity to INSERT OR REPLACE. getFootprints wraps its query in createFlow watching the
 * footprints table, so each change re-runs it and emits a fresh list. deleteAll runs one
 * unconditional DELETE.
 */
package com.telmedor.baozang.app.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telmedor.baozang.app.core.database.entity.FootprintEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room DAO backed by the footprints table. Every statement is prepared per call and closed before
 * returning.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class FootprintDao_Impl(
  __db: RoomDatabase,
) : FootprintDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert; its bind order must match the seven-column
   * list in createQuery.
   */
  private val __insertAdapterOfFootprintEntity: EntityInsertAdapter<FootprintEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfFootprintEntity = object : EntityInsertAdapter<FootprintEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `footprints` (`goodsId`,`goodsName`,`goodsSubTitle`,`goodsMainPic`,`goodsPrice`,`goodsSold`,`viewTime`) VALUES (?,?,?,?,?,?,?)"

      // Parameter indexes are 1-based and follow the column order, from goodsId at 1 to viewTime
      // at 7.
      protected override fun bind(statement: SQLiteStatement, entity: FootprintEntity) {
        statement.bindLong(1, entity.goodsId)
        statement.bindText(2, entity.goodsName)
        val _tmpGoodsSubTitle: String? = entity.goodsSubTitle
        // goodsSubTitle is the only nullable column here, so it alone needs an explicit bindNull.
        if (_tmpGoodsSubTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpGoodsSubTitle)
        }
        statement.bindText(4, entity.goodsMainPic)
        statement.bindDouble(5, entity.goodsPrice)
        statement.bindLong(6, entity.goodsSold.toLong())
        statement.bindLong(7, entity.viewTime)
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true).
   */
  public override suspend fun insertFootprint(footprint: FootprintEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFootprintEntity.insert(_connection, footprint)
  }

  public override fun getFootprints(): Flow<List<FootprintEntity>> {
    val _sql: String = "SELECT * FROM footprints ORDER BY viewTime DESC"
    // Observes only the footprints table; any write to it re-runs this block, and the flow emits
    // the new list.
    return createFlow(__db, false, arrayOf("footprints")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once per query run, not per row, and a missing
        // column throws.
        val _columnIndexOfGoodsId: Int = getColumnIndexOrThrow(_stmt, "goodsId")
        val _columnIndexOfGoodsName: Int = getColumnIndexOrThrow(_stmt, "goodsName")
        val _columnIndexOfGoodsSubTitle: Int = getColumnIndexOrThrow(_stmt, "goodsSubTitle")
        val _columnIndexOfGoodsMainPic: Int = getColumnIndexOrThrow(_stmt, "goodsMainPic")
        val _columnIndexOfGoodsPrice: Int = getColumnIndexOrThrow(_stmt, "goodsPrice")
        val _columnIndexOfGoodsSold: Int = getColumnIndexOrThrow(_stmt, "goodsSold")
        val _columnIndexOfViewTime: Int = getColumnIndexOrThrow(_stmt, "viewTime")
        val _result: MutableList<FootprintEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FootprintEntity
          val _tmpGoodsId: Long
          _tmpGoodsId = _stmt.getLong(_columnIndexOfGoodsId)
          val _tmpGoodsName: String
          _tmpGoodsName = _stmt.getText(_columnIndexOfGoodsName)
          val _tmpGoodsSubTitle: String?
          if (_stmt.isNull(_columnIndexOfGoodsSubTitle)) {
            _tmpGoodsSubTitle = null
          } else {
            _tmpGoodsSubTitle = _stmt.getText(_columnIndexOfGoodsSubTitle)
          }
          val _tmpGoodsMainPic: String
          _tmpGoodsMainPic = _stmt.getText(_columnIndexOfGoodsMainPic)
          val _tmpGoodsPrice: Double
          _tmpGoodsPrice = _stmt.getDouble(_columnIndexOfGoodsPrice)
          val _tmpGoodsSold: Int
          // Read as Long and narrowed with toInt to match the Int field; a stored 2^31 would come
          // back as -2^31.
          _tmpGoodsSold = _stmt.getLong(_columnIndexOfGoodsSold).toInt()
          val _tmpViewTime: Long
          _tmpViewTime = _stmt.getLong(_columnIndexOfViewTime)
          _item = FootprintEntity(_tmpGoodsId,_tmpGoodsName,_tmpGoodsSubTitle,_tmpGoodsMainPic,_tmpGoodsPrice,_tmpGoodsSold,_tmpViewTime)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when a lookup or read throws, so a failed query leaves no
        // open statement.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM footprints"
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
