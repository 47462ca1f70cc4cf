/*
 * Room database that creates, drops, validates and tracks the three tables declared by
 * AppDatabase. On each open, Room drives the delegate from createOpenDelegate. createAllTables
 * builds a new file, onValidateSchema compares the live tables with the expected column lists, and
 * onOpen starts the invalidation tracker so queries observing these tables see writes. Each DAO
 * implementation is built on its first accessor call, receives this database and is then reused.
 * No auto-migrations, views or FTS shadow tables are registered.
 */
package com.telmedor.baozang.app.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.telmedor.baozang.app.core.database.dao.FootprintDao
import com.telmedor.baozang.app.core.database.dao.FootprintDao_Impl
import com.telmedor.baozang.app.core.database.dao.IMMessageDao
import com.telmedor.baozang.app.core.database.dao.IMMessageDao_Impl
import com.telmedor.baozang.app.core.database.dao.SearchHistoryDao
import com.telmedor.baozang.app.core.database.dao.SearchHistoryDao_Impl
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin lazy is synchronized by default, so concurrent first calls to footprintDao() still
   * share one FootprintDao_Impl.
   */
  private val _footprintDao: Lazy<FootprintDao> = lazy {
    FootprintDao_Impl(this)
  }

  private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy {
    SearchHistoryDao_Impl(this)
  }

  private val _iMMessageDao: Lazy<IMMessageDao> = lazy {
    IMMessageDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version must equal the @Database version. The first hash is the same value written to
    // room_master_table below, which lets a later open tell whether the file matches these tables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "e5e0d87a9867fb44960d074dff2d60f4", "eb74f3e9eeea7710f5cbf1cc01d8c3da") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS keeps the statement harmless on reruns. goodsSubTitle is the only nullable
        // column of footprints. Each table has a single-column primary key, so a second row with
        // the same goodsId, keyword or msgId collides with the stored one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `footprints` (`goodsId` INTEGER NOT NULL, `goodsName` TEXT NOT NULL, `goodsSubTitle` TEXT, `goodsMainPic` TEXT NOT NULL, `goodsPrice` REAL NOT NULL, `goodsSold` INTEGER NOT NULL, `viewTime` INTEGER NOT NULL, PRIMARY KEY(`goodsId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`keyword` TEXT NOT NULL, `searchTime` INTEGER NOT NULL, PRIMARY KEY(`keyword`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `im_message` (`msgId` INTEGER NOT NULL, `fromId` TEXT NOT NULL, `fromName` TEXT NOT NULL, `fromAvatar` TEXT NOT NULL, `toId` TEXT NOT NULL, `toName` TEXT NOT NULL, `toAvatar` TEXT NOT NULL, `friendRelation` INTEGER NOT NULL, `type` INTEGER NOT NULL, `message` TEXT NOT NULL, `status` INTEGER NOT NULL, `createTimestamp` INTEGER NOT NULL, PRIMARY KEY(`msgId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one hash row at the fixed id, overwriting any older
        // hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5e0d87a9867fb44960d074dff2d60f4')")
      }

      // room_master_table is left in place, and createAllTables rewrites its hash row when the
      // tables are rebuilt.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `footprints`")
        connection.execSQL("DROP TABLE IF EXISTS `search_history`")
        connection.execSQL("DROP TABLE IF EXISTS `im_message`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // This must run on every open so the tracker sets up its change tracking on this
        // connection; without it, observable queries would not refresh after inserts or deletes.
        internalInitInvalidationTracker(connection)
      }

      // None of these tables is FTS, so only leftover FTS sync triggers, if any exist, are removed
      // before a migration.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

      public override fun onPostMigrate(connection: SQLiteConnection): Unit = Unit

      // Builds the expected TableInfo for each table and compares it with the one read from the
      // connection. It returns at the first mismatch with both descriptions, and Room treats a
      // false result as a fatal schema error.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFootprints: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, not-null flag, primary-key position (1 for the
        // key column, 0 for the rest), default value and origin. For example, goodsSubTitle
        // carries false because its TEXT column allows NULL.
        _columnsFootprints.put("goodsId", TableInfo.Column("goodsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFootprints.put("goodsName", TableInfo.Column("goodsName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFootprints.put("goodsSubTitle", TableInfo.Column("goodsSubTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFootprints.put("goodsMainPic", TableInfo.Column("goodsMainPic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFootprints.put("goodsPrice", TableInfo.Column("goodsPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFootprints.put("goodsSold", TableInfo.Column("goodsSold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFootprints.put("viewTime", TableInfo.Column("viewTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFootprints: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFootprints: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFootprints: TableInfo = TableInfo("footprints", _columnsFootprints, _foreignKeysFootprints, _indicesFootprints)
        val _existingFootprints: TableInfo = read(connection, "footprints")
        // Any difference fails here, such as an extra column or changed nullability, and the early
        // return leaves search_history and im_message unchecked.
        if (!_infoFootprints.equals(_existingFootprints)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |footprints(com.telmedor.baozang.app.core.database.entity.FootprintEntity).
              | Expected:
              |""".trimMargin() + _infoFootprints + """
              |
              | Found:
              |""".trimMargin() + _existingFootprints)
        }
        val _columnsSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchHistory.put("keyword", TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("searchTime", TableInfo.Column("searchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchHistory: TableInfo = TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory: TableInfo = read(connection, "search_history")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search_history(com.telmedor.baozang.app.core.database.entity.SearchHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoSearchHistory + """
              |
              | Found:
              |""".trimMargin() + _existingSearchHistory)
        }
        val _columnsImMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // msgId is the only primary-key column here; all twelve columns are declared NOT NULL, so
        // the entity has no nullable fields.
        _columnsImMessage.put("msgId", TableInfo.Column("msgId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("fromId", TableInfo.Column("fromId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("fromName", TableInfo.Column("fromName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("fromAvatar", TableInfo.Column("fromAvatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("toId", TableInfo.Column("toId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("toName", TableInfo.Column("toName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("toAvatar", TableInfo.Column("toAvatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("friendRelation", TableInfo.Column("friendRelation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImMessage.put("createTimestamp", TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesImMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoImMessage: TableInfo = TableInfo("im_message", _columnsImMessage, _foreignKeysImMessage, _indicesImMessage)
        val _existingImMessage: TableInfo = read(connection, "im_message")
        if (!_infoImMessage.equals(_existingImMessage)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |im_message(com.telmedor.baozang.app.core.database.entity.IMMessageEntity).
              | Expected:
              |""".trimMargin() + _infoImMessage + """
              |
              | Found:
              |""".trimMargin() + _existingImMessage)
        }
        // This is reached only when all three tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, so the tracker watches just the three named tables, with no FTS shadow
    // tables or views mapped onto them.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "footprints", "search_history", "im_message")
  }

  public override fun clearAllTables() {
    // false tells Room that no table declares foreign keys, so clearing the three tables needs no
    // foreign-key handling.
    super.performClear(false, "footprints", "search_history", "im_message")
  }

  /**
   * Each DAO is keyed to the converter classes its implementation reports, so Room can check them
   * against the converters supplied when building the database.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FootprintDao::class, FootprintDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchHistoryDao::class, SearchHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(IMMessageDao::class, IMMessageDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set is empty because no auto-migration is declared for this schema.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The list is empty because there are no schema versions to migrate between.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the cached instance, so repeated calls share one DAO per database.
   */
  public override fun footprintDao(): FootprintDao = _footprintDao.value

  public override fun searchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value

  public override fun imMessageDao(): IMMessageDao = _iMMessageDao.value
}
